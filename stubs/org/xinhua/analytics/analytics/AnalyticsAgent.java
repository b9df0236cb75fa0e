package org.xinhua.analytics.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/** Stand-in for the analytics service's agent: it logs each page and its time on screen. */
public class AnalyticsAgent {
	private static final HashMap<String, Long> starts = new HashMap<String, Long>();

	public static void onPageStart(Context context, String page) {
		starts.put(page, SystemClock.uptimeMillis());
		Log.i("AnalyticsAgent", "start " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Long start = starts.remove(page);
		Log.i("AnalyticsAgent", "end " + page + (start == null ? "" : " after " + (SystemClock.uptimeMillis() - start) + " ms"));
	}
}
