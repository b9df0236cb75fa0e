/*
 * A horizontal strip of equal-width text tabs, one per ViewPager page, built from the pager
 * adapter's titles. Tapping a tab moves the pager. The highlight follows only what is passed to
 * onPageSelected, since the view does not listen to the pager itself.
 */
package net.dravator.main.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.d1008.R;

/** 标签栏: 每页一个标签, 点击切换页面, 选中的标签随页面变化 */
public class PagerSlidingTabView extends LinearLayout {

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(final ViewPager viewPager) {
		// Tabs are rebuilt from scratch, so call this again after the page count changes; the
		// pager must already have an adapter.
		removeAllViews();
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(viewPager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		onPageSelected(viewPager.getCurrentItem());
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
