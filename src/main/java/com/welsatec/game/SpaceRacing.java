/*
 * Connects the game's JNI callbacks to Android UI, billing and analytics. Requests arrive through
 * onGameRequest, onStartIap and the onEventRecord methods, and each of them hands its work to the
 * UI thread with runOnUiThread before it touches dialogs, the billing SDK or MobclickAgent.
 * OnCreate must run before any purchase or game start, because it builds mWelsatecPay, which both
 * of those use. Purchase outcomes and dialog input are passed back through static calls on g.
 */
package com.welsatec.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.welsatec.isp.IspInfo;
import com.welsatec.pay.WelsatecPay;
import com.welsatec.pay.GameDelegate;
import com.welsatec.pay.R;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.umeng.analytics.MobclickAgent;

public class SpaceRacing implements OnJniListener, DialogInterface.OnClickListener, GameDelegate{
	
	private Activity mActivity;
	private static String TAG = SpaceRacing.class.getSimpleName();
	private Vibrator mVibrator = null;
	private final static int SE_EXIT = 0;
	private final static int SE_MOREGAME = 1;
	private final static int SE_VIBRATOR = 2;
	private final static int SE_HASCONNECTDEVICE = 4;
	private final static int SE_CHARGE = 5;
	private final static int SE_GAME_START = 13;
	private final static int SE_RATE = 17;
	private WelsatecPay mWelsatecPay;
	/**
	 * Written by onStartIap and read later inside its UI-thread runnable. The runnable reads this
	 * field rather than a captured copy, so it uses whatever index was last stored when it runs.
	 */
	private int mIapIndex ;
	
	public SpaceRacing(Activity activity)
	{
		mActivity = activity;
	}
	
	/**
	 * The ISP data is set up before WelsatecPay is built from it. mWelsatecPay stays null until this
	 * runs, and purchases and game start both use it.
	 */
	public void OnCreate(Bundle savedInstanceState)
	{
		g.onCreate();
		IspInfo.mIspData.OnCreate(mActivity);
		mWelsatecPay = new WelsatecPay(this, IspInfo.mIspData);
	}
	
