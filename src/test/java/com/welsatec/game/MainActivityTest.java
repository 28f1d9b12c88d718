/*
 * Shared helpers for the Robolectric tests, plus checks of what happens at game start for each SIM
 * operator. start sets the operator on the shadow TelephonyManager and then runs the activity's
 * lifecycle; logged reads back what was recorded under a log tag; assertOpened checks the
 * activity's next start.
 */
package com.welsatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welsatec.util.JniProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Starts MainActivity with the SIM operator given ("" for no SIM). */
	static MainActivity start(String simOperator)
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		TelephonyManager tm = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		// The operator is set once the activity object exists but before setup() runs onCreate, so
		// the game starts with this operator.
		shadowOf(tm).setSimOperator(simOperator);
		// Clearing the log keeps each start's records apart when one test calls start several
		// times, as the operator cases do.
		ShadowLog.clear();
		return controller.setup().get();
	}

	/** What was written to android.util.Log under tag, after the UI thread has run its work. */
	static List<String> logged(String tag)
	{
		// Queued UI-thread work runs first so its calls are in the log; only the message texts are
		// returned, in the order written.
		ShadowLooper.idleMainLooper();
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			lines.add(item.msg);
		}
		return lines;
	}

	/** Checks that the activity's next start is an ACTION_VIEW of url. */
	static void assertOpened(MainActivity activity, String url)
	{
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call checks
		// the start after it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void gameRequestsReachSpaceRacing()
	{
		start("46000");
		// With 46000, request 13 tells the game both ChinaMobile and Migu as Isp, in that order,
		// and billing is initialized exactly once.
		JniProxy.mListener.onGameRequest(13);
		assertEquals(List.of("OnConsole Isp ChinaMobile", "OnConsole Isp Migu"), logged("game"));
		assertEquals(List.of("initializeApp com.welsatec.game"), logged("GameInterface"));
	}

	@Test
	public void gameStartTellsTheGameEachOperatorAndInitializesBillingWithoutSim()
	{
		// Each case pairs an operator with the single Isp line expected; the empty operator
		// expects none. Request 13 answers false every time, and billing is initialized even
		// without a SIM.
		String[][] cases = {{"46001", "OnConsole Isp ChinaUnicom"}, {"46003", "OnConsole Isp ChinaTelecom"}, {"", null}};
		for (String[] simAndConsole : cases)
		{
			start(simAndConsole[0]);
			assertFalse(JniProxy.mListener.onGameRequest(13));
			assertEquals(simAndConsole[1] == null ? List.of() : List.of(simAndConsole[1]), logged("game"));
			assertEquals(List.of("initializeApp com.welsatec.game"), logged("GameInterface"));
		}
	}
}
