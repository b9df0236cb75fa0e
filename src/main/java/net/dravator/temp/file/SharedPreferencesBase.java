/*
 * Wraps the private preferences file named "temp" for string reads and writes, and every
 * getInstance call builds a fresh wrapper over that same file.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesBase {
	/**
	 * Package-private so SharedPreferencesDao can read and write non-string keys directly.
	 */
	SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences("temp", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		return new SharedPreferencesBase(context);
	}

	public String getStrParams(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveStrParams(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
