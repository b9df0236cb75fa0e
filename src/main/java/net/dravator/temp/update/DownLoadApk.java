/*
 * Hands a download URL to the system DownloadManager, which fetches it in the background and keeps
 * a notification visible during and after completion; the call itself returns at once.
 */
package net.dravator.temp.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownLoadApk {

	public static void downloadApk(String url, Context context) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
	}
}
