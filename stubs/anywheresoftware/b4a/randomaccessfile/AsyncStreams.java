// Stand-in for the B4A RandomAccessFile library's AsyncStreams, over java.io streams: a thread
// reads the input stream and raises <event>_NewData(bytes) on the main thread, <event>_Terminated
// at the end of the stream and <event>_Error on a failure.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;
	private volatile boolean closed;

	public void Initialize(final BA ba, final InputStream in, OutputStream out, final String eventName) {
		this.in = in;
		this.out = out;
		closed = false;
		if (in == null)
			return;
		Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int n;
					while ((n = in.read(buffer)) > 0)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, eventName + "_newdata", (Object) Arrays.copyOf(buffer, n));
					if (!closed)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, eventName + "_terminated");
				} catch (IOException e) {
					if (!closed) {
						ba.setLastException(e);
						ba.raiseEventFromDifferentThread(AsyncStreams.this, eventName + "_error");
					}
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public boolean Write(byte[] data) throws IOException {
		out.write(data);
		out.flush();
		return true;
	}

	public void Close() throws IOException {
		closed = true;
		if (in != null)
			in.close();
		if (out != null)
			out.close();
	}
}
