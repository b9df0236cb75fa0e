package com.chinainternetthings.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the XListView pull-to-refresh list (not served by any registry). It keeps one header
 * of its own (position 0) that holds the views given to addXHeadView; pulling down at the top
 * calls onRefresh, and the footer, shown while load-more is enabled, calls onLoadMore when tapped.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final LinearLayout header;
	private final TextView footer;
	private IXListViewListener listener;
	private float downY = -1;
	private boolean refreshing, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setText("...");
		footer.setPadding(0, 30, 0, 30);
		footer.setVisibility(GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loading && listener != null) {
					loading = true;
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void addXHeadView(View view, boolean show) {
		header.addView(view);
		view.setVisibility(show ? VISIBLE : GONE);
	}

	public void showHeadView() {
		setHeadVisibility(VISIBLE);
	}

	public void hideHeadView() {
		setHeadVisibility(GONE);
	}

	private void setHeadVisibility(int visibility) {
		for (int i = 0; i < header.getChildCount(); i++) {
			header.getChildAt(i).setVisibility(visibility);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && ev.getY() - downY > 100 && !refreshing && listener != null) {
			refreshing = true;
			listener.onRefresh();
		}
		return super.dispatchTouchEvent(ev);
	}
}
