/*
 * Requests the home style data and returns only its IndexList list, or null when that list is
 * absent.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.data.HomeListParse;

/** 首页列表: general/GetIndexStyle 的 "IndexList" */
public class HomeNewsAction extends BaseAction {

	public HomeNewsAction(Context context) {
		super(context);
		// Put into the default map, so calling setRequestParams afterwards would drop it.
		requestParams.put("action", "general/GetIndexStyle");
	}

	@Override
	protected Object parse(String json) {
		return HomeListParse.AdvRotationParse(json).get("IndexList");
	}
}
