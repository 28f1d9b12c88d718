/*
 * Stand-in for the game's native library (the engine and the game, not rebuilt here). It
 * implements the natives of com.welsatec.util.g and writes what the game was told to
 * android.util.Log under the tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void LogGame(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"),
		(*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_f(JNIEnv *env, jclass cls, jint iapIndex, jint result)
{
	char message[64];
	snprintf(message, sizeof message, "f %d %d", iapIndex, result);
	LogGame(env, message);
}

JNIEXPORT jint JNICALL Java_com_welsatec_util_g_i(JNIEnv *env, jclass cls, jint msg)
{
	return msg;
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_OnConsole(JNIEnv *env, jclass cls, jstring key, jstring value)
{
	char message[512];
	const char *k = (*env)->GetStringUTFChars(env, key, NULL);
	const char *v = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(message, sizeof message, "OnConsole %s %s", k, v);
	(*env)->ReleaseStringUTFChars(env, key, k);
	(*env)->ReleaseStringUTFChars(env, value, v);
	LogGame(env, message);
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_OnInputText(JNIEnv *env, jclass cls, jstring text, jint length)
{
	char message[512];
	const char *t = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(message, sizeof message, "OnInputText %s %d", t, length);
	(*env)->ReleaseStringUTFChars(env, text, t);
	LogGame(env, message);
}
