/*
 * Gson shape for an object whose data member is a link-model list.
 */
package net.dravator.temp.bean;

import java.util.List;

public class ShowLinkedModelList {
	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}
}
