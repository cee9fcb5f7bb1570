/*
 * Runs an Android background service that owns the process-wide runtime object and drives a
 * Bluetooth Low Energy link to an adapter. A nested broadcast receiver forwards its intents to the
 * service, and the first creation in a process builds the shared runtime and runs the main
 * module's process-globals setup before the create events fire. The manager's callbacks form a
 * chain: a state change leads to a reconnect or a scan, a found device to stopping the scan and
 * connecting, a connection to choosing a service and reading it, and the first data to finding the
 * notify and write characteristics and enabling notifications. After that, notification bytes are
 * split into text lines for the scanner module. State is shared through the static fields here and
 * through fields of the main and scanner modules reached via mostCurrent.
 */
package com.Belnovel.Leaf_Spy_Lite;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class starter extends  android.app.Service {


/**
 * Receiver that starts the service for every broadcast it gets, attaching the received intent as
 * the "b4a_internal_intent" extra so the service's start handling can recover it.
 */
public static class starter_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
		
        BA.LogInfo("** Receiver (starter) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, starter.class);
        // A null intent still starts the service, just without the extra.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
    }

}
    /**
     * Set on every onCreate; the static subs below reach the main and scanner module fields
     * through this instance.
     */
    static starter mostCurrent;
	/**
	 * Shared by the whole process and built only once, so it survives when the service object is
	 * recreated.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the runtime; later creations reuse it and
        // skip the globals setup.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            
            try {
                // The main class is looked up by package name through reflection; any failure is
                // rethrown unchecked, which aborts service creation.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                
                jc.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs from this class's methods; handleStart relies on it to find the
            // service_start sub.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
            
        }
        // A new helper is made on every creation, even when processBA is reused.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Belnovel.Leaf_Spy_Lite.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent,int flags, int startId) {
    	// If the helper does not take the start runnable (returns false), the start is queued
    	// until layouts are ready; that queued path raises service_create again before handling
    	// the start, then removes the wait.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the service, it is not recreated until something starts
		// it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Looks up service_start in htSubs and passes an intent wrapper only when that sub declares a
     * parameter; if no such sub is registered, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * Only logs; no destroy event is raised from here.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Single manager whose events arrive in the blmanager_ subs, once service_create has initialized
 * it.
 */
public static anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public static boolean _ble_connected = false;
/**
 * Service ids reported by the last accepted connection; readalldata walks this list.
 */
public static anywheresoftware.b4a.objects.collections.List _connecteddevices = null;
/**
 * Service start time in whole seconds, used to log how long the scan took to find an adapter.
 */
public static int _bt_time = 0;
public static boolean _ble_debug = false;
public com.Belnovel.Leaf_Spy_Lite.main _main = null;
public com.Belnovel.Leaf_Spy_Lite.scanner _scanner = null;
public com.Belnovel.Leaf_Spy_Lite.charts _charts = null;
public com.Belnovel.Leaf_Spy_Lite.setup _setup = null;
public com.Belnovel.Leaf_Spy_Lite.lang _lang = null;

/**
 * Logs the error and always returns True.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
_logentry("          <BLE Application Error>");
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("213041666","BLE Application Error",0);};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Connection callback: fewer than four services are treated as a failed connection and trigger a
 * new scan with reason "-4". Otherwise it records the link and clears btleactive, so the next data
 * callback runs characteristic discovery instead of line parsing.
 */
