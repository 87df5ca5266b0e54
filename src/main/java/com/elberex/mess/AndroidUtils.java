/*
 * Two static helpers that read or write one boolean in a private SharedPreferences file; a missing
 * key reads as def, and apply queues the write instead of finishing it before returning.
 */
package com.elberex.mess;

import android.content.Context;

/**
 * Booleans in the SharedPreferences store named by file, which the game reads as MESS_PREFS.
 */
public class AndroidUtils {

	public static boolean PrefReadBool(Context context, String file, String key, boolean def) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
	}

	public static void PrefWriteBool(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
}
