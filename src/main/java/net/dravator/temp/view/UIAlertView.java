/*
 * Shows a one-line notice with a left icon and hides it 2 seconds later, with the view itself
 * acting as the hide task.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 提示: 显示图标与文字, 片刻后隐藏 */
public class UIAlertView extends TextView implements Runnable {

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show(int drawableId, int stringId) {
		setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		setText(stringId);
		setVisibility(VISIBLE);
		// Cancels the previous hide, so a second show gets its full 2 seconds.
		removeCallbacks(this);
		postDelayed(this, 2000);
	}

	@Override
	public void run() {
		setVisibility(GONE);
	}
}
