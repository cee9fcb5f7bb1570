/*
 * Runs the launcher screen. Each create builds the window and its BA contexts, starts the Starter
 * service and then raises activity_create. That sub loads layout "1" and records the log settings
 * on the first start. It then either starts the scanner service in demo mode or asks the Starter
 * to scan. A pause caused by the user closing the screen sets _btlestopped and asks the Starter to
 * disconnect, so the next create scans again. The static fields are process-wide state read by the
 * other modules, and _showcells is reached later through ShowCells with the cell readings, which
 * it draws as bars.
 */
package com.Belnovel.Leaf_Spy_Lite;

import anywheresoftware.b4a.BA;

public class main extends android.app.Activity {
	public static main mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public anywheresoftware.b4a.objects.PanelWrapper _activity;
	/**
	 * Guards initializeProcessGlobals so each module's globals are set only once per process; it
	 * is set before the calls run.
	 */
	private static boolean processGlobalsRun = false;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first create in a process finds processBA null; this flag reaches activity_create as
		// _firsttime, so a later create in the same process skips the one-time set-up.
		final boolean isFirst = processBA == null;
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.main");
			processBA.loadHtSubs(this.getClass());
		}
		android.widget.AbsoluteLayout layout = new android.widget.AbsoluteLayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.main");
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		_activity.setObject(layout);
		// As in B4A, the Starter service is created before Activity_Create runs.
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, new Runnable() {
			public void run() {
				BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
				activityBA.raiseEvent(null, "activity_create", isFirst);
			}
		}, starter.class);
	}

	@Override
	public void onPause() {
		super.onPause();
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		// isFinishing() is true when the screen is being closed rather than only hidden, and it
		// arrives as _userclosed.
		activityBA.raiseEvent(null, "activity_pause", isFinishing());
	}

	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				scanner._process_globals();
				charts._process_globals();
				setup._process_globals();
				lang._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Demo mode: asyncstreamstext answers commands with canned replies instead of writing to a stream,
 * and activity_create starts the scanner at once.
 */
public static boolean _car_and_ready = false;
public static boolean _debugenabled = false;
/**
 * When set, each log line written by asyncstreamstext starts with "e" instead of a space.
 */
public static boolean _datalogging = false;
public static boolean _wifilogenabled = false;
public static boolean _lognumbered = false;
public static String _wifi_ssid = "";
public static String _debugfilemounted = "";
/**
 * Set on the first activity_create; asyncstreamstext._writelog appends to this directory and file,
 * creating the file if absent.
 */
public static String _logdirectory = "";
public static String _logfilename = "";
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _logbuffer = null;
public static int _logcount = 0;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _btle_sb = null;
/**
 * When set, scanner writes commands through the BLE manager in starter instead of through
 * asyncstreamstext.
 */
public static boolean _btleactive = false;
/**
 * Set when the user closed main; the next activity_create clears it and asks the Starter to scan
 * again.
 */
public static boolean _btlestopped = false;
public static boolean _btlerunning = false;
public static boolean _btle_running = false;
public static boolean _use_btle = false;
public static boolean _using_btle = false;
public static boolean _scanning_btle = false;
public static int _btlestep = 0;
public static int _btlecounter = 0;
public static int _btle_currentstate = 0;
public static String _btle_txtstate = "";
public static String _btle_macadr = "";
public static String _devicename = "";
public static String _serviceuuid = "";
public static String _notifyuuid = "";
public static String _writeuuid = "";
public static String _allcellsok_ = "";
public static String _badcells_ = "";
/**
 * Largest spread in mV, highest less lowest cell, that _showcells still reports as all cells OK.
 */
