/*
 * Callbacks that WelsatecPay needs: an activity, the closed-purchase message, and where results
 * go.
 */
package com.welsatec.pay;

import android.app.Activity;

/**
 * What the pay module asks of the game.
 */
public interface GameDelegate {
	public Activity GetActivity();

	public int GetGameIcon();

	public int GetIapCloseString();

	public void otherPay(int item);

	public void onPayResult(boolean success, int index, String psudocode);
}
