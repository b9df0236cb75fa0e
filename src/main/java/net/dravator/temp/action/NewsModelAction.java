/*
 * Parses the response's data list into NewsModel objects; the caller sets the action and
 * parameters.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.bean.NewsModel;

public class NewsModelAction extends BaseAction {

	public NewsModelAction(Context context) {
		super(context);
	}

	@Override
	protected Object parse(String json) {
		return parseList(json, NewsModel.class);
	}
}
