// Stand-in for the B4A core runtime's LayoutBuilder. A layout is a plain text file in the assets,
// "<name>.layout", one view a line: name, kind, parent ("-" for the layout's parent), left, top,
// width and height in dip, background colour ("-" for none) and the text. The views are made at
// those places, tagged with their names, bound to the activity's fields of the same name, their
// Click events raised on its subs; then the layout's designer script runs: LS_general, then the
// variant of the screen's orientation if the script has one (LS_320x480_1 portrait, LS_480x320_1
// landscape).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ConcreteViewWrapper vw = new ConcreteViewWrapper();
	}

	/** The designer scripts here place views by width, height and scale alone, so nothing reads the rate. */
	public static void setScaleRate(double rate) {
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		Context context = ba.context;
		float scale = Common.Density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name + ".layout"), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			final String[] f = line.trim().split("\\s+", 9);
			View v = newView(context, f[1], f.length > 8 ? f[8] : "");
			v.setTag(f[0]);
			if (!f[7].equals("-"))
				v.setBackgroundColor(Color.parseColor(f[7]));
			ViewGroup container = f[2].equals("-") ? parent : panels.get(f[2]);
			container.addView(v, new AbsoluteLayout.LayoutParams((int) (Integer.parseInt(f[5]) * scale), (int) (Integer.parseInt(f[6]) * scale),
					(int) (Integer.parseInt(f[3]) * scale), (int) (Integer.parseInt(f[4]) * scale)));
			if (v instanceof ScrollView)
				panels.put(f[0], (ViewGroup) ((ScrollView) v).getChildAt(0));
			else if (v instanceof ViewGroup)
				panels.put(f[0], (ViewGroup) v);
			ViewWrapperAndAnchor vwa = new ViewWrapperAndAnchor();
			vwa.vw.setObject(v);
			views.put(f[0], vwa);
			bind(ba, f[0], v);
		}
		reader.close();
		int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		int height = parent.getHeight() > 0 ? parent.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
		Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name);
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, scale);
		for (Method m : script.getMethods()) {
			if (m.getName().equals(width < height ? "LS_320x480_1" : "LS_480x320_1"))
				m.invoke(null, views, width, height, scale);
		}
	}

	private static View newView(Context context, String kind, String text) {
		TextView tv;
		switch (kind) {
		case "Panel":
			return new AbsoluteLayout(context);
		case "ScrollView":
			ScrollView sv = new ScrollView(context);
			sv.addView(new AbsoluteLayout(context));
			return sv;
		case "Spinner":
			Spinner sp = new Spinner(context);
			sp.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new String[] { text }));
			return sp;
		case "Button":
			tv = new Button(context);
			// no raised button: the layout's order alone sets what lies above
			tv.setStateListAnimator(null);
			break;
		case "CheckBox":
			tv = new CheckBox(context);
			break;
		case "RadioButton":
			tv = new RadioButton(context);
			break;
		case "EditText":
			tv = new EditText(context);
			break;
		default:
			tv = new TextView(context);
		}
		tv.setText(text);
		return tv;
	}

	/** Sets the activity's field _name to the view, and raises name_Click on its sub if it has one. */
	private static void bind(final BA ba, final String name, View v) throws Exception {
		if (ba.htSubs != null && ba.htSubs.containsKey(name + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, name + "_click");
				}
			});
		}
		Field field;
		try {
			field = ba.context.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		AbsObjectWrapper<Object> wrapper = (AbsObjectWrapper<Object>) field.getType().getDeclaredConstructor().newInstance();
		wrapper.setObject(v);
		field.set(ba.context, wrapper);
	}
}
