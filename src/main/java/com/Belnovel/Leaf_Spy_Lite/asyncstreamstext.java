/*
 * Turns an AsyncStreams connection into a text channel. Incoming bytes reach _astreams_newdata,
 * are decoded into a buffer and split at carriage returns, line feeds and the '>' prompt, and each
 * piece is posted to the callback module as <prefix>_NewText. _sendcommand writes a command to the
 * output stream, or, when main._car_and_ready is set, feeds a fixed reply straight into
 * _astreams_newdata so the same splitting runs. It also records a header from certain commands,
 * which picks some of those replies. Stream errors and termination are forwarded as <prefix>_Error
 * and <prefix>_Terminated, and _initialize must run before anything else.
 */
package com.Belnovel.Leaf_Spy_Lite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.reflect.Method;
import java.util.HashMap;

public class asyncstreamstext extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so all instances share one sub table, loaded by the first instance that initializes.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public Object _callbackmodule = null;
	public String _eventprefix = "";
	public AsyncStreams _astreams = null;
	public String _charset = "";
	public StringBuilderWrapper _buffer = null;
	/**
	 * Set by _sendcommand from ATSH, ATCM and ATCRA commands and starts as "000"; it selects the
	 * fixed replies for ATMA and 022101.
	 */
	public String _header = "";
	public boolean _astreams_log_enabled = false;
	public long _start_time = 0L;
	/**
	 * True from _initialize until a close or an error, so Close is called on the stream only once.
	 */
	public boolean _astream_open = false;
	public main _mainmodule = null;
	public scanner _scannermodule = null;
	public charts _chartsmodule = null;
	public setup _setupmodule = null;
	public lang _langmodule = null;
	public starter _startermodule = null;

	private void innerInitialize(BA _ba) throws Exception {
        // The BA object is built only on the first call for this instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Belnovel.Leaf_Spy_Lite.asyncstreamstext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets every field, so callers must set their
        // own fields only after this returns.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", asyncstreamstext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _astreams_error() throws Exception{
__c.LogImpl("211730945","error: "+BA.ObjectToString(__c.LastException(getActivityBA())),0);
// The flag is cleared before the delayed _Error call runs, so a later _closestream does nothing.
if (_astream_open) { 
_astreams.Close();};
_astream_open = false;
__c.CallSubDelayed(ba,_callbackmodule,_eventprefix+"_Error");
return "";
}

public String  _astreams_newdata(byte[] _buffer1) throws Exception{
// remember the length of data already held in the buffer
int _i = _buffer.getLength();
_buffer.Append(__c.BytesToString(_buffer1,0,_buffer1.length,_charset));
// the buffer now holds old and new data
String _s = _buffer.ToString();
StringBuilderWrapper _msgp = new StringBuilderWrapper();
String _d = __c.BytesToString(_buffer1,0,_buffer1.length,"UTF8");
if (_astreams_log_enabled) {
_msgp.Initialize();
int _len = _d.length();
for (int _ii = 1; _ii <= _len; _ii++) {
if (_d.charAt(_ii-1)==__c.Chr(32)) {
_msgp.Append("_");
} else if (__c.Asc(_d.charAt(_ii-1))>31 && __c.Asc(_d.charAt(_ii-1))<128) {
_msgp.Append(BA.ObjectToString(_d.charAt(_ii-1)));
} else {
// non printable characters are logged as hex
_msgp.Append(" ["+_padhex(Bit.ToHexString(__c.Asc(_d.charAt(_ii-1))))+"] ");
}
}
_writelog("In =>  "+_msgp.ToString());
}
int _last = _s.length()-1;
int _scanstart = 0;
// Scanning starts at the old length because earlier characters held no terminator, but _scanstart
// starts at 0 so that leftover joins the first piece. Example: buffer "41 0C" plus "1A\r>" gives
// "41 0C1A\r>"; the CR at 7 posts "41 0C1A", the '>' at 8 posts ">", and 9 characters are then
// removed.
for (int _ii = _i; _ii <= _last; _ii++) {
char _c = _s.charAt(_ii);
// A line feed at index 0 can only appear when the buffer was empty, as when a chunk ended in CR
// and its LF arrives alone; it is skipped.
if (_ii==0 && _c==__c.Chr(10)) {
_scanstart = 1;
} else if (_c==__c.Chr(10)) {
// new message
if (_ii>_scanstart) {
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_NewText",_s.substring(_scanstart,_ii));
}
_scanstart = _ii+1;
} else if (_c==BA.ObjectToChar(">")) {
// prompt
scanner._nn++;
// The prompt is always posted as its own piece, and the shared scanner._nn counter shown in the
// log is bumped.
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_NewText",">");
_scanstart = _ii+1;
} else if (_c==__c.Chr(13)) {
if (_ii>_scanstart) {
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_NewText",_s.substring(_scanstart,_ii));
// Only non-empty lines increase the counter here.
scanner._nn++;
}
// drop a line feed following the carriage return
if (_ii<_s.length()-1) {
if (_s.charAt(_ii+1)==__c.Chr(10)) {
_ii++;
}
}
_scanstart = _ii+1;
}
}
// remove the processed data from the buffer
if (_scanstart>0) {
// An unterminated tail stays in the buffer for the next call.
_buffer.Remove(0,_scanstart);
}
return "";
}

