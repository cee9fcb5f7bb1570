/*
 * Checks the scanner's command and reply flow. The first test runs it in demo mode, where
 * AppHost.start(true) runs the set-up and the timer polls. The second runs asyncstreamstext over a
 * pipe and a byte buffer, with this class as the module that receives each line. processBA is
 * loaded with this class's subs, so the stream's text events reach _t_newtext, which collects
 * them.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoPollingTest {
	/** This test is the callback module of asyncstreamstext over real streams. */
	public static BA processBA;
	private static final List<String> texts = new ArrayList<>();

	public static String _t_newtext(String text) {
		texts.add(text);
		return "";
	}

	@Test
	public void demoSetUpThenPollsOnTheTimer() throws Exception {
		// In demo mode the set-up ends at command step 6 with header 7BB, and the first poll is
		// already done.
		AppHost.start(true);
		assertEquals("ELM327 v1.6", scanner._elm_version);
		assertEquals("7BB", scanner._astreamt._header);
		assertEquals(6, scanner._commandstep);
		assertEquals(1, scanner._poll);
		// 2.5 s more gives two more polls. Each poll is one query on top of the six set-up
		// queries, so the query count is 6 + 3 = 9.
		AppHost.idleFor(2500);
		assertEquals(3, scanner._poll);
		assertEquals(6 + scanner._poll, scanner._querycount);
		// ATZ gives its echo and the version; each 022102 reply holds 29 frames.
		assertTrue(scanner._replycount > 3 * 29);
	}

	@Test
	public void realStreamsWriteCommandsAndSplitReplies() throws Exception {
		AppHost.newProcess();
		// A BA with no parent BA. loadHtSubs maps _t_newtext to t_newtext, which is the event that
		// the prefix T leads to.
		processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.Belnovel.Leaf_Spy_Lite", DemoPollingTest.class.getName());
		processBA.loadHtSubs(DemoPollingTest.class);
		texts.clear();
		PipedOutputStream adapter = new PipedOutputStream();
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new PipedInputStream(adapter));
		File.OutputStreamWrapper out = new File.OutputStreamWrapper();
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		out.setObject(written);
		asyncstreamstext a = new asyncstreamstext();
		a._initialize(processBA, DemoPollingTest.class, "T", in, out);

		// The command is written with no line end, and the expected reply header becomes 7BB.
		a._sendcommand("ATSH79B");
		assertEquals("ATSH79B", written.toString("UTF-8"));
		assertEquals("7BB", a._header);

		// The chunks split lines and the prompt across reads and mix \r, \n and \r\n. Empty lines
		// are dropped, and > comes out as a text of its own ahead of 7BB10C6.
		for (String chunk : new String[] { "ELM3", "27 v1.6\r", "\nOK\r", "\r>7BB1", "0C6\n" }) {
			adapter.write(chunk.getBytes("UTF-8"));
			adapter.flush();
			Thread.sleep(50);
		}
		// Reading runs on another thread and its events are posted to the main looper. The loop
		// therefore idles the looper for up to 100 × 20 ms = 2 s, until four texts have arrived.
		for (int i = 0; i < 100 && texts.size() < 4; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("ELM327 v1.6", "OK", ">", "7BB10C6"), texts);
		a._closestream();
	}
}
