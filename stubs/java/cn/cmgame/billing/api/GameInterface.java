/*
 * Stand-in for China Mobile's game billing SDK, a billing service that is not rebuilt here. It
 * charges nothing: every purchase answers unpaid unless a test's own call to setBillingResult has
 * set it to answer paid. Its initialization is written to android.util.Log under the tag
 * GameInterface, and the exit dialog is a plain AlertDialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	public interface IPayCallback {
		public void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		public void onConfirmExit();

		public void onCancelExit();
	}

	private static int sBillingResult = BillingResult.FAILED;

	/** For tests only: the result code that every later purchase answers. */
	public static void setBillingResult(int resultCode)
	{
		sBillingResult = resultCode;
	}

	public static void initializeApp(Activity activity)
	{
		Log.i("GameInterface", "initializeApp " + activity.getPackageName());
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback)
	{
		callback.onResult(sBillingResult, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback)
	{
		new AlertDialog.Builder(context)
				.setTitle("退出游戏")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