public static String  _blmanager_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648449","Connected",0);};
_logentry("          Connected to "+mostCurrent._main._devicename+"  "+BA.NumberToString(_services.getSize()));
if (_services.getSize()<4) { 
_scan(BA.NumberToString(-4));
 }else {
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648455","Connected to "+mostCurrent._main._devicename,0);};
_ble_connected = anywheresoftware.b4a.keywords.Common.True;
_connecteddevices = _services;
mostCurrent._main._use_btle = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._btleactive = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648461","Service Size = "+BA.NumberToString(_services.getSize()),0);
{
final int step6 = 1;
final int limit6 = (int) (_services.getSize()-1);
// The step is the constant 1, so this is a plain loop over indices 0 to size-1.
for (int i = (int) (0); (step6 > 0 && i <= limit6) || (step6 < 0 && i >= limit6); i = ((int)(0 + i + step6)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("212648463",BA.ObjectToString(_services.Get(i)),0);
_logentry(BA.ObjectToString(_services.Get(i)));
 }
};
 };
// The service used is the last reported one, or the second-to-last when the device name contains
// this substring; with 5 services that is index 4, or index 3 for such names.
if (mostCurrent._main._devicename.contains("Kiwi")) { 
mostCurrent._main._serviceuuid = BA.ObjectToString(_services.Get((int) (_services.getSize()-2)));
 }else {
mostCurrent._main._serviceuuid = BA.ObjectToString(_services.Get((int) (_services.getSize()-1)));
 };
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648472","Current Service = "+mostCurrent._main._serviceuuid,0);};
try { 
_logentry("          <ReadData>");
_logentry(mostCurrent._main._serviceuuid);
_blemanager.ReadData(mostCurrent._main._serviceuuid);
 } 
       catch (Exception e94) {
			processBA.setLastException(e94);
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648478","Error "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);};
_logentry("          <Scan(Null)>");
_blemanager.Scan((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
return "";
 };
mostCurrent._scanner._readytosend = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648484","ReadData Service = "+mostCurrent._main._serviceuuid,0);};
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212648485",BA.ObjectToString(mostCurrent._service),0);};
 };
return "";
}
/**
 * Handles data from the manager. Nothing happens while btlestopped is set. While btleactive is set
 * the map holds notification bytes for the notify characteristic. Otherwise this is the discovery
 * pass: each map key is a characteristic id whose properties decide the notify and write ids.
 */
public static String  _blmanager_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
BA.IterableList _chars = null;
String _ch = "";
int _props = 0;
byte _b = 0;
if (!mostCurrent._main._btlestopped) { 
if (mostCurrent._main._btleactive) { 
// Notification mode: only the value stored under the notify characteristic's key is passed on for
// parsing.
_btle_newdata((byte[])(_data.Get((Object)(mostCurrent._main._notifyuuid))));
 }else {
_logentry("          <GetCharacteristicProperities>");
_chars = _data.Keys();
_ch = "";
_props = 0;
{
final int step23 = 1;
final int limit23 = (int) (_chars.getSize()-1);
// When several characteristics qualify, the last one in key order wins for each role.
for (int i = (int) (0); (step23 > 0 && i <= limit23) || (step23 < 0 && i >= limit23); i = ((int)(0 + i + step23)) ) {
_ch = BA.ObjectToString(_chars.Get(i));
try { 
_logentry(_serviceid+"  "+_ch);
_props = _blemanager.GetCharacteristicProperties(_serviceid,_ch);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212845067","Data Available= "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);};
return "";
 };
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212845070",_tohex(_props,(int) (2))+"   "+_ch,0);};
// For example, properties 0x12 include the 0x10 notify bit, so that characteristic becomes the
// notify id.
if (anywheresoftware.b4a.keywords.Common.Bit.And(_props,android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY)!=0) { 
mostCurrent._main._notifyuuid = _ch;
 };
if (anywheresoftware.b4a.keywords.Common.Bit.And(_props,android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE | android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)!=0) { 
mostCurrent._main._writeuuid = _ch;
 };
 }
};
// The name checked here is the one devicefound assigns for the first accepted adapter name.
if (mostCurrent._main._devicename.equals("LELink")) { 
// When the write and notify characteristics differ, one 0xFF byte is written once and the name is
// changed, so later passes skip this write. After this block, writes always use the notify
// characteristic.
if ((mostCurrent._main._writeuuid).equals(mostCurrent._main._notifyuuid) == false) { 
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212845076","Start",0);};
// The int 255 narrows to the byte -1; _tohex(-1, 2) still gives "FF" because each shifted nibble
// stays 15.
_b = (byte) (255);
_logentry("          <WriteData>");
_logentry(mostCurrent._main._serviceuuid+"  "+mostCurrent._main._writeuuid);
_logentry(BA.NumberToString(mostCurrent._main._btlecounter)+"  "+_tohex(_b,(int) (2)));
_blemanager.WriteData(mostCurrent._main._serviceuuid,mostCurrent._main._writeuuid,new byte[]{_b});
mostCurrent._main._devicename = "LELink2";
 };
mostCurrent._main._writeuuid = mostCurrent._main._notifyuuid;
 }else if(mostCurrent._main._devicename.contains("Kiwi")) { 
mostCurrent._main._notifyuuid = "cacc07ff-ffff-4c48-8fae-a9ef71b75e26";
mostCurrent._main._writeuuid = "1cce1ea8-bd34-4813-a00a-c76e028fadcb";
 };
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212845093","Setup Notify ++++++++++++++++++++++++++++",0);
anywheresoftware.b4a.keywords.Common.LogImpl("212845094","CurService        = "+mostCurrent._main._serviceuuid,0);
anywheresoftware.b4a.keywords.Common.LogImpl("212845095","CurCharNotifyRead = "+mostCurrent._main._notifyuuid,0);
anywheresoftware.b4a.keywords.Common.LogImpl("212845096","CurCharWrite          = "+mostCurrent._main._writeuuid,0);};
// Notifications are enabled before btleactive is set, so later data goes to btle_newdata; then the
// scanner service is started.
_blmanager_setnotify(mostCurrent._main._serviceuuid,mostCurrent._main._notifyuuid,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._btleactive = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(processBA,scanner.getObject());
mostCurrent._main._btlerunning = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212845102","Service Start BTLE",0);};
mostCurrent._main._btle_running = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Scan result callback. A null name is only logged. Names outside the accepted list are ignored,
 * and the scan keeps running. An accepted name stops the scan, is stored (the first accepted name
 * under another name), and is connected to by MAC address.
 */
public static String  _blmanager_devicefound(String _name,String _macaddress,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
if (_name== null) { 
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582916","Null name exit",0);};
 }else {
// An empty name is not logged, but it still goes through the name filter below, which rejects it.
if ((_name).equals("") == false) { 
_logentry(">"+_name);
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582921","BTLE Name = "+_name,0);};
 };
try { 
// only the supported adapters are accepted
if (!(_name).equals("OBDBLE") && anywheresoftware.b4a.keywords.Common.Not(_name.contains("Kiwi")) && !(_name).equals("IOS-HHOBD") && !(_name).equals("Simple Chat_") && !(_name).equals("Biscuit_")) { 
return "";
 }
;
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582942","Null Pointer ??",0);};
return "";
 };
_blemanager.StopScan();
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582947","Stop Scan "+mostCurrent._main._devicename,0);};
_logentry("          <StopScan>");
mostCurrent._scanner._elm_version = "";
if (mostCurrent._main._debugenabled) { 
// Elapsed time is now in seconds minus bt_time, shown with no decimals; for example, found at
// 1003200 ms with bt_time 1000 logs "3".
anywheresoftware.b4a.keywords.Common.LogImpl("212582955",anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000-_bt_time,(int) (1),(int) (0))+"  Found: "+_name+", "+_macaddress+", RSSI = "+BA.NumberToString(_rssi)+", "+BA.ObjectToString(_advertisingdata),0);
 };
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582957","Connecting to "+_name+"  "+_macaddress,0);
 };
if ((_name).equals("OBDBLE")) { 
mostCurrent._main._devicename = "LELink";
 }else {
mostCurrent._main._devicename = _name;
 };
mostCurrent._main._btle_macadr = _macaddress;
try { 
_logentry("          <Connect> "+_macaddress);
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582967","Connect "+_macaddress,0);};
_blemanager.Connect2(_macaddress,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212582970","Error 1 "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);};
return "";
 };
// 42 marks connecting; _scan sets 41 while scanning.
mostCurrent._main._btlestep = (int) (42);
mostCurrent._main._scanning_btle = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._using_btle = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Clears the link flags. It rescans only when a connection was in use and the link was not stopped
 * on purpose. A disconnect while scanning does not rescan, because using_btle is false then.
 */
public static String  _blmanager_disconnected() throws Exception{
mostCurrent._main._btleactive = anywheresoftware.b4a.keywords.Common.False;
_logentry("          <BLE Disconnected>");
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212976131","BLE Disconnected",0);};
_ble_connected = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._btle_running = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._using_btle) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._btlestopped)) { 
_scan(BA.NumberToString(0));};
 };
return "";
}
/**
 * Enables or disables notification on one characteristic; failures are swallowed and only shown in
 * the debug log.
 */
