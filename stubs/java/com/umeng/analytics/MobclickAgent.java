/*
 * Stand-in for Umeng's analytics SDK: no registry here serves it and its server can't be had.
 * Each event is written to android.util.Log under the tag MobclickAgent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String event)
	{
		Log.i(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, String label)
	{
		Log.i(TAG, "onEvent " + event + " " + label);
	}

	public static void onEventBegin(Context context, String event)
	{
		Log.i(TAG, "onEventBegin " + event);
	}

	public static void onEventEnd(Context context, String event)
	{
		Log.i(TAG, "onEventEnd " + event);
	}
}
