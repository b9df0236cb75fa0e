/*
 * Shows a single input box, built in code, as the fragment view, and lets the host hide the soft
 * keyboard through KeyboardManager using the box's window token.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.dravator.temp.common.KeyboardManager;

/** 说说: 输入框 */
public class SayingFragment extends Fragment {
	private EditText etInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		etInput = new EditText(getActivity());
		return etInput;
	}

	public void hideKeyBord() {
		// Skipped before the view exists.
		if (etInput != null) {
			KeyboardManager.getInstance().hidenSoftKeyboard(getActivity(), etInput.getWindowToken());
		}
	}
}
