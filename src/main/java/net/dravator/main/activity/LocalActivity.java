/*
 * Shows a single text page, and offers a static helper that starts any activity class with
 * optional extras.
 */
package net.dravator.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.dravator.d1008.R;

/** 本地页 */
public class LocalActivity extends Activity {

	/**
	 * Extras are attached only for a non-null bundle; no FLAG_ACTIVITY_NEW_TASK is added, so pass
	 * an Activity context.
	 */
	public static void launcher(Context context, Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(context, activity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView page = new TextView(this);
		page.setText(R.string.local_page);
		setContentView(page);
	}
}
