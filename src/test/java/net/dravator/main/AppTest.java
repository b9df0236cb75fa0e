/*
 * Base for the app's Robolectric tests. Every test launches the home activity from the launcher
 * intent against one local NewsServer, then drives it through preferences, taps and pulls. After
 * any call that starts requests, settle lets the background work finish and the main looper
 * deliver the results. offline changes both the connectivity state and the server address, so the
 * app sees no network and any request it still makes misses the test server.
 */
package net.dravator.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.NewsServer;

/** Runs the app from its launcher intent against stubs/server on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Shared by all tests in the JVM and started once, on a port the system picks.
	 */
	private static HttpServer server;
	protected ActivityController<FragmentHomeActivity> controller;
	protected FragmentHomeActivity activity;

	@Before
	public void pointAtServer() throws IOException {
		if (server == null) server = NewsServer.start(0);
		// Reset before every test because offline and some tests overwrite the address.
		TempHttpParams.appConfing[0] = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	protected FragmentHomeActivity start() {
		Intent launcher = UIApplication.application.getPackageManager().getLaunchIntentForPackage(UIApplication.application.getPackageName());
		// setup takes the activity up to resumed and visible, and settle then lets the first
		// requests complete.
		controller = Robolectric.buildActivity(FragmentHomeActivity.class, launcher).setup();
		settle();
		return activity = controller.get();
	}

	/** Opens a linked item, given as JSON, in the main view as a tap does. */
	protected void open(String item) {
		// Gson parses the single-quoted JSON these tests use.
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson(item, ShowLinkedModel.class), 1);
		settle();
	}

	/** Lets requests finish and their results reach the main thread, with half a second of the app's clock. */
	protected static void settle() {
		// 25 rounds of 20 ms move the looper clock by 500 ms, and the real sleep gives request
		// threads time to answer.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void setting(String key, String value) {
		SharedPreferencesBase.getInstance(UIApplication.application).saveStrParams(key, value);
	}

	/** No network, and the server cannot be reached. */
	protected static void offline() {
		shadowOf((ConnectivityManager) UIApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Points requests away from the test server to port 1.
		TempHttpParams.appConfing[0] = "http://localhost:1/";
	}

	protected int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected String title() {
		return text(activity.mainView, R.id.tvTitle);
	}

	static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant and x is fixed at 10, so only y and the
		// action vary.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** Pulls the view down, below a banner. */
	static void pullDown(View view) {
		// A 150 px drag down, from y=250 to y=400.
		touch(view, MotionEvent.ACTION_DOWN, 250);
		touch(view, MotionEvent.ACTION_MOVE, 400);
		touch(view, MotionEvent.ACTION_UP, 400);
		settle();
	}
}
