/*
 * Returns the title bar colour resource; skinIndex is ignored, so every index gives title_bg.
 */
package net.dravator.temp.help;

import net.dravator.d1008.R;

public class Utils {

	/** 标题栏背景, 目前只有一套皮肤 */
	public static int getHomeTitleTxtColor(int skinIndex) {
		return R.color.title_bg;
	}
}