public static String  _blmanager_setnotify(String _serviceid,String _charid,boolean _notify) throws Exception{
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212713985","SetNotify",0);};
_logentry("          <Set Notify>");
_logentry(_serviceid+"  "+_charid);
try { 
_blemanager.SetNotify(_serviceid,_charid,_notify);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212713992"," ",0);
anywheresoftware.b4a.keywords.Common.LogImpl("212713993",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("212713994","ServiceID= "+_serviceid+"  Char= "+_charid,0);
anywheresoftware.b4a.keywords.Common.LogImpl("212713995"," ",0);
 };
 };
return "";
}
/**
 * Maps the state to a text label; any state outside the three constants leaves the previous label
 * in place.
 */
public static String  _blmanager_statechanged(int _state) throws Exception{
switch (BA.switchObjectToInt(_state,_blemanager.STATE_POWERED_OFF,_blemanager.STATE_POWERED_ON,_blemanager.STATE_UNSUPPORTED)) {
case 0:
mostCurrent._main._btle_txtstate = "POWERED OFF";
 break;
case 1:
mostCurrent._main._btle_txtstate = "POWERED ON";
 break;
case 2:
mostCurrent._main._btle_txtstate = "UNSUPPORTED";
 break;
}
;
_logentry("          <State = "+mostCurrent._main._btle_txtstate+">");
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212517386","State = "+mostCurrent._main._btle_txtstate,0);};
mostCurrent._main._btle_currentstate = _state;
// On power-on, if the BLE link is in use, the saved MAC is reconnected directly; an empty MAC
// starts a scan with reason "-2", and a failed connect starts one with reason "-1".
if (_state==_blemanager.STATE_POWERED_ON) { 
if (mostCurrent._main._use_btle==anywheresoftware.b4a.keywords.Common.True) { 
// reconnect to the last known adapter, otherwise scan for one
if ((mostCurrent._main._btle_macadr).equals("") == false) { 
try { 
_logentry("          <Connect> "+mostCurrent._main._btle_macadr);
_blemanager.Connect2(mostCurrent._main._btle_macadr,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
_scan(BA.NumberToString(-1));
 };
 }else {
_scan(BA.NumberToString(-2));
 };
 };
 };
return "";
}
/**
 * Write acknowledgement: a non-zero status is written to the log file, but readytosend is set in
 * every case, so the scanner can send its next command.
 */
public static String  _blmanager_writecomplete(String _charid,int _stat) throws Exception{
_logentry(_padleft(BA.NumberToString(mostCurrent._scanner._commandstep),(int) (3))+" |====> Complete "+BA.NumberToString(_stat));
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212779522","|____> Write Complete "+BA.NumberToString(_stat)+"  "+_charid,0);};
if (_stat!=0) { 
_writetofile("WriteComplete error = "+BA.NumberToString(_stat));
 };
mostCurrent._scanner._readytosend = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Appends decoded UTF-8 text to the shared buffer and passes each complete line, and each '>'
 * prompt, to the scanner's AstreamT_NewText. Scanning starts at the old buffer length, because
 * earlier text held no terminator. For example, leftover "AT" plus new "Z\r\n>" sends "ATZ" and
 * then ">", leaving the buffer empty. Null data does nothing.
 */
public static String  _btle_newdata(byte[] _data) throws Exception{
int _l = 0;
String _t = "";
int _start = 0;
int _i = 0;
_l = mostCurrent._main._btle_sb.getLength();
if (_data!= null) { 
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212910595","|++++> "+anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_data.length,"UTF8").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"[CR]"),0);};
mostCurrent._main._btle_sb.Append(anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_data.length,"UTF8"));
_t = mostCurrent._main._btle_sb.ToString();
_start = (int) (0);
// hand every complete line (ended by CR, LF or CR LF) and every '>' prompt to the scanner
{
final int step15 = 1;
final int limit15 = (int) (_t.length()-1);
for (_i = _l; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))) {
if (_t.charAt(_i)==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) {
// A line feed at the very start of the buffer is skipped, e.g. the second half of a CR LF split
// across two packets.
if (_i==0) {
_start = (int) (1);
 }else {
// Empty lines between terminators are not sent.
if (_i>_start) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._scanner.getObject()),"AstreamT_NewText",(Object)(_t.substring(_start,_i)));
 };
_start = (int) (_i+1);
 };
}else if(_t.charAt(_i)==BA.ObjectToChar(">")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._scanner.getObject()),"AstreamT_NewText",(Object)(">"));
_start = (int) (_i+1);
 }else if(_t.charAt(_i)==anywheresoftware.b4a.keywords.Common.Chr((int) (13))) { 
if (_i>_start) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._scanner.getObject()),"AstreamT_NewText",(Object)(_t.substring(_start,_i)));
 };
