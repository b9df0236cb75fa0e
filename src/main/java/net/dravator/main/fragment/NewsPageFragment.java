/*
 * Requests the child columns of one id, turns each into a fragment with TemplateLogic type 2, and
 * hands the fragments and their titles to BasePageFragment.addData. The loading indicator is shown
 * during the request and hidden whatever the outcome. On teardown it removes the child fragments
 * it added.
 */
package net.dravator.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.bean.ShowLinkedModel;

/** page 模板: 取子栏目, 每个子栏目一页 */
public class NewsPageFragment extends BasePageFragment {
	/** 是否在首页加载 */
	public boolean isHomeTemp;
	/**
	 * Sent as the id parameter of General/GetShowById.
	 */
	private String id;

	public NewsPageFragment(String id) {
		this.id = id;
	}

	@Override
	protected void init() {
		super.init();
		proloading.setVisibility(View.VISIBLE);
		final ShowLinkedModelAction action = new ShowLinkedModelAction(getActivity());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "General/GetShowById");
		params.put("id", id);
		action.setRequestParams(params);
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				ArrayList<Fragment> fragments = new ArrayList<Fragment>();
				ArrayList<Object> titles = new ArrayList<Object>();
				ArrayList<ShowLinkedModel> items = (ArrayList<ShowLinkedModel>) action.getData();
				// A failed or empty response still reaches addData, with empty lists.
				if (items != null) {
					for (ShowLinkedModel item : items) {
						Fragment fragment = TemplateLogic.skipToTemplate(getActivity(), item, 2);
						// Titles are added only alongside a fragment, keeping both lists
						// index-aligned; models with unknown types are dropped.
						if (fragment != null) {
							fragments.add(fragment);
							titles.add(item.getTitle());
						}
					}
				}
				addData(fragments, titles);
			}
		});
		action.execute(true);
	}

	/** 子页面加在 Activity 的 FragmentManager 中, 随本页一起移除, 以免下一个 page 模板取回旧页面 */
	@Override
	public void onDestroyView() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < pagerFragmentAdapter.getCount(); i++) {
			if (pagerFragmentAdapter.getItem(i).isAdded()) {
				transaction.remove(pagerFragmentAdapter.getItem(i));
			}
		}
		// commitAllowingStateLoss avoids an exception when this runs after state has been saved.
		transaction.commitAllowingStateLoss();
		super.onDestroyView();
	}
}
