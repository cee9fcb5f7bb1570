/*
 * A code module with no state of its own: its process globals do nothing, and getObject always
 * throws.
 */
package com.Belnovel.Leaf_Spy_Lite;

public class lang {
private static lang mostCurrent = new lang();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