	public void SetVibrator(Vibrator vibrator)
	{
		mVibrator = vibrator;
	}	
	@Override
	public void onStartIap(int iapIndex) 
	{
		mIapIndex = iapIndex;
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() 
			{
				try 
				{
					mWelsatecPay.StartIspIap(mIapIndex);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					// A purchase that throws is reported through g.f with g.i(8), the same value
					// onPayResult sends for a failed payment; the stored index is then reset to 0.
					g.f(mIapIndex, g.i(8));
					mIapIndex = 0;
				}
			}
		});		
	}
	
	@Override
	public boolean onGameRequest(int requestId) 
	{
		// Returns true for every id except SE_HASCONNECTDEVICE and SE_GAME_START. That includes
		// unknown ids and SE_MOREGAME, which does nothing.
		switch (requestId)
		{
		case SE_EXIT:
		{
			ExitGame();
			break;
		}
		case SE_MOREGAME:
		{
			break;
		}
		case SE_VIBRATOR:
		{
			// Needs SetVibrator to have been called first, since mVibrator starts as null.
			mVibrator.vibrate(200);
			break;
		}
		case SE_HASCONNECTDEVICE:
		{
			return false;
		}
		case SE_CHARGE:
			// The text entered in this dialog comes back through onClick.
			ShowInputDialog(R.string.gift);
			break;
		case SE_GAME_START:
			GameStart();
			return false;
		case SE_RATE:
		{
			JniProxy.RateGame();
			break;
		}
		default:
			break;
		}
		return true;
	}

	@Override
	public void onSubmitLeaderBoard(String rank, int value) {

	}

	@Override
	public void onPayResult(boolean success, int index, String psudocode) {
		// Success reports g.i(7) and failure reports g.i(8) for the same item index; psudocode is
		// logged in both cases.
		if ( success == true )
		{
			g.f(index, g.i(7));
		}
		else
		{
			g.f(index, g.i(8));
		}
		Log.i(TAG, psudocode);
	
	}

	@Override
	public void onSubmitAchievement(String achievement, float percent) {

	}

	@Override
	public void onEventRecord(final String event) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MobclickAgent.onEvent(mActivity,event); 
			}
		});
		
	}

	@Override
	public void onEventRecord(final String event, final String msg) {
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				MobclickAgent.onEvent(mActivity,event,msg);
			}
		});	
	}

	@Override
	public void onEventRecordBegin(final String event) {
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				MobclickAgent.onEventBegin(mActivity,event);
			}
		});
	}

	@Override
	public void onEventRecordEnd(final String event) {
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				MobclickAgent.onEventEnd(mActivity,event);
			}
		});
	}

	@Override
	public void showProgressDialog() {

	}

	@Override
	public void dismissProgressDialog() {

	}

	@Override
	public void onInterstitialAd() {

	}
	
	public void ExitGame()
	{
		mActivity.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
		        // Shows the billing SDK's exit confirmation. Confirming finishes the activity,
		        // kills the process and calls System.exit; cancelling only shows a toast.
		        GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
		            public void onConfirmExit() {	            
		            	mActivity.finish();
		            	android.os.Process.killProcess(android.os.Process.myPid());
		            	System.exit(0);
		            }
		            public void onCancelExit() {
		                Toast.makeText(mActivity, "取消退出", Toast.LENGTH_SHORT).show();
		            }
		            
		        });				
			}
		});
	}
	
	public void OpenURL(String url)
	{
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	private void GameStartImpl()
	{
		// States 2, 3 and 4 decide which ISP names go to g.OnConsole, and state 2 sends two names.
		// Any other state sends nothing, and InitIspSDK runs in every case.
		int state = mWelsatecPay.GetState();
		switch(state)
		{
		case 2:
		{
			g.OnConsole("Isp", "ChinaMobile");
			g.OnConsole("Isp", "Migu");	
			break;
		}
		case 3:
		{
			g.OnConsole("Isp", "ChinaUnicom");
			break;
		}
		case 4:
		{
			g.OnConsole("Isp", "ChinaTelecom");
			break;
		}		
		default:
			break;
		}
		
		mWelsatecPay.InitIspSDK();
	}
	
	private void GameStart()
	{
		// onGameRequest returns false for SE_GAME_START at once, before this runnable has run on
		// the UI thread.
		mActivity.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				
				GameStartImpl();
			}
		});
		
	}

	public void ShowInputDialog(final int title)
	{
		mActivity.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				// The layout is inflated without a parent, and the dialog created from this
				// builder takes it as its content. onClick later finds editText_prompt through
				// that dialog.
				View v= LayoutInflater.from(mActivity).inflate(R.layout.input_view,null);				
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		        builder.setTitle(title);
		        builder.setIcon(R.drawable.ic_launcher);
		        builder.setView(v);		        
		        // Both buttons report to this class's onClick, which acts only on the positive
		        // button, so cancel just closes the dialog.
		        builder.setPositiveButton(R.string.confirm, SpaceRacing.this);
		        builder.setNegativeButton(R.string.cancel, SpaceRacing.this);
		        
				builder.create().show();  
			}
		});
	}
	
    /**
     * Takes literal text; the overload below takes a string resource id.
     */
    void ShowToastText(final String textinfo)
    {
		mActivity.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				Toast.makeText(mActivity, textinfo, Toast.LENGTH_SHORT).show();   	
			}
		});
    }
    
    void ShowToastText(final int textinfo)
    {
		mActivity.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				Toast.makeText(mActivity, textinfo, Toast.LENGTH_SHORT).show();   	
			}
		});
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == AlertDialog.BUTTON_POSITIVE)
		{
			AlertDialog ad = (AlertDialog)dialog;
			EditText view = ad.findViewById(R.id.editText_prompt);
			String message = view.getText().toString();
			// Empty input is dropped. Otherwise the text and its character count go to
			// g.OnInputText, for example "abc" with 3.
			if (message.length() > 0)
			{
				g.OnInputText(message,message.length());
			}
        } 
	}

	/**
	 * This method and the two below give the pay layer, through GameDelegate, the activity and the
	 * resource ids it needs for its UI.
	 */
	@Override
	public Activity GetActivity() 
	{
		return mActivity;
	}

	@Override
	public int GetGameIcon() 
	{
		return R.drawable.ic_launcher;
	}

	@Override
	public int GetIapCloseString() 
	{
		return R.string.closeiap;
	}

	@Override
	public void otherPay(int item)
	{
		
	}
}
