/*
 * Java face of the native library: onCreate must load library "game" before any native method here
 * is called, or those calls throw UnsatisfiedLinkError.
 */
package com.welsatec.util;

/**
 * The game's native library as Java sees it.
 */
public class g {
	public static void onCreate()
	{
		System.loadLibrary("game");
	}

	/** Tells the game how purchase iapIndex ended; result is a code from i. */
	public static native void f(int iapIndex, int result);

	/** The game's result code for message 7 (paid) or 8 (not paid). */
	public static native int i(int msg);

	public static native void OnConsole(String key, String value);

	/** Hands typed text to the game. */
	public static native void OnInputText(String text, int length);
}
