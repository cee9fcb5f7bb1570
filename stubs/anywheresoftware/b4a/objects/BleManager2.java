// Stand-in for the B4A BLE2 library's BleManager2, over Android's Bluetooth LE API. Its events
// (<event>_StateChanged, _DeviceFound, _Connected, _Disconnected, _DataAvailable, _WriteComplete)
// are raised on the main thread through the BA it was initialized with.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public class BleManager2 {
	public static final int STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF;
	public static final int STATE_POWERED_ON = BluetoothAdapter.STATE_ON;
	public static final int STATE_UNSUPPORTED = -1;
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BA ba;
	private String event;
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private ScanCallback scanCallback;
	/** The characteristics that ReadData still has to read, and the values read so far. */
	private final ArrayList<BluetoothGattCharacteristic> toRead = new ArrayList<BluetoothGattCharacteristic>();
	private Map readValues;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase();
		BluetoothManager manager = (BluetoothManager) ba.context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager == null ? null : manager.getAdapter();
		if (adapter == null) {
			raise("_statechanged", STATE_UNSUPPORTED);
			return;
		}
		ba.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				if (state == STATE_POWERED_ON || state == STATE_POWERED_OFF)
					raise("_statechanged", state);
			}
		}, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		raise("_statechanged", adapter.isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF);
	}

	private void raise(String suffix, Object... params) {
		ba.raiseEventFromDifferentThread(this, event + suffix, params);
	}

	public void Scan(List serviceUuids) {
		Scan2(serviceUuids, false);
	}

	/** Scans for devices that offer one of the services (all devices when the list is Null). */
	public void Scan2(List serviceUuids, final boolean allowDuplicates) {
		StopScan();
		ArrayList<ScanFilter> filters = null;
		if (serviceUuids != null && serviceUuids.IsInitialized()) {
			filters = new ArrayList<ScanFilter>();
			for (Object uuid : serviceUuids.getObject())
				filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString((String) uuid)).build());
		}
		final HashSet<String> found = new HashSet<String>();
		scanCallback = new ScanCallback() {
			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				String address = result.getDevice().getAddress();
				if (!found.add(address) && !allowDuplicates)
					return;
				raise("_devicefound", result.getDevice().getName(), address, advertisingData(result), (double) result.getRssi());
			}
		};
		adapter.getBluetoothLeScanner().startScan(filters, new ScanSettings.Builder().build(), scanCallback);
	}

	/** The advertising data as a Map of each AD type to its bytes. */
	private static Map advertisingData(ScanResult result) {
		Map data = new Map();
		data.Initialize();
		byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
		for (int i = 0; record != null && i + 1 < record.length && record[i] > 0; i += record[i] + 1) {
			int length = Math.min(record[i] - 1, record.length - i - 2);
			byte[] value = new byte[length];
			System.arraycopy(record, i + 2, value, 0, length);
			data.Put(record[i + 1] & 0xff, value);
		}
		return data;
	}

	public void StopScan() {
		if (scanCallback != null && adapter.getBluetoothLeScanner() != null)
			adapter.getBluetoothLeScanner().stopScan(scanCallback);
		scanCallback = null;
	}

	/** Connects and discovers the services; raises Connected with their UUIDs, or Disconnected. */
	public void Connect2(String address, boolean autoConnect) {
		gatt = adapter.getRemoteDevice(address).connectGatt(ba.context, autoConnect, new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
					if (!g.discoverServices())
						disconnected(g);
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
					disconnected(g);
				}
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				if (status != BluetoothGatt.GATT_SUCCESS) {
					disconnected(g);
					return;
				}
				List services = new List();
				services.Initialize();
				for (BluetoothGattService s : g.getServices())
					services.Add(s.getUuid().toString());
				raise("_connected", services);
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
				readValues.Put(c.getUuid().toString(), value);
				readNext(c.getService());
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				onCharacteristicRead(g, c, c.getValue(), status);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
				Map data = new Map();
				data.Initialize();
				data.Put(c.getUuid().toString(), value);
				raise("_dataavailable", c.getService().getUuid().toString(), data);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
				onCharacteristicChanged(g, c, c.getValue());
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				raise("_writecomplete", c.getUuid().toString(), status);
			}
		});
	}

	private void disconnected(BluetoothGatt g) {
		g.close();
		if (g == gatt)
			gatt = null;
		raise("_disconnected");
	}

	private BluetoothGattCharacteristic characteristic(String service, String characteristic) {
		BluetoothGattCharacteristic c = gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
		if (c == null)
			throw new IllegalArgumentException("Characteristic not found: " + characteristic);
		return c;
	}

	/** Reads each characteristic of the service, then raises DataAvailable with all the values. */
	public void ReadData(String service) {
		BluetoothGattService s = gatt.getService(UUID.fromString(service));
		readValues = new Map();
		readValues.Initialize();
		toRead.clear();
		for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
			readValues.Put(c.getUuid().toString(), c.getValue() == null ? new byte[0] : c.getValue());
			if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0)
				toRead.add(c);
		}
		readNext(s);
	}

	private void readNext(BluetoothGattService s) {
		while (!toRead.isEmpty()) {
			if (gatt.readCharacteristic(toRead.remove(0)))
				return;
		}
		raise("_dataavailable", s.getUuid().toString(), readValues);
	}

	public int GetCharacteristicProperties(String service, String characteristic) {
		return characteristic(service, characteristic).getProperties();
	}

	/** Turns the characteristic's notifications on or off, on the device too. */
	public void SetNotify(String service, String characteristic, boolean notify) {
		BluetoothGattCharacteristic c = characteristic(service, characteristic);
		gatt.setCharacteristicNotification(c, notify);
		BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
		if (d != null) {
			d.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(d);
		}
	}

	public void WriteData(String service, String characteristic, byte[] data) {
		BluetoothGattCharacteristic c = characteristic(service, characteristic);
		c.setValue(data);
		gatt.writeCharacteristic(c);
	}

	public void Disconnect() {
		if (gatt != null)
			gatt.disconnect();
	}
}
