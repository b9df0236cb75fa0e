/*
 * Text view for an empty list that its owner, such as a BaseFragment subclass, toggles between
 * VISIBLE and GONE.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 无数据提示 */
public class UINotDataView extends TextView {

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void gone() {
		setVisibility(GONE);
	}
}
