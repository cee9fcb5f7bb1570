/*
 * Drives the app's BLE link against the simulated adapter of BleAdapterPlay. connected() starts a
 * new process with an OBDBLE adapter in range and connects it with four services; each test then
 * checks the static state of main and scanner and the bytes the shadow GATT received last. Replies
 * are pushed through the GATT callback, and AppHost.runServices lets the app's services act on
 * them before the asserts. The tests cover a device with another name, a short service list, a
 * disconnect, Bluetooth power-on, closing and reopening the app, and a rotation.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest extends BleAdapterPlay {
	@Test
	public void linkSetsNotifyThenScannerPollsOverBle() throws Exception {
		connected();
		assertEquals(notify.getService().getUuid().toString(), main._serviceuuid);
		assertArrayEquals(new byte[] { (byte) 0xff }, write.getValue());
		assertEquals("LELink2", main._devicename);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
		assertTrue(main._btleactive);
		// ATZ with a carriage return is the first command sent once notifications are on.
		assertEquals("ATZ\r", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));

		// The reply echoes ATZ, gives the version and ends with the prompt. Only the version line
		// is kept as the ELM version, and the prompt moves the scanner on to ATE0.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, "ATZ\r\rELM327 v1.5\r\r>".getBytes("UTF-8"));
		AppHost.runServices();
		assertEquals("ELM327 v1.5", scanner._elm_version);
		assertEquals("ATE0\r", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));
	}

	@Test
	public void otherDeviceIsIgnored() throws Exception {
		AppHost.newProcess();
		startWith("Headphones");
		assertTrue(shadowOf(device).getBluetoothGatts().isEmpty());
		// No connection is attempted, so the device name keeps its placeholder.
		assertEquals("???", main._devicename);
	}

	@Test
	public void fewerThanFourServicesStartANewScan() throws Exception {
		AppHost.newProcess();
		startWith("OBDBLE");
		// With three services the link is not set up and the app scans again. The scan result is
		// still listed, so it connects a second time and leaves a second GATT.
		connect(3);
		// the new scan finds the adapter again and connects anew
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
		assertEquals(false, main._btleactive);
	}

	/** The adapter ends the set-up and the first poll with its prompt; the scanner then waits for the timer. */
	private void promptsUpToFirstPoll() throws Exception {
		// Seven prompts: one for each of the six set-up queries and one for the first poll, the
		// same 6 + 1 that the demo counts show.
		for (int i = 0; i < 7; i++) {
			shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, ">".getBytes("UTF-8"));
			AppHost.runServices();
		}
	}

	@Test
	public void disconnectScansAgainAndPollingWaitsForTheLink() throws Exception {
		connected();
		promptsUpToFirstPoll();
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		AppHost.runServices();
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
		// After 1.5 s with the link down the poll count is still 1, so the timer sends no new
		// poll.
		AppHost.idleFor(1500);
		assertEquals(1, scanner._poll);
	}

	@Test
	public void powerOnReconnectsToTheLastAdapter() throws Exception {
		connected();
		// Bluetooth reported as on: the app shows the state and connects again to the adapter it
		// used last, which opens a second GATT.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		AppHost.runServices();
		assertEquals("POWERED ON", main._btle_txtstate);
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
	}

	@Test
	public void userCloseStopsTheLinkAndReopeningStartsItAgain() throws Exception {
		connected();
		promptsUpToFirstPoll();
		// finish then pause is the user closing the app. Because the link is marked stopped, the
		// later disconnect brings no new scan and no second GATT.
		app.get().finish();
		app.pause();
		assertTrue(main._btlestopped);
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		AppHost.idleFor(1500);
		assertEquals(1, shadowOf(device).getBluetoothGatts().size());

		app.destroy();
		// A new launch in the same process: connect takes the newest GATT, and the link starts
		// again from ATZ.
		AppHost.launch();
		connect(4);
		assertTrue(main._btleactive);
		assertEquals("ATZ\r", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));
	}

	@Test
	public void rotationKeepsTheLink() throws Exception {
		connected();
		// recreate leaves a single GATT and the BLE flag set, so the link survives the
		// configuration change.
		app.recreate();
		AppHost.runServices();
		assertEquals(1, shadowOf(device).getBluetoothGatts().size());
		assertTrue(main._using_btle);
	}
}
