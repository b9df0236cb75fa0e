/*
 * Application singleton set up in onCreate: it exposes itself through a static field, initializes
 * the image loader, and fills the server prefix and app id that requests read. It also holds an
 * in-memory key-value map shared by screens, such as homeItems, which is lost with the process.
 */
package net.dravator.temp.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import net.dravator.d1008.R;
import net.dravator.temp.data.TempHttpParams;

public class UIApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	public static UIApplication application;

	public static int skinIndex = 0;

	private HashMap<String, Object> params = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		// Must run before any adapter calls displayImage.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 读取配置: 服务器地址与应用ID
		TempHttpParams.appConfing[0] = getString(R.string.server_url);
		TempHttpParams.appConfing[1] = getString(R.string.app_id);
	}

	public static Context getInstance() {
		return application;
	}

	public boolean isHasNetWork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		return info != null && info.isConnected();
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public void removeParam(String key) {
		params.remove(key);
	}
}
