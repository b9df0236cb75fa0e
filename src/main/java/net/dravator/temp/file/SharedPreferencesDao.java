/*
 * Stores whether the home guide has been shown as the boolean key "homeLead" in the file
 * SharedPreferencesBase opens, which reads false until something saves it.
 */
package net.dravator.temp.file;

import android.content.Context;

public class SharedPreferencesDao {

	/** 首页引导是否已显示过 */
	public static boolean getHomeLead(Context context) {
		return SharedPreferencesBase.getInstance(context).preferences.getBoolean("homeLead", false);
	}

	public static void saveHomeLead(Context context, boolean homeLead) {
		SharedPreferencesBase.getInstance(context).preferences.edit().putBoolean("homeLead", homeLead).apply();
	}
}
