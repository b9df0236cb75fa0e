/*
 * Hosts a ChildViewPager over BigImageAdapter pages plus a timer that advances them. With two or
 * more items the adapter holds one copy at each end (three items give five pages). Pages 1..n are
 * therefore real, paging starts on 1, and landing on a copy jumps silently to its real twin. The
 * view itself is the Runnable, posted every 4 seconds while playing is true.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.bean.ShowLinkedModel;

/** 首页轮播头: 循环翻页, 自动播放, 点击时回调数据中的位置 */
public class HomeTravelView extends FrameLayout implements ViewPager.OnPageChangeListener, Runnable {
	private ChildViewPager viewPager;
	private BigImageAdapter<ShowLinkedModel> adapter;
	private ArrayList<ShowLinkedModel> alAdvertinfos;
	private LargeSlideControl.CallBackViewPagerOnclickListener listener;
	private boolean playing;

	public HomeTravelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ChildViewPager(context);
		addView(viewPager);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch() {
				if (listener != null && alAdvertinfos != null && !alAdvertinfos.isEmpty()) {
					int n = alAdvertinfos.size();
					// Maps a page to its data index: with n=3, pages 1, 2 and 3 give 0, 1 and 2,
					// page 0 (copy of the last) gives 2, and page 4 gives 0.
					listener.callback(n < 2 ? 0 : (viewPager.getCurrentItem() - 1 + n) % n);
				}
			}
		});
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPagerOnclickListener(LargeSlideControl.CallBackViewPagerOnclickListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public List<Object> getAlAdvertinfos() {
		return (List<Object>) (List<?>) alAdvertinfos;
	}

	public void setData(ArrayList<ShowLinkedModel> list) {
		alAdvertinfos = list;
		adapter = new BigImageAdapter<ShowLinkedModel>(getContext());
		adapter.addList(list);
		// Drops the old pages before the new adapter is attached; list must be non-null because
		// its size is read below.
		viewPager.removeAllViews();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(list.size() < 2 ? 0 : 1, false);
	}

	public void executeStartPlay() {
		// Clears any pending tick first, so repeated starts never run two timers.
		executeStopPlay();
		playing = true;
		postDelayed(this, 4000);
	}

	public void executeStopPlay() {
		playing = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (playing && adapter != null && adapter.getCount() > 1) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
		// Rescheduled only while playing, so executeStopPlay ends the loop.
		if (playing) postDelayed(this, 4000);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 停在首尾副本时跳到对应的真实页
		int count = adapter == null ? 0 : adapter.getCount();
		if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
			if (viewPager.getCurrentItem() == 0) {
				// With count 5, idling on page 0 jumps to 3 and idling on page 4 jumps to 1, both
				// without animation.
				viewPager.setCurrentItem(count - 2, false);
			} else if (viewPager.getCurrentItem() == count - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
