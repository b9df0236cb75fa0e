/*
 * Holds only a callback interface for carousel image clicks.
 */
package net.dravator.temp.adv;

public class LargeSlideControl {

	/** 轮播图点击, position 为数据中的位置 */
	public interface CallBackViewPagerOnclickListener {
		void callback(int position);
	}
}