public String  _astreams_terminated() throws Exception{
__c.CallSubDelayed(ba,_callbackmodule,_eventprefix+"_Terminated");
return "";
}

public String  _class_globals() throws Exception{
// Defaults; _initialize replaces the callback and prefix and initializes the buffer.
_callbackmodule = new Object();
_eventprefix = "";
_astreams = new AsyncStreams();
_charset = "UTF8";
_buffer = new StringBuilderWrapper();
_header = "000";
_astreams_log_enabled = false;
_start_time = 0L;
_astream_open = false;
return "";
}

public String  _closestream() throws Exception{
if (_astream_open) { 
_astreams.Close();};
_astream_open = false;
return "";
}

public String  _initialize(BA _ba,Object _callback,String _eventname,File.InputStreamWrapper _is,File.OutputStreamWrapper _os) throws Exception{
innerInitialize(_ba);
_callbackmodule = _callback;
_eventprefix = _eventname;
// The "astreams" event name matches this class's _astreams_* handlers.
_astreams.Initialize(ba,_is.getObject(),_os.getObject(),"astreams");
_astream_open = true;
_buffer.Initialize();
// Log lines show milliseconds elapsed since this moment.
_start_time = DateTime.getNow();
return "";
}

public String  _padhex(String _a) throws Exception{
// Pads a one-digit hex string to two, e.g. "A" becomes "0A"; longer strings pass unchanged.
return _a.length()<2 ? "0"+_a : _a;
}

