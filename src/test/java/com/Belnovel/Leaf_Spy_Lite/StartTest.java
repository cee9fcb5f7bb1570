/*
 * Checks the start of the B4A process from the B4A lines of the Robolectric log and from the
 * modules' static fields. The starter service is created and started before main's first create. A
 * broadcast to the starter's receiver comes back as a service start that carries the original
 * intent. An exception in an event sub passes through Application_Error.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static List<String> log() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void startRunsStarterBeforeMainCreateAndSetsProcessGlobals() throws Exception {
		AppHost.start(true);
		List<String> log = log();
		// indexOf gives -1 for a missing line, so the check needs create >= 0 before it compares
		// the order.
		int create = log.indexOf("*** Service (starter) Create ***");
		int mainCreate = log.indexOf("** Activity (main) Create, isFirst = true **");
		assertTrue(log.toString(), create >= 0 && mainCreate > create);
		assertTrue(log.contains("** Service (starter) Start **"));
		assertNotNull(starter._blemanager);
		assertEquals("All cells OK", main._allcellsok_);
		assertTrue(main._car_and_ready);
	}

	@Test
	public void broadcastStartsStarterWithTheWrappedIntent() throws Exception {
		AppHost.start(true);
		Intent sent = new Intent("some.action").setComponent(new ComponentName(RuntimeEnvironment.getApplication(), starter.starter_BR.class));
		RuntimeEnvironment.getApplication().sendBroadcast(sent);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(starter.class.getName(), started.getComponent().getClassName());
		// The started intent names the starter and carries the broadcast, action included, under
		// the extra b4a_internal_intent.
		Intent wrapped = started.getParcelableExtra("b4a_internal_intent");
		assertEquals("some.action", wrapped.getAction());
	}

	@Test
	public void errorInEventSubReachesApplicationError() throws Exception {
		AppHost.start(true);
		main._debugenabled = true;
		// The log is cleared so that only lines from the failing event are checked.
		ShadowLog.clear();
		// Connected without a service list: the sub fails, Application_Error logs and returns True.
		assertThrows(RuntimeException.class, () -> starter.processBA.raiseEvent(null, "BLmanager_Connected", (Object) null));
		assertTrue(log().contains("BLE Application Error"));
	}
}
