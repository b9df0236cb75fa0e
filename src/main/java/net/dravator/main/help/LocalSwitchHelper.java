/*
 * Reads whether the local entry is shown from the localShow preference, defaulting to the
 * local_show resource.
 */
package net.dravator.main.help;

import android.content.Context;

import net.dravator.d1008.R;
import net.dravator.temp.file.SharedPreferencesBase;

public class LocalSwitchHelper {
	private Context context;

	public LocalSwitchHelper(Context context) {
		this.context = context;
	}

	/** 是否显示本地入口 */
	public boolean isLocalShow() {
		// parseBoolean is true only for true in any letter case; any other text gives false.
		return Boolean.parseBoolean(SharedPreferencesBase.getInstance(context).getStrParams("localShow", context.getString(R.string.local_show)));
	}
}
