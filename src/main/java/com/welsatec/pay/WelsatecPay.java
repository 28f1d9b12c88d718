/*
 * Maps the SIM operator code to a carrier state and runs purchases through GameInterface. Every
 * purchase ends in exactly one call to the delegate's onPayResult: at once when no carrier is
 * known, otherwise from the billing callback.
 */
package com.welsatec.pay;

import android.app.Activity;
import android.widget.Toast;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import com.welsatec.isp.IspInfo;

/**
 * Purchases through the billing SDK of the SIM's operator.
 */
public class WelsatecPay {
	private GameDelegate mDelegate;
	private IspInfo mIspInfo;

	public WelsatecPay(GameDelegate delegate, IspInfo ispInfo)
	{
		mDelegate = delegate;
		mIspInfo = ispInfo;
	}

	/** 2 China Mobile, 3 China Unicom, 4 China Telecom, 0 none or any other. */
	public int GetState()
	{
		switch (mIspInfo.GetSimOperator())
		{
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 2;
		case "46001":
		case "46006":
		case "46009":
			return 3;
		case "46003":
		case "46005":
		case "46011":
			return 4;
		default:
			return 0;
		}
	}

	public void InitIspSDK()
	{
		GameInterface.initializeApp(mDelegate.GetActivity());
	}

	public void StartIspIap(final int iapIndex)
	{
		Activity activity = mDelegate.GetActivity();
		// Billing indexes are three digits with leading zeros, e.g. 3 becomes "003"; numbers of
		// 1000 and above stay longer.
		String index = String.format("%03d", iapIndex);
		// With no known operator, billing is never called: the purchase is refused with a toast
		// and a failed result carrying the padded index.
		if (GetState() == 0)
		{
			Toast.makeText(activity, mDelegate.GetIapCloseString(), Toast.LENGTH_SHORT).show();
			mDelegate.onPayResult(false, iapIndex, index);
			return;
		}
		GameInterface.doBilling(activity, true, true, index, null, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj)
			{
				// Only BillingResult.SUCCESS counts as paid. The index passed on is the one
				// billing returns, while iapIndex stays the caller's number.
				mDelegate.onPayResult(resultCode == BillingResult.SUCCESS, iapIndex, billingIndex);
			}
		});
	}
}
