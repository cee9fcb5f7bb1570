/*
 * Runs the adapter polling as an Android service. On start it resets the step, opens
 * asyncstreamstext unless the BLE link is active, and tries to send the first set-up command. Each
 * further command goes out only after the adapter's '>' prompt, which _astreamt_newtext receives
 * through the AstreamT events. The prompt moves _commandstep on until it rests on the last
 * command, the 022102 poll. From then on the one-second timer resends the poll after each prompt,
 * the 7BB frames of each answer collect in _reply, and _handcells turns them into cell voltages
 * for main's ShowCells.
 */
package com.Belnovel.Leaf_Spy_Lite;

import anywheresoftware.b4a.BA;

public class scanner extends  android.app.Service {
    static scanner mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return scanner.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.scanner");
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        // Each create ties the shared processBA to this instance and marks it as not paused.
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (scanner) Create ***");
        processBA.raiseEvent(null, "service_create");
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (scanner) Start **");
    	processBA.raiseEvent(null, "service_start", anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
		// START_NOT_STICKY: if Android kills the process, the service is not restarted until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (scanner) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set true when the stream path opens in service_start; sendnext clears it on each BLE write.
 */
public static boolean _readytosend = false;
/**
 * True while no command awaits its reply: it is set at start and on each '>', and cleared by
 * sendnext.
 */
public static boolean _prompt = false;
public static String _elm_version = "";
public static String[] _commands = null;
/**
 * Index into _commands; it stops at the last index, so the poll repeats.
 */
public static int _commandstep = 0;
public static int _replycount = 0;
public static int _querycount = 0;
/**
 * asyncstreamstext counts each '>' and each non-empty CR-ended line here, and logs it next to
 * _poll, which counts the poll commands sent.
 */
public static int _nn = 0;
public static int _poll = 0;
public static com.Belnovel.Leaf_Spy_Lite.asyncstreamstext _astreamt = null;
public static anywheresoftware.b4a.objects.Timer _tmrpoll = null;
/**
 * Hex data of the current poll's 7BB frames, cleared by each poll send and by service_start.
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _reply = null;
public com.Belnovel.Leaf_Spy_Lite.main _main = null;
public com.Belnovel.Leaf_Spy_Lite.starter _starter = null;

/**
 * Takes one message of the adapter's reply. The '>' prompt ends the reply: the set-up goes on
 * with its next command at once, while the 022102 poll repeats on the timer.
 */
public static String  _astreamt_newtext(String _text) throws Exception{
String _f = "";
if ((_text).equals(">")) { 
// The prompt after a poll reply marks the collected frames as complete; earlier prompts never call
// _handcells.
if (_commandstep==_commands.length-1 && _reply.getLength()>0) { 
_handcells();};
_prompt = anywheresoftware.b4a.keywords.Common.True;
if (_commandstep<_commands.length-1) { 
_commandstep = (int) (_commandstep+1);
_trysend();
 };
return "";
 };
_replycount = (int) (_replycount+1);
// Any line containing ELM327, such as "ELM327 v1.6" after ATZ or ATI, is kept as the version.
if (_text.contains("ELM327")) { 
_elm_version = _text;};
// 7BB frames of the 022102 reply: the first (10 C6) carries 61 02 before its data, the others a
// frame byte only.
if (_commandstep==_commands.length-1 && _text.startsWith("7BB")) { 
_f = _text.substring((int) (3));
// "7BB10C661020FCA0FC3" keeps "0FCA0FC3", while "7BB210FC20FC70FC20F" keeps "0FC20FC70FC20F".
if (_f.startsWith("1")) { 
_reply.Append(_f.substring((int) (8)));
 }else {
_reply.Append(_f.substring((int) (2)));
 };
 };
return "";
}
/**
 * Two bytes a cell, in mV, for up to 96 cells; hands them to main.
 */
public static String  _handcells() throws Exception{
String _hex = _reply.ToString();
// Integer division drops an incomplete trailing group: 402 hex characters give 100 groups, capped
// to 96.
int[] _cells = new int[Math.min(96,_hex.length()/4)];
for (int i = 0; i < _cells.length; i++) {
// For example, "0FCA" parses to 4042 mV.
_cells[i] = Integer.parseInt(_hex.substring(i*4,i*4+4),16);
 }
// The array reaches main's ShowCells after the current event ends.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(main.getObject()),"ShowCells",(Object)(_cells));
return "";
}
public static String  _process_globals() throws Exception{
_readytosend = false;
_prompt = false;
_elm_version = "";
// ELM327 set-up for raw CAN frames with headers: reset, echo off, spaces off, headers on,
// protocol 6 (CAN 11 bit 500 kbaud), header 79B; then the poll.
_commands = new String[]{"ATZ","ATE0","ATS0","ATH1","ATSP6","ATSH79B","022102"};
_commandstep = 0;
_replycount = 0;
_querycount = 0;
_nn = 0;
_poll = 0;
_astreamt = null;
_tmrpoll = new anywheresoftware.b4a.objects.Timer();
_reply = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
return "";
}
public static String  _sendnext() throws Exception{
String _cmd = _commands[_commandstep];
// Cleared before sending, so timer ticks send nothing more until the next '>' arrives.
_prompt = anywheresoftware.b4a.keywords.Common.False;
_querycount = (int) (_querycount+1);
if (_commandstep==_commands.length-1) { 
_poll = (int) (_poll+1);
// Starting each poll with an empty _reply keeps frames of earlier polls out of the cells.
_reply.Initialize();
 };
if (main._btleactive) { 
_readytosend = anywheresoftware.b4a.keywords.Common.False;
// BLE writes add the CR that ends the command; the stream path writes the command text as given.
starter._blemanager.WriteData(main._serviceuuid,main._writeuuid,(_cmd+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))).getBytes("UTF8"));
 }else {
// In demo mode this call produces the reply itself, but its events are delayed and run after this
// sub returns.
_astreamt._sendcommand(_cmd);
 };
return "";
}
public static String  _service_create() throws Exception{
// Ticks every 1000 ms once service_start enables it, raising tmrPoll_Tick.
_tmrpoll.Initialize(processBA,"tmrPoll",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the polling and closes the stream if one was created.
_tmrpoll.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_astreamt != null) { 
_astreamt._closestream();};
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A new start runs the whole set-up again from ATZ.
_commandstep = (int) (0);
_reply.Initialize();
// Without the BLE link the commands go through asyncstreamstext; demo mode needs no streams.
if (anywheresoftware.b4a.keywords.Common.Not(main._btleactive)) { 
_astreamt = new com.Belnovel.Leaf_Spy_Lite.asyncstreamstext();
// Events come back to this module under the AstreamT prefix and reach _astreamt_newtext.
_astreamt._initialize(processBA,getObject(),"AstreamT",new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper(),new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper());
_readytosend = anywheresoftware.b4a.keywords.Common.True;
 };
// Setting _prompt lets the first command go out at once, with no '>' from the adapter yet.
_prompt = anywheresoftware.b4a.keywords.Common.True;
_tmrpoll.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_trysend();
return "";
}
public static String  _tmrpoll_tick() throws Exception{
// Resends only if the last command was answered; at the last step this repeats the poll once a
// second.
_trysend();
return "";
}
public static String  _trysend() throws Exception{
// Nothing is sent while the BLE link is down and there are no streams.
if (_prompt && _readytosend && (main._btleactive || _astreamt != null)) { 
_sendnext();};
return "";
}
}