// A CR followed by LF is consumed as a single terminator.
if (_i<_t.length()-1) {
if (_t.charAt((int) (_i+1))==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) {
_i = (int) (_i+1);};
 };
_start = (int) (_i+1);
 };
 }
};
// keep only the unfinished tail in the buffer
if (_start>0) {
// Removes only the consumed text, so a partial line stays for the next call.
mostCurrent._main._btle_sb.Remove((int) (0),_start);
 };
 };
return "";
}
/**
 * Asks the manager to disconnect; the flags are cleared later by the disconnected callback.
 */
public static String  _disconnect() throws Exception{
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212451841","Disconnect",0);};
_logentry("          <Disconnect>");
_blemanager.Disconnect();
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212451844","Disconnect BLE manager",0);};
return "";
}
/**
 * Returns the uppercase hex character for the low four bits; values 10 to 15 skip the seven ASCII
 * characters between '9' and 'A', so 12 gives 48+19=67, 'C'.
 */
public static char  _hexdigit(int _v) throws Exception{
int _h = 0;
_h = anywheresoftware.b4a.keywords.Common.Bit.And(_v,(int) (15));
if (_h>9) { 
_h = (int) (_h+7);};
return anywheresoftware.b4a.keywords.Common.Chr((int) (48+_h));
}
/**
 * Builds exactly the given number of digits, starting from the lowest nibble; higher bits are
 * dropped, so 0x1A5 with 2 digits gives "A5".
 */
