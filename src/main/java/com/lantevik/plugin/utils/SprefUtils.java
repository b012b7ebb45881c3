/*
 * Gives static access to one SharedPreferences file in private mode. init must run first, because
 * every getter and setter reads the field it sets and would otherwise hit a null.
 */
package com.lantevik.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the one preferences file named in init.
 */
public class SprefUtils {
	private static SharedPreferences preferences;

	public static void init(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean getBool(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static void putBool(String key, boolean value) {
		// commit writes before it returns, and its success result is dropped.
		preferences.edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
