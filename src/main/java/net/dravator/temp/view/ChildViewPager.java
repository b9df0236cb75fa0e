/*
 * On each press the pager records where the finger landed and stops its parent from intercepting,
 * so a surrounding list cannot take over horizontal drags. On release it compares the release
 * point with the press point, and if both axes moved less than the touch slop, it treats the
 * gesture as a tap.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** 嵌在列表中的 ViewPager: 自己处理横向滑动, 点击(未拖动)时回调 onSingleTouch */
public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// With a slop of 8 px, down at (10,10) and up at (15,12) is a tap, while up at (30,10)
			// is a swipe.
			if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
		}
		// Every event still reaches ViewPager, so paging keeps working after a tap.
		return super.onTouchEvent(event);
	}
}
