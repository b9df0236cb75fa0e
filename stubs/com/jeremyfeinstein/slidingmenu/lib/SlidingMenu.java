package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu side-menu library (not served as a plain jar). It holds the content,
 * a left menu and a right menu, the mode (0 left, 1 right, 2 both) and the touch mode (0 margin,
 * 1 full screen, 2 none), and shows one of the three views at a time; it draws no sliding.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0, RIGHT = 1;
	private View content, menu, secondaryMenu;
	private int mode = LEFT, touchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		content = set(content, view);
		showContent();
	}

	public void setMenu(View view) {
		menu = set(menu, view);
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu = set(secondaryMenu, view);
	}

	private View set(View old, View view) {
		removeView(old);
		addView(view);
		view.setVisibility(GONE);
		return view;
	}

	/**
	 * Any int is stored here, unlike SlidingMenu, whose setMode throws IllegalStateException for
	 * anything but LEFT, RIGHT or LEFT_RIGHT.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public int getTouchModeAbove() {
		return touchModeAbove;
	}

	public void showMenu() {
		if (mode != RIGHT) show(menu);
	}

	public void showSecondaryMenu() {
		if (mode != LEFT) show(secondaryMenu);
	}

	public void showContent() {
		show(content);
	}

	private void show(View view) {
		for (View v : new View[] { content, menu, secondaryMenu }) {
			if (v != null) v.setVisibility(v == view ? VISIBLE : GONE);
		}
	}
}
