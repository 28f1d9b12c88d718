/*
 * Checks what SpaceRacing does for each numbered game request sent through JniProxy.mListener: 0
 * opens the exit dialog, 2 vibrates, 5 asks for a gift code, 17 opens the store page, and the
 * others only answer. Each test starts MainActivity with operator 46000. Effects are read from
 * Robolectric shadows and from the log tag game, where calls into the game appear as text such as
 * "OnInputText ab 2".
 */
package com.welsatec.game;

import static com.welsatec.game.MainActivityTest.assertOpened;
import static com.welsatec.game.MainActivityTest.logged;
import static com.welsatec.game.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.EditText;

import com.welsatec.pay.R;
import com.welsatec.util.JniProxy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameRequestTest {
	/** Sends the request to the running game and returns the dialog that it shows. */
	private static AlertDialog dialogOf(int requestId)
	{
		// Requests that show a dialog must answer true; idling the main looper runs any work
		// queued on the UI thread, so the dialog is shown before getLatestAlertDialog reads it.
		assertTrue(JniProxy.mListener.onGameRequest(requestId));
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void cancellingExitKeepsTheGameRunning()
	{
		MainActivity activity = start("46000");
		AlertDialog dialog = dialogOf(0);
		assertTrue(dialog.isShowing());
		// Cancel on the exit dialog must show the cancel toast and leave the activity running, not
		// finishing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void vibrateRunsTheVibratorFor200ms()
	{
		MainActivity activity = start("46000");
		// Request 2 answers true at once and the vibrator runs for 200 milliseconds without idling
		// the looper.
		assertTrue(JniProxy.mListener.onGameRequest(2));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void giftCodeDialogHandsTypedTextToTheGame()
	{
		start("46000");
		AlertDialog dialog = dialogOf(5);
		Context context = dialog.getContext();
		assertEquals(context.getString(R.string.gift), shadowOf(dialog).getTitle());
		assertEquals(context.getString(R.string.confirm), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(context.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		((EditText) dialog.findViewById(R.id.editText_prompt)).setText("ab");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(List.of("OnInputText ab 2"), logged("game"));
	}

	@Test
	public void giftCodeDialogHandsNothingWhenEmptyOrCancelled()
	{
		start("46000");
		// Confirming with the field left empty, and cancelling after typing, must both send
		// nothing to the game.
		dialogOf(5).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog cancelled = dialogOf(5);
		((EditText) cancelled.findViewById(R.id.editText_prompt)).setText("ab");
		cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(List.of(), logged("game"));
	}

	@Test
	public void rateOpensTheStorePage()
	{
		MainActivity activity = start("46000");
		assertTrue(JniProxy.mListener.onGameRequest(17));
		assertOpened(activity, "market://details?id=com.welsatec.game");
	}

	@Test
	public void otherRequestsAnswerAndDoNothing()
	{
		MainActivity activity = start("46000");
		// Request 4 answers false and 1 and 3 answer true, yet none of them calls the game, starts
		// an activity or shows a dialog.
		assertFalse(JniProxy.mListener.onGameRequest(4));
		assertTrue(JniProxy.mListener.onGameRequest(1));
		assertTrue(JniProxy.mListener.onGameRequest(3));
		assertEquals(List.of(), logged("game"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