public static int _celldeltawarn = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_histogram = null;
public starter _starter = null;
public scanner _scanner = null;
public charts _charts = null;
public setup _setup = null;
public lang _lang = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
if (_firsttime) { 
// Read only on the first start of the process; the static values carry over to later creates.
_wifi_ssid = ((android.net.wifi.WifiManager) processBA.context.getSystemService(android.content.Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
_debugfilemounted = android.os.Environment.getExternalStorageState();
_logdirectory = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_logfilename = "debug_log.txt";
 };
// Demo mode polls the scanner's own replies; otherwise the Starter looks for the BLE adapter, on
// the first start and after the user closed main, not while the link runs.
if (_car_and_ready) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._scanner.getObject());
 }else if (_firsttime || _btlestopped) {
_btlestopped = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._starter.getObject()),"Scan",(Object)(BA.NumberToString(0)));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close disconnects; a pause for another screen, such as setup opened by btnmenu,
// keeps the link.
if (_userclosed) { 
_btlestopped = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"Disconnect");
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._setup.getObject());
return "";
}
public static String  _process_globals() throws Exception{
_car_and_ready = false;
_debugenabled = false;
_datalogging = false;
_wifilogenabled = false;
_lognumbered = false;
_wifi_ssid = "";
_debugfilemounted = "";
_logdirectory = "";
_logfilename = "";
_logbuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_logcount = 0;
_btle_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_btleactive = false;
_btlestopped = false;
_btlerunning = false;
_btle_running = false;
_use_btle = false;
_using_btle = false;
_scanning_btle = false;
_btlestep = 0;
_btlecounter = 0;
_btle_currentstate = 0;
_btle_txtstate = "";
_btle_macadr = "";
_devicename = "";
_serviceuuid = "";
_notifyuuid = "";
_writeuuid = "";
_allcellsok_ = "All cells OK";
_badcells_ = "Check cells";
_celldeltawarn = 50;
return "";
}
/**
 * Draws the cell voltages (mV) as bars on pnl_histogram. XAxis2 tells whether the spread, highest
 * less lowest, is within _celldeltawarn.
 */
public static String  _showcells(int[] _cells) throws Exception{
com.Belnovel.Leaf_Spy_Lite.charts._graph _g = new com.Belnovel.Leaf_Spy_Lite.charts._graph();
com.Belnovel.Leaf_Spy_Lite.charts._bardata _bd = new com.Belnovel.Leaf_Spy_Lite.charts._bardata();
// _min starts at Integer.MAX_VALUE and _max at 0, which suit readings parsed from four hex digits,
// 0 to 65535.
int _min = Integer.MAX_VALUE;
int _max = 0;
double _sum = 0;
for (int _v : _cells) {
_min = Math.min(_min,_v);
_max = Math.max(_max,_v);
_sum = _sum+_v;
 }
_g.Initialize();
_g.Title = "Cell voltages";
_g.YAxis = "mV";
// Axis bounds snap to tens with a 10 mV margin: min 3712 and max 3745 give YStart 3700 and YEnd
// 3760.
_g.YStart = (float) ((_min/10)*10-10);
_g.YEnd = (float) (((_max+9)/10)*10+10);
_g.YInterval = (float) (5);
_g.AxisColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_g.YAxisColor0 = anywheresoftware.b4a.keywords.Common.Colors.Black;
// The average is shown with no decimals and no grouping, so 3728.4 appears as 3728.
_g.XAxis1 = "Min "+BA.NumberToString(_min)+"  Avg "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_sum/_cells.length,1,0,0,false)+"  Max "+BA.NumberToString(_max);
// A spread of 33 mV with the default 50 gives "All cells OK  (33 mV)"; a spread of exactly 50
// still counts as OK.
if (_max-_min<=_celldeltawarn) { 
_g.XAxis2 = _allcellsok_+"  ("+BA.NumberToString(_max-_min)+" mV)";
 }else {
_g.XAxis2 = _badcells_+"  ("+BA.NumberToString(_max-_min)+" mV)";
 };
_bd.Initialize();
_bd.Target = mostCurrent._pnl_histogram;
// Each bar takes 60% of its share of the panel width less 60 dip, and at least one pixel: 96 cells
// on 1000 pixels, with 60 dip at 60 pixels, give 940/96*0.6 = 5.
_bd.BarsWidth = Math.max(1,(int) ((_bd.Target.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(60))/(double)_cells.length*0.6));
com.Belnovel.Leaf_Spy_Lite.charts.addBarColor(mostCurrent.activityBA,_bd,anywheresoftware.b4a.keywords.Common.Colors.RGB(30,90,200));
for (int i = 0; i < _cells.length; i++) {
// Bars are labelled from 1, so the first value in the reply is cell 1.
com.Belnovel.Leaf_Spy_Lite.charts.addBarPoint(mostCurrent.activityBA,_bd,BA.NumberToString(i+1),new float[]{(float) _cells[i]},anywheresoftware.b4a.keywords.Common.True);
 }
com.Belnovel.Leaf_Spy_Lite.charts.drawBars(mostCurrent.activityBA,_g,_bd,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"");
return "";
}
}
