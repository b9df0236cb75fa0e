/*
 * Binds ShowLinkedModel rows, with the icon from imgUrl and the text from title, and opens the
 * matching template in the home screen when a row is tapped.
 */
package net.dravator.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.dravator.d1008.R;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.adapter.UIBaseAdapter;
import net.dravator.temp.bean.ShowLinkedModel;

/** 链接模型列表, 点击打开对应页面 */
public class ConventAdapter extends UIBaseAdapter<ShowLinkedModel> {

	public ConventAdapter(Context context) {
		super(context, R.layout.convert_grid_item_layout, new int[] { R.id.ivIcon, R.id.ivActivityTxt }, ShowLinkedModel.class, new String[] { "imgUrl", "title" });
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every bind so a recycled row opens its current item; type 1 needs context to be a
		// FragmentHomeActivity whose mainView exists.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TemplateLogic.skipToTemplate((Activity) context, getItem(position), 1);
			}
		});
		return view;
	}
}
