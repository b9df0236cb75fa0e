/*
 * Binds ShowLinkedModel rows like UIBaseAdapter, then hides image or text views according to two
 * flags.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.dravator.temp.adapter.UIBaseAdapter;
import net.dravator.temp.bean.ShowLinkedModel;

public class ConventGridAdapter extends UIBaseAdapter<ShowLinkedModel> {
	/**
	 * Both default to true, so nothing is hidden until isShowImgOrText is called.
	 */
	private boolean showImg = true, showText = true;

	public ConventGridAdapter(Context context, int layoutId, int[] viewIds, Class<ShowLinkedModel> type, String[] fieldNames) {
		super(context, layoutId, viewIds, type, fieldNames);
	}

	/** 是否显示图片与文字 */
	public void isShowImgOrText(boolean showImg, boolean showText) {
		// Does not call notifyDataSetChanged; the flags take effect as rows are next bound.
		this.showImg = showImg;
		this.showText = showText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		for (int id : viewIds) {
			View child = view.findViewById(id);
			// ImageView children follow showImg and all others follow showText; every bind resets
			// visibility, so recycled rows stay consistent.
			child.setVisibility((child instanceof ImageView ? showImg : showText) ? View.VISIBLE : View.GONE);
		}
		return view;
	}
}
