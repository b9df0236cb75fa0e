/*
 * Shows a single search box, built in code, as the whole fragment view; getEtSearch returns null
 * until onCreateView has run and a new box after each view recreation.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** 舆情: 搜索框 */
public class PublicOpinionFragment extends Fragment {
	private EditText etSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		etSearch = new EditText(getActivity());
		return etSearch;
	}

	public EditText getEtSearch() {
		return etSearch;
	}
}
