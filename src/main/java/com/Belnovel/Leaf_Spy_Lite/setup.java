/*
 * Shows the settings screen that main's menu button opens. Creation follows main's pattern: the
 * first create in the process builds processBA and loads its subs, and each create builds the
 * window and activityBA. The Starter service runs before activity_create is raised with the
 * first-time flag. activity_create then places a scroll view over the window and loads the "setup"
 * layout into the panel inside it. The module keeps no process globals.
 */
package com.Belnovel.Leaf_Spy_Lite;

import anywheresoftware.b4a.BA;

public class setup extends android.app.Activity {
	public static setup mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public anywheresoftware.b4a.objects.PanelWrapper _activity;

	public static Class<?> getObject() {
		return setup.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static here too, so only the first setup screen in a process gets
		// _firsttime true.
		final boolean isFirst = processBA == null;
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.setup");
			processBA.loadHtSubs(this.getClass());
		}
		android.widget.AbsoluteLayout layout = new android.widget.AbsoluteLayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "com.Belnovel.Leaf_Spy_Lite", "com.Belnovel.Leaf_Spy_Lite.setup");
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		_activity.setObject(layout);
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, new Runnable() {
			public void run() {
				BA.LogInfo("** Activity (setup) Create, isFirst = " + isFirst + " **");
				activityBA.raiseEvent(null, "activity_create", isFirst);
			}
		}, starter.class);
	}

public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * The setup panels stack higher than the screen, so the layout goes in a scroll view's panel as
 * high as pnlsetup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
android.widget.ScrollView _scv = new android.widget.ScrollView(mostCurrent);
anywheresoftware.b4a.objects.PanelWrapper _inner = new anywheresoftware.b4a.objects.PanelWrapper();
_inner.setObject(new android.widget.AbsoluteLayout(mostCurrent));
_scv.addView(_inner.getObject());
// The scroll view fills the window from its top-left corner; the inner panel is the scrolled
// content.
mostCurrent._activity.getObject().addView(_scv,new android.widget.AbsoluteLayout.LayoutParams(android.widget.AbsoluteLayout.LayoutParams.MATCH_PARENT,android.widget.AbsoluteLayout.LayoutParams.MATCH_PARENT,0,0));
_inner.LoadLayout("setup",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