public String  _sendcommand(String _a) throws Exception{
String _s = "";
if (_astreams_log_enabled) {
// A bare carriage return is logged as "[13]" rather than as an invisible character.
if (_a.equals(BA.ObjectToString(__c.Chr(13)))) {
_writelog("Out => [13]");
} else {
_writelog("Out => "+_a);
}
}
// track the header that is switched by the command
if (_a.length()==7) {
if (_a.substring(0,4).equals("ATSH")) {
switch (BA.switchObjectToInt(_a.substring(4),"797","79B","792","743","745")) {
case 0:
_header = "79A";
break;
case 1:
_header = "7BB";
break;
case 2:
_header = "793";
break;
case 3:
_header = "763";
break;
case 4:
_header = "765";
break;
default:
_header = "000";
break;
}
} else if (_a.substring(0,4).equals("ATCM")) {
_header = _a.substring(4);
}
} else if (_a.length()==8 && _a.substring(0,5).equals("ATCRA")) {
_header = _a.substring(5);
}
// In this mode nothing is written to the stream; the reply is passed through _astreams_newdata as
// if it had arrived.
if (main._car_and_ready) {
// simulated responses
String _r = "";
String _cr = BA.ObjectToString(__c.Chr(13));
// A bare carriage return is matched as ATMA, and any command not listed gets "OK" and a prompt.
switch (BA.switchObjectToInt(_a.equals(_cr) ? "ATMA" : _a,"X","ATMA","0210C0","022101","022102","022104","022106","022110","02211F","022181","0322124E","0322115D","0322132A","03221255","03221304","03221234","03221203","03221205","03221210","03221230","ATZ","ATI","ATRV")) {
case 0:
_s = "STOPPED"+_cr+_cr+">";
break;
case 1:
// With header 7B4 or 709 the long multi-line reply follows; any other header gets one line with no
// prompt.
if (!_header.equals("7B4") && !_header.equals("709")) {
_s = "5B36FAC078348A23ACA"+_cr+_cr;
break;
}
_s = "1CB0000000000030A"+_cr+"1CA0000000005005033"+_cr+"1800000000000002B00"+_cr+"1CB00000000000000"+_cr+"1CA0000000005005044"+_cr+"1800000000000002C00"+_cr+"1CB00000000000185"+_cr+"1CA0000000005005055"+_cr+"1800000000000002D00"+_cr+"1CA0000000005005066"+_cr+"1CB0000000000028F"+_cr+"1800000000000002E00"+_cr+"1CB0000000000030A"+_cr+"1CA0000000005005077"+_cr+"1800000000000002F00"+_cr+"1CB00000000000000"+_cr+"1CA0000000005005088"+_cr+"1800000000000002000"+_cr+"1CB00000000000185"+_cr+"1CA0000000005005099"+_cr+"1800000000000002100"+_cr+"1CB0000000000028F"+_cr+"1CA00000000050050AA"+_cr+"1800000000000002200"+_cr+"1CB0000000000030A"+_cr+"1CA00000000050050BB"+_cr+"1800000000000002300"+_cr+"1CB00000000000000"+_cr+"1CA00000000050050CC"+_cr+"1800000000000002400"+_cr+"1CB00000000000185"+_cr+"1CA00000000050050DD"+_cr+"1800000000000002500"+_cr+"1CB0000000000028F"+_cr+"1CB0"+_cr+"1CA00000000050050EE"+_cr+"1800000000000002600"+_cr+"1CB0000000000030A"+_cr+"1CA000"+_cr+"BUFFER FULL"+_cr+_cr+">";
break;
case 2:
_s = "79A0250C00000000000"+_cr+_cr+">";
break;
case 3:
// Headers other than 7BB or 763 leave _s empty, so an empty array reaches _astreams_newdata and
// nothing is posted.
if (_header.equals("7BB")) {
_s = "7BB1029610100000723"+_cr+"7BB210288000002C2FF"+_cr+"7BB22FFFFFF0A442AF8"+_cr+"7BB2395EB2A5A039800"+_cr+"7BB245C2064000A25A8"+_cr+"7BB250008A4B8800001"+_cr+_cr+">";
break;
}
if (_header.equals("763")) {
_s = "7631082610100000000"+_cr+"7632100000000CF2600"+_cr+_cr+">";
}
break;
case 4:
_s = "7BB10C661020FCA0FC3"+_cr+"7BB210FC20FC70FC20F"+_cr+"7BB22C20FC00FC30FC2"+_cr+"7BB230FC00FB90FC30F"+_cr+"7BB24BE0FBE0FBE0FBF"+_cr+"7BB250FBF0FC30FC20F"+_cr+"7BB26C30FBF0FC30FC3"+_cr+"7BB270FC30FBE0FBE0F"+_cr+"7BB28BD0FBE0FBE0FBF"+_cr+"7BB290FBE0FBE0FC00F"+_cr+"7BB2AC00FC00FBF0FC5"+_cr+"7BB2B0FC50FC00FC20F"+_cr+"7BB2CBA0FBE0FBE0FC3"+_cr+"7BB2D0FC20FC50FC20F"+_cr+"7BB2EC20FC50FC30FC2"+_cr+"7BB2F0FC70FC00FC50F"+_cr+"7BB20C50FC20FC30FC3"+_cr+"7BB210FC30FC30FC70F"+_cr+"7BB22BE0FC30FC30FC3"+_cr+"7BB230FC30FC30FC30F"+_cr+"7BB24BE0FC30FC30FC3"+_cr+"7BB250FC20FC20FC50F"+_cr+"7BB26C70FC30FC30FC7"+_cr+"7BB270FC30FC00FC50F"+_cr+"7BB28C20FC30FC20FC2"+_cr+"7BB290FC20FC70FC30F"+_cr+"7BB2AC30FC70FC30FC2"+_cr+"7BB2B0FC30FC20FC597"+_cr+"7BB2C729772FFFFFFFF"+_cr+_cr+">";
break;
case 5:
_s = "7BB1010610402281002"+_cr+"7BB212910022C10022E"+_cr+"7BB22100F00FFFFFFFF"+_cr+_cr+">";
break;
case 6:
_s = "7BB101A610600000000"+_cr+"7BB2100000000000000"+_cr+"7BB2200000000000000"+_cr+"7BB23000000000000FF"+_cr+_cr+">";
break;
case 7:
_s = "765100B611000000000"+_cr+"765210000F00000FFFF"+_cr+_cr+">";
break;
case 8:
_s = "7651020611F50569204"+_cr+"76521B02BA3AB2BD2A5"+_cr+"765222B000000000000"+_cr+"7652300000000000000"+_cr+"765240000000000FFFF"+_cr+_cr+">";
break;
case 9:
_s = "79A101561814A4E3141"+_cr+"79A215A304350394254"+_cr+"79A2230303231393100"+_cr+"79A2300000000000000"+_cr+_cr+">";
break;
case 10:
_s = "79A0762124E00A20081"+_cr+_cr+">";
break;
case 11:
_s = "79A0762115D6D626D00"+_cr+_cr+">";
break;
case 12:
_s = "79A0562132A10600000"+_cr+_cr+">";
break;
case 13:
_s = "79A0762125500000000"+_cr+_cr+">";
break;
case 14:
_s = "79A0562130480BA0000"+_cr+_cr+">";
break;
case 15:
_s = "79A0762123402000A0A"+_cr+_cr+">";
break;
case 16:
_s = "79A07621203000CFFFF"+_cr+_cr+">";
break;
case 17:
_s = "79A076212050F7AFFFF"+_cr+_cr+">";
break;
case 18:
_s = "7930562121002000000"+_cr+_cr+">";
break;
case 19:
_s = "79305621230002D0000"+_cr+_cr+">";
break;
case 20:
// echo first, the version follows as a second response
_s = "ATZ"+_cr;
_r = _cr+_cr+"ELM327 v1.6"+_cr+_cr+">";
break;
case 21:
_s = "ELM327 v1.6"+_cr+_cr+">";
break;
case 22:
_s = "10.7V"+_cr+_cr+">";
break;
default:
_s = "OK"+_cr+_cr+">";
break;
}
// Calls are synchronous, so the second chunk is split only after the first; for ATZ the echo is
// posted and the leading CRs of the version chunk yield empty lines that are skipped.
_astreams_newdata(_s.getBytes(_charset));
if (!_r.equals("")) {
_astreams_newdata(_r.getBytes(_charset));
}
} else {
// Bytes are encoded with _charset, the same charset used to decode incoming data.
_astreams.Write(_a.getBytes(_charset));
}
return "";
}

public String  _writelog(String _s) throws Exception{
File.TextWriterWrapper _outt = new File.TextWriterWrapper();
// Lines are marked "e" while main._datalogging is set, otherwise with a space.
String _l = main._datalogging ? "e" : " ";
// append to an existing log file, otherwise create it
if (!File.Exists(main._logdirectory,main._logfilename)) {
_outt.Initialize(File.OpenOutput(main._logdirectory,main._logfilename,false).getObject());
} else {
_outt.Initialize(File.OpenOutput(main._logdirectory,main._logfilename,true).getObject());
}
long _ct = DateTime.getNow();
// The file is opened and closed on every call; the elapsed time, scanner._poll and scanner._nn are
// formatted with at least 6, 3 and 2 integer digits and no decimals.
_outt.WriteLine(_l+DateTime.Date(_ct)+" "+DateTime.Time(_ct)+" "+__c.NumberFormat(DateTime.getNow()-_start_time,6,0)+"  "+__c.NumberFormat(scanner._poll,3,0)+"  "+__c.NumberFormat(scanner._nn,2,0)+"  "+_s);
_outt.Close();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every sub name reports not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
