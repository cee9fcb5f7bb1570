package com.Belnovel.Leaf_Spy_Lite;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

/** An OBD adapter in range over BLE, played with Robolectric's Bluetooth shadows. */
public class BleAdapterPlay {
	static final String ADDRESS = "00:11:22:33:AA:BB";
	BluetoothDevice device;
	BluetoothGatt gatt;
	BluetoothGattCharacteristic notify;
	BluetoothGattCharacteristic write;
	BluetoothGattDescriptor config;
	ActivityController<main> app;

	static UUID uuid(int n) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", n));
	}

	/** An adapter with the given name in range; the app starts out of demo mode. */
	public void startWith(String name) throws Exception {
		BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(name);
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
		app = AppHost.launch();
	}

	/** The adapter accepts the latest connection and offers its services; the last one notifies and writes. */
	public void connect(int services) throws Exception {
		gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
		for (int i = 0; i < services; i++)
			shadowOf(gatt).addDiscoverableService(new BluetoothGattService(uuid(0x1800 + i), BluetoothGattService.SERVICE_TYPE_PRIMARY));
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		// the shadow lists the services in an order of its own: the last listed gets the characteristics
		BluetoothGattService last = gatt.getServices().get(services - 1);
		notify = new BluetoothGattCharacteristic(uuid(0xfff1), 0x10 | 0x04, 0);
		config = new BluetoothGattDescriptor(uuid(0x2902), 0);
		notify.addDescriptor(config);
		write = new BluetoothGattCharacteristic(uuid(0xfff2), 0x08, 0);
		last.addCharacteristic(notify);
		last.addCharacteristic(write);
		shadowOf(gatt).allowCharacteristicNotification(notify);
		AppHost.runServices();
	}

	public void connected() throws Exception {
		AppHost.newProcess();
		startWith("OBDBLE");
		connect(4);
	}

}
