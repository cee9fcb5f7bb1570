// Stand-in for the B4A core runtime's ServiceHelper: a service's helper and the Starter's start-up
// order (activities wait for the Starter to be created before they lay out).
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	@Override
	public String toString() {
		return "ServiceHelper " + service.getClass().getSimpleName();
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
		private static boolean starterCreated;

		/** Starts the Starter service with the intent that a receiver got. */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}

		/** Runs what waits for the Starter: the layouts of the activities that started meanwhile. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> waiting = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : waiting)
				r.run();
		}

		/** Runs the start now once the Starter is created; otherwise the caller queues it. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** Runs what an activity does after the Starter, now if it is created, else once it is. */
		public static void startFromActivity(BA processBA, Runnable afterStarter, Class<?> starter) {
			if (starterCreated) {
				afterStarter.run();
			} else {
				addWaitForLayout(afterStarter);
				processBA.context.startService(new Intent(processBA.context, starter));
			}
		}

		/** The intent a receiver wrapped, or the start intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}
	}
}
