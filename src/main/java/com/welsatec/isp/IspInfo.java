/*
 * Keeps the SIM operator code, which OnCreate reads once from TelephonyManager; before OnCreate
 * runs, or when no operator is reported, GetSimOperator gives an empty string.
 */
package com.welsatec.isp;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's operator (MCC+MNC), read once when the game starts.
 */
public class IspInfo {
	public static IspInfo mIspData = new IspInfo();
	private String mSimOperator = "";

	public void OnCreate(Activity activity)
	{
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		// Null becomes empty because a switch on a null String throws, while an empty code falls
		// to state 0 in WelsatecPay.GetState.
		mSimOperator = operator == null ? "" : operator;
	}

	public String GetSimOperator()
	{
		return mSimOperator;
	}
}
