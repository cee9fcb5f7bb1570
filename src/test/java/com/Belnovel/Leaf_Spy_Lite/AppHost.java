package com.Belnovel.Leaf_Spy_Lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

/**
 * The host's part of the app's start under Robolectric, which is Android here: it builds main,
 * runs the services that the app starts and idles the main looper.
 */
public class AppHost {
	private static final HashMap<String, ServiceController<? extends Service>> running = new HashMap<>();

	/** A new process: the modules' static state as a fresh start leaves it. */
	static void newProcess() throws Exception {
		running.clear();
		main.processBA = null;
		setup.processBA = null;
		starter.processBA = null;
		scanner.processBA = null;
		starter.mostCurrent = null;
		setStatic(main.class, "processGlobalsRun", false);
		setStatic(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
		main.initializeProcessGlobals();
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Starts the app from its launcher activity; in demo mode main._car_and_ready is set first. */
	static ActivityController<main> start(boolean demo) throws Exception {
		newProcess();
		main._car_and_ready = demo;
		return launch();
	}

	/** Builds main in the process as it stands and runs what it starts. */
	static ActivityController<main> launch() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		runServices();
		return controller;
	}

	/** Runs the posted work and each service started meanwhile, until none is left. */
	@SuppressWarnings("unchecked")
	static void runServices() throws Exception {
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (intent == null)
				return;
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> service = running.get(name);
			if (service == null) {
				service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
				running.put(name, service);
			}
			service.withIntent(intent).startCommand(0, 1);
		}
	}

	/** Lets time pass on the main looper, running the services started meanwhile. */
	static void idleFor(int millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		runServices();
	}

	/** The activity that the given one started, created and shown. */
	static <T extends Activity> T startedActivity(Activity from, Class<T> cls) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		runServices();
		return activity;
	}

	/** Draws the activity's window into a PNG file; needs the NATIVE graphics mode. */
	static Bitmap screenshot(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File(file).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return bitmap;
	}
}
