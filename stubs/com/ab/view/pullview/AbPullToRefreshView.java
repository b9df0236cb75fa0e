package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh layout of the "ab" Android library (not served by any
 * registry). It wraps one GridView or ListView: a pull down while the content is at its top calls
 * the header listener, a pull up at its end calls the footer listener, each while enabled and not
 * already running.
 */
public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean pullRefreshEnable = true, loadMoreEnable = true, refreshing, loading;
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshFinish() {
		refreshing = false;
	}

	public void onFooterLoadFinish() {
		loading = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			if (dy > 100 && pullRefreshEnable && !refreshing && !getChildAt(0).canScrollVertically(-1) && headerListener != null) {
				refreshing = true;
				headerListener.onHeaderRefresh(this);
				return true;
			}
			if (dy < -100 && loadMoreEnable && !loading && !getChildAt(0).canScrollVertically(1) && footerListener != null) {
				loading = true;
				footerListener.onFooterLoad(this);
				return true;
			}
		}
		return false;
	}
}
