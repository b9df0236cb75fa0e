/*
 * Checks the screen for a page item (showModuleType '100005'): it must show one tab per child in a
 * PagerSlidingTabView and change the SlidingMenu's mode and touch mode as the shown page changes.
 * Each test calls start() before opening a page through openPage. The first test also sets rootId
 * to 2 before start.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.dravator.d1008.R;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.view.tab.PagerSlidingTabView;

import org.junit.Test;

public class PageTest extends AppTest {

	/**
	 * Only linkedDataId varies, so the number and titles of the tabs depend on the children listed
	 * for that id.
	 */
	private void openPage(int id) {
		open("{'linkedDataId':" + id + ",'title':'Page','showModuleType':'100005'}");
	}

	/**
	 * Both values are compared as raw ints: mode 0 left, 1 right, 2 both; touch mode 0 margin, 1
	 * full screen, 2 none.
	 */
	private void assertMenu(int mode, int touchMode) {
		assertEquals(mode, activity.menu.getMode());
		assertEquals(touchMode, activity.menu.getTouchModeAbove());
	}

	private PagerSlidingTabView tabs() {
		return activity.findViewById(R.id.tabTVNavigation);
	}

	@Test
	public void pageShowsATabPerChildAndMovesTheMenuWithThePage() {
		setting("rootId", "2");
		start();
		openPage(7);
		// The cast fails with ClassCastException if the opened item gives any other fragment.
		NewsPageFragment page = (NewsPageFragment) activity.mainView.getCurrentFragment();
		ViewPager pager = activity.findViewById(R.id.viewPager);
		assertEquals(View.GONE, visibility(R.id.proloading));
		assertEquals(3, tabs().getChildCount());
		assertEquals("Latest", ((TextView) tabs().getChildAt(0)).getText().toString());
		// On the first of three pages the left menu is used with full-screen touch.
		assertMenu(0, 1);

		tabs().getChildAt(1).performClick();
		settle();
		assertEquals(1, page.currentPage());
		assertTrue(tabs().getChildAt(1).isSelected());
		// On a middle page the mode stays left but touch mode becomes 2 (none), so a swipe turns
		// pages instead of opening a menu.
		assertMenu(0, 2);
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// this finds page 1's fragment.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1") instanceof ConventListFragment);

		// Moving the pager directly, not by tab, must move the tab selection too; the last page
		// switches to the right menu.
		pager.setCurrentItem(2);
		settle();
		assertTrue(tabs().getChildAt(2).isSelected());
		assertMenu(1, 1);
		pager.setCurrentItem(0);
		settle();
		assertMenu(0, 1);
	}

	@Test
	public void pageWithOneOrNoChildLeavesBothMenus() {
		start();
		openPage(98);
		// A single tab means the mode is 2 (both). Setting LEFT by hand before opening page 99
		// shows the mode is set again on every page, not kept.
		assertEquals(1, tabs().getChildCount());
		assertMenu(2, 1);
		activity.menu.setMode(SlidingMenu.LEFT);
		openPage(99);
		assertMenu(2, 1);
	}
}