public static String  _tohex(int _value,int _digits) throws Exception{
String _s = "";
for (int i = 1; i <= _digits; i++) {
_s = BA.ObjectToString(_hexdigit(_value))+_s;
_value = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_value,(int) (4));
 }
return _s;
}
/**
 * Adds to the in-memory log only when Wi-Fi logging is on and the SSID contains a fixed substring.
 * Numbered mode appends the counter padded to 5 characters, e.g. count 8 gives "    8 text";
 * otherwise each entry is inserted at the front, so the newest comes first. Errors are swallowed.
 */
public static String  _logentry(String _s) throws Exception{
if (mostCurrent._main._wifilogenabled && mostCurrent._main._wifi_ssid.contains("Vorlan")) { 
try { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._logbuffer.IsInitialized())) {
mostCurrent._main._logbuffer.Initialize();};
if (mostCurrent._main._lognumbered) { 
mostCurrent._main._logcount = mostCurrent._main._logcount+1;
mostCurrent._main._logbuffer.Append(_padleft(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._main._logcount,(int) (1),(int) (0)),(int) (5)));
mostCurrent._main._logbuffer.Append(" ");
mostCurrent._main._logbuffer.Append(_s);
mostCurrent._main._logbuffer.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }else {
mostCurrent._main._logbuffer.Insert((int) (0),anywheresoftware.b4a.keywords.Common.CRLF);
mostCurrent._main._logbuffer.Insert((int) (0),_s);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
 };
 };
