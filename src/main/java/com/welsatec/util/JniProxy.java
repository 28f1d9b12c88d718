/*
 * Static bridge for native code: Init stores the activity and the listener, and it must run before
 * RateGame or any use of mListener, since both start null.
 */
package com.welsatec.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Where the game's native code reaches Java: it calls the listener's methods through mListener.
 */
public class JniProxy {
	public static OnJniListener mListener = null;
	private static Activity mActivity = null;

	public static void Init(Activity activity, OnJniListener listener)
	{
		mActivity = activity;
		mListener = listener;
	}

	public static void RateGame()
	{
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
		mActivity.startActivity(it);
	}
}
