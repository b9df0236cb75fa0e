/*
 * A ConventAdapter for the home list whose addList takes untyped elements.
 */
package net.dravator.main.adapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.bean.ShowLinkedModel;

/** 首页列表, 行为 ShowLinkedModel */
public class HomeAdapter extends ConventAdapter {

	public HomeAdapter(FragmentHomeActivity activity) {
		super(activity);
	}

	@SuppressWarnings("unchecked")
	public void addList(ArrayList<Object> list) {
		// Elements are not checked here and must be ShowLinkedModel; notify is false, so the
		// caller must call notifyDataSetChanged.
		addAll((List<ShowLinkedModel>) (List<?>) list, false);
	}
}