return "";
}
/**
 * Pads with leading spaces up to the given length; longer input is returned unchanged, never cut.
 */
public static String  _padleft(String _in,int _len) throws Exception{
while (_in.length()<_len) {
_in = " "+_in;
 }
;
return _in;
}
/**
 * Resets the static state, including a new, uninitialized manager and an empty connection list.
 */
public static String  _process_globals() throws Exception{
_blemanager = new anywheresoftware.b4a.objects.BleManager2();
_ble_connected = false;
_connecteddevices = new anywheresoftware.b4a.objects.collections.List();
_bt_time = 0;
_ble_debug = false;
return "";
}
/**
 * Issues a read for every service id from the last connection; a failing read propagates to the
 * caller.
 */
public static String  _readalldata() throws Exception{
anywheresoftware.b4a.objects.collections.List _services = null;
String _sid = "";
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212386305","ReadData",0);};
_logentry("          <Read Data>");
_services = _connecteddevices;
{
final int step4 = 1;
final int limit4 = (int) (_services.getSize()-1);
for (int i = (int) (0); (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4))) {
_sid = BA.ObjectToString(_services.Get(i));
_logentry(_sid);
_blemanager.ReadData(_sid);
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212386310",_sid,0);};
 }
};
return "";
}
/**
 * The reason string only appears in the logs. The scan runs without a service filter, and a scan
 * error is logged and written to file, but the state below is updated anyway.
 */
public static String  _scan(String _reason) throws Exception{
if (_ble_debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212320769","Scan "+_reason,0);};
_logentry("          <Scan "+_reason+">");
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212320771","Starting Scan BLE ................. "+_reason,0);};
try { 
_blemanager.Scan2((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
_logentry("          BTLE Scan error "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
_writetofile("BTLE Scan error "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
mostCurrent._main._btlestep = (int) (41);
mostCurrent._main._scanning_btle = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._using_btle = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._scanner._readytosend = anywheresoftware.b4a.keywords.Common.True;
// A placeholder name, so the name-based branches match nothing until devicefound sets a real name.
mostCurrent._main._devicename = "???";
return "";
}
/**
 * Must run before any manager call or btle_newdata, since it initializes both the manager, with
 * the event prefix that routes its events to the blmanager_ subs, and the line buffer.
 */
public static String  _service_create() throws Exception{
_logentry("          <Service Create>");
_blemanager.Initialize(processBA,"BLmanager");
mostCurrent._main._btle_sb.Initialize();
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212189701","Initialize(BLmanager)",0);};
return "";
}
public static String  _service_destroy() throws Exception{
_logentry("          <BLE Service Destroyed>");
if (mostCurrent._main._debugenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("213107202","BLE Service Destroyed",0);};
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_logentry("          <Service Start>");
// Stores whole seconds; the fractional part of now/1000 is truncated.
_bt_time = (int) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000);
return "";
}
/**
 * Appends one line to the debug log file, only when the mount status is exactly "mounted". The
 * file is created if missing and appended otherwise. Each line holds the date, time, btlestep (at
 * least 2 digits), scanner commandstep (at least 3 digits, e.g. 7 gives "007"), replies as a
 * percentage of queries (3 of 4 gives 75), and then the text.
 */
public static String  _writetofile(String _text) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
long _now = 0L;
String _date = "";
String _time = "";
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
if ((mostCurrent._main._debugfilemounted).equals("mounted") == false) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._logdirectory,mostCurrent._main._logfilename))) { 
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._logdirectory,mostCurrent._main._logfilename,anywheresoftware.b4a.keywords.Common.False).getObject()));
 }else {
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._logdirectory,mostCurrent._main._logfilename,anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
_tw.WriteLine(" "+_date+" "+_time+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._main._btlestep,(int) (2),(int) (0))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._scanner._commandstep,(int) (3),(int) (0))+" "+BA.NumberToString((mostCurrent._scanner._replycount*100)/(double)mostCurrent._scanner._querycount)+" "+_text);
_tw.Close();
return "";
}
}
