package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.view.UITabViewPager;

import org.junit.Test;

public class PageTest extends AppTest {

	private static void open(FragmentHomeActivity activity, int id) {
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson("{'linkedDataId':" + id + ",'title':'Page','showModuleType':'100005'}", ShowLinkedModel.class), 1);
		settle();
	}

	private static void assertMenu(FragmentHomeActivity activity, int mode, int touchMode) {
		assertEquals(mode, activity.menu.getMode());
		assertEquals(touchMode, activity.menu.getTouchModeAbove());
	}

	@Test
	public void pageShowsATabPerChildAndMovesTheMenuWithThePage() {
		setting("rootId", "2");
		FragmentHomeActivity activity = start();
		open(activity, 7);
		NewsPageFragment page = (NewsPageFragment) activity.mainView.getCurrentFragment();
		PagerSlidingTabView tabs = activity.findViewById(R.id.tabTVNavigation);
		UITabViewPager pager = activity.findViewById(R.id.viewPager);
		assertEquals(View.GONE, activity.findViewById(R.id.proloading).getVisibility());
		assertEquals(3, tabs.getChildCount());
		assertEquals("Latest", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Lists", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertMenu(activity, 0, 1);

		tabs.getChildAt(1).performClick();
		settle();
		assertEquals(1, page.currentPage());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertMenu(activity, 0, 2);
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1") instanceof ConventListFragment);

		pager.setCurrentItem(2);
		settle();
		assertTrue(tabs.getChildAt(2).isSelected());
		assertMenu(activity, 1, 1);
		pager.setCurrentItem(0);
		settle();
		assertMenu(activity, 0, 1);
	}

	@Test
	public void pageWithOneOrNoChildLeavesBothMenus() {
		FragmentHomeActivity activity = start();
		open(activity, 98);
		assertEquals(1, ((PagerSlidingTabView) activity.findViewById(R.id.tabTVNavigation)).getChildCount());
		assertMenu(activity, 2, 1);
		activity.menu.setMode(0);
		open(activity, 99);
		assertMenu(activity, 2, 1);
	}
}
