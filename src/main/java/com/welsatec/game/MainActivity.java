/*
 * Starts the game: builds a SpaceRacing, runs its OnCreate with the saved state, gives it the
 * system vibrator, then registers it with JniProxy so native calls reach it.
 */
package com.welsatec.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.welsatec.util.JniProxy;

/**
 * The start: hands the game a SpaceRacing to reach Android through.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SpaceRacing spaceRacing = new SpaceRacing(this);
		spaceRacing.OnCreate(savedInstanceState);
		spaceRacing.SetVibrator((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
		JniProxy.Init(this, spaceRacing);
	}
}
