package com.Belnovel.Leaf_Spy_Lite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (README): main in demo mode, with its services; it prints the app's log lines
 * and saves screenshots of the main screen after some polls and of the setup screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		main activity = AppHost.start(true).get();
		AppHost.idleFor(3000);
		System.out.println("ELM version: " + scanner._elm_version + ", polls: " + scanner._poll
				+ ", queries: " + scanner._querycount + ", replies: " + scanner._replycount);
		System.out.println("Saved target/main.png: " + AppHost.screenshot(activity, "target/main.png").getWidth() + " px wide");
		activity.getWindow().getDecorView().findViewWithTag("btnmenu").performClick();
		setup screen = AppHost.startedActivity(activity, setup.class);
		System.out.println("Saved target/setup.png: " + AppHost.screenshot(screen, "target/setup.png").getWidth() + " px wide");
	}
}
