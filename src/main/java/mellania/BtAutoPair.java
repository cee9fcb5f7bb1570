package mellania;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

@BA.Version(1.00f)
@BA.ShortName("BtAutoPair")
public class BtAutoPair {
	public String GetMac(Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra(
				BluetoothDevice.EXTRA_DEVICE);
		// The hardware address (toString() masks it on newer Android). An intent without
		// EXTRA_DEVICE throws here.
		return device.getAddress();
	}

	public String GetName(Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra(
				BluetoothDevice.EXTRA_DEVICE);
		return device.getName();
	}

	// Sets the pairing PIN through the device's hidden setPin method.
	public void Start4(Intent intent, byte[] pinBytes) {
		BluetoothDevice device = intent.getParcelableExtra(
				BluetoothDevice.EXTRA_DEVICE);
		try {
			// Any lookup or invoke failure is only printed, so the call returns normally with no
			// PIN set.
			Method m = device.getClass().getDeclaredMethod("setPin",
					new Class[] { pinBytes.getClass() });
			m.setAccessible(true);
			m.invoke(device, new Object[] { pinBytes });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
