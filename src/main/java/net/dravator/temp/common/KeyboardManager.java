/*
 * Eagerly created singleton that hides the soft keyboard for a given window token.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {
	private static KeyboardManager instance = new KeyboardManager();

	public static KeyboardManager getInstance() {
		return instance;
	}

	public void hidenSoftKeyboard(Context context, IBinder windowToken) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard however it was shown.
		manager.hideSoftInputFromWindow(windowToken, 0);
	}
}
