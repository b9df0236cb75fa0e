/*
 * Binds NewsModel fields to views purely through UIBaseAdapter's id-to-field mapping, adding no
 * behavior of its own.
 */
package net.dravator.main.adapter;

import android.content.Context;

import net.dravator.temp.adapter.UIBaseAdapter;
import net.dravator.temp.bean.NewsModel;

public class NMNewsModleAdapter extends UIBaseAdapter<NewsModel> {

	public NMNewsModleAdapter(Context context, int layoutId, int[] viewIds, Class<NewsModel> type, String[] fieldNames) {
		super(context, layoutId, viewIds, type, fieldNames);
	}
}
