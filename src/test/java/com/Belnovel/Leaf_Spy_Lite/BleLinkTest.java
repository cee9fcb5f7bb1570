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
		assertEquals("ATZ\r", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));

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
		assertEquals("???", main._devicename);
	}

	@Test
	public void fewerThanFourServicesStartANewScan() throws Exception {
		AppHost.newProcess();
		startWith("OBDBLE");
		connect(3);
		// the new scan finds the adapter again and connects anew
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
		assertEquals(false, main._btleactive);
	}

	@Test
	public void disconnectScansAgain() throws Exception {
		connected();
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		AppHost.runServices();
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
	}

	@Test
	public void powerOnReconnectsToTheLastAdapter() throws Exception {
		connected();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		AppHost.runServices();
		assertEquals("POWERED ON", main._btle_txtstate);
		assertEquals(2, shadowOf(device).getBluetoothGatts().size());
	}

	@Test
	public void noNewScanAfterUserClosedMain() throws Exception {
		connected();
		app.get().finish();
		app.pause();
		assertTrue(main._btlestopped);
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		AppHost.runServices();
		assertEquals(1, shadowOf(device).getBluetoothGatts().size());
	}
}
