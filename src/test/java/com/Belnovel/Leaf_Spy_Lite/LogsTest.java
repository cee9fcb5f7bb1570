/*
 * Checks the app's logging over the simulated BLE adapter. onWifi sets the Wi-Fi name and mounted
 * storage in a new process and turns the Wi-Fi log on before the app starts. On Vorlan-5G the BLE
 * steps go to the in-memory log buffer, newest first, and a failed write also goes to the log
 * file. On another network the buffer is never initialized, yet stream logging still writes demo
 * traffic to the file.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LogsTest extends BleAdapterPlay {
	/** A new process on the given Wi-Fi, with mounted storage and the Wi-Fi log switched on. */
	private static void onWifi(String ssid) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost.newProcess();
		// The flag is set in the new process, before startWith launches the app.
		main._wifilogenabled = true;
	}

	private static String logFile() throws Exception {
		return new String(Files.readAllBytes(Paths.get(main._logdirectory, main._logfilename)), "UTF-8");
	}

	@Test
	public void bleStepsInLogBufferAndWriteErrorInLogFile() throws Exception {
		onWifi("Vorlan-5G");
		startWith("OBDBLE");
		connect(4);
		String log = main._logbuffer.ToString();
		// newest first
		assertTrue(log, log.indexOf("<Set Notify>") < log.indexOf("<ReadData>"));
		assertTrue(log.indexOf("<ReadData>") < log.indexOf("<Connect> " + ADDRESS));
		assertTrue(log.indexOf(">OBDBLE") < log.indexOf("<Scan 0>"));

		main._lognumbered = true;
		main._logbuffer.Initialize();
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		AppHost.runServices();
		assertTrue(main._logbuffer.ToString(), main._logbuffer.ToString().startsWith("    1           <BLE Disconnected>\n    2           <Scan 0>\n"));

		// A write that completes with status 133, not GATT_SUCCESS, is written to the log file.
		shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, write, 133);
		AppHost.runServices();
		// date, time, BLE step, command step, reply rate in percent
		assertTrue(logFile(), logFile().matches("(?s) \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d \\d\\d +\\d+ \\S+ WriteComplete error = 133\n"));
	}

	@Test
	public void nothingLoggedOnOtherWifi() throws Exception {
		onWifi("HomeNet");
		startWith("OBDBLE");
		connect(4);
		assertFalse(main._logbuffer.IsInitialized());
	}

	@Test
	public void demoTrafficInLogFile() throws Exception {
		onWifi("HomeNet");
		// With _car_and_ready set before launch, the demo adapter answers ATZ at once, as the In
		// line shows.
		main._car_and_ready = true;
		AppHost.launch();
		scanner._astreamt._astreams_log_enabled = true;
		scanner._astreamt._sendcommand("ATZ");
		String log = logFile();
		// Control bytes appear as [0d] and spaces in a reply as underscores: "ELM327 v1.6" is
		// logged as ELM327_v1.6.
		assertTrue(log, log.contains("  Out => ATZ\n"));
		assertTrue(log.contains("  In =>  ATZ [0d] \n"));
		assertTrue(log.contains("ELM327_v1.6 [0d]  [0d] >\n"));
	}
}
