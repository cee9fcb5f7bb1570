/*
 * Runs the README's pairing example. A pairing-request intent for a shadow device named OBDII goes
 * to BtAutoPair, which reads the MAC and the name from the intent's device extra and sets the PIN
 * on that device.
 */
package mellania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's example: answering a pairing request with a PIN. */
@RunWith(RobolectricTestRunner.class)
public class BtAutoPairExampleTest {
	@Test
	public void example() throws Exception {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName("OBDII");
		Intent intent = new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device);

		BtAutoPair pair = new BtAutoPair();
		String mac = pair.GetMac(intent);
		String name = pair.GetName(intent);
		// The PIN is passed as bytes, and the shadow device records it for getPin.
		pair.Start4(intent, "1234".getBytes("UTF-8"));
		System.out.println("Pairing request from " + name + " (" + mac + "), PIN set: " + new String(shadowOf(device).getPin(), "UTF-8"));

		assertEquals("00:11:22:33:44:55", mac);
		assertEquals("OBDII", name);
		assertArrayEquals("1234".getBytes("UTF-8"), shadowOf(device).getPin());
	}
}
