/*
 * Parses the response's data list into ShowLinkedModel objects, as used for column and
 * child-column requests.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.bean.ShowLinkedModel;

public class ShowLinkedModelAction extends BaseAction {

	public ShowLinkedModelAction(Context context) {
		super(context);
	}

	@Override
	protected Object parse(String json) {
		return parseList(json, ShowLinkedModel.class);
	}
}
