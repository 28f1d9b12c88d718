/*
 * Requests the native game makes of Java: purchases, numbered requests answered with a boolean,
 * scores, achievements, analytics events (single, with a message, or as begin and end pairs), a
 * progress dialog and interstitial ads.
 */
package com.welsatec.util;

/**
 * The requests that the native game sends to the Java side, through JniProxy.mListener.
 */
public interface OnJniListener {
	public void onStartIap(int iapIndex);

	public boolean onGameRequest(int requestId);

	public void onSubmitLeaderBoard(String rank, int value);

	public void onSubmitAchievement(String achievement, float percent);

	public void onEventRecord(String event);

	public void onEventRecord(String event, String msg);

	public void onEventRecordBegin(String event);

	public void onEventRecordEnd(String event);

	public void showProgressDialog();

	public void dismissProgressDialog();

	public void onInterstitialAd();
}
