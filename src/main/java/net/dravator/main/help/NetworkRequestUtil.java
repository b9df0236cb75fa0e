/*
 * Delegates the connectivity check to UIApplication; the application context must be a
 * UIApplication or the cast fails.
 */
package net.dravator.main.help;

import android.content.Context;

import net.dravator.temp.application.UIApplication;

public class NetworkRequestUtil {

	public static boolean isNetWorkConnected(Context context) {
		return ((UIApplication) context.getApplicationContext()).isHasNetWork();
	}
}
