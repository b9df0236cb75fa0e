/*
 * Checks the main activity shell: the start title and the home page chosen by the rootId and
 * homeStyle settings, the sliding menus and how they open columns, the local entry button, and the
 * page TemplateLogic builds for every showModuleType. Menus are driven through their buttons, and
 * the left menu's first child is read as the list of columns.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import net.dravator.d1008.R;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.*;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	/** Taps the left-menu row with this title. */
	private void openColumn(String title) {
		// btnBack opens the left menu before its list is searched.
		activity.findViewById(R.id.btnBack).performClick();
		ListView columns = (ListView) activity.menu.getChildAt(0);
		for (int i = 0; i < columns.getCount(); i++) {
			// Every row with a matching title is clicked, not just the first.
			if (title.equals(((ShowLinkedModel) columns.getItemAtPosition(i)).getTitle())) {
				columns.getAdapter().getView(i, null, columns).performClick();
			}
		}
		settle();
	}

	@Test
	public void startShowsAppNameAndHomeStyle() {
		start();
		assertEquals("Dravator News", title());
		assertTrue(activity.mainView.getCurrentFragment() instanceof HomeFragment);
		// The home page stores its nine items as an application parameter.
		assertEquals(9, ((List<?>) UIApplication.application.getParam("homeItems")).size());
	}

	@Test
	public void startOpensTheHomeItem() {
		setting("rootId", "2");
		start();
		// With rootId set, the start page is a news page marked as the home page, and no home
		// items are stored.
		assertTrue(((NewsPageFragment) activity.mainView.getCurrentFragment()).isHomeTemp);
		assertEquals("Dravator News", title());
		assertNull(UIApplication.application.getParam("homeItems"));
	}

	@Test
	public void startOfflineShowsTheHomeStyle() {
		setting("homeStyle", "carousel");
		offline();
		start();
		// Offline, the carousel style still gives its own home fragment.
		assertTrue(activity.mainView.getCurrentFragment() instanceof HomeAdvCarouselFragment);
		assertEquals("Dravator News", title());
	}

	@Test
	public void menusOpenColumnsAndSwitchTitles() {
		start();
		activity.menu.setMode(SlidingMenu.RIGHT);
		activity.findViewById(R.id.btnBack).performClick();
		// The back button switches the menu from right-only to mode 2 and shows the left menu.
		assertEquals(2, activity.menu.getMode());
		assertEquals(0, activity.menu.getTouchModeAbove());
		assertEquals(View.VISIBLE, activity.menu.getChildAt(0).getVisibility());

		openColumn("Lists");
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventListFragment);
		assertEquals("Lists", title());
		assertEquals(View.VISIBLE, activity.mainView.getVisibility());
		openColumn("Topic");
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMHomeFragment);
		assertEquals("Topic", title());

		openColumn("Saying");
		activity.menu.setMode(SlidingMenu.LEFT);
		// From the Saying column, the right button switches the menu from left-only to mode 2 and
		// shows the second child.
		activity.findViewById(R.id.btnRight).performClick();
		assertEquals(2, activity.menu.getMode());
		assertEquals(View.VISIBLE, activity.menu.getChildAt(1).getVisibility());
	}

	@Test
	public void localEntryShowsOnlyOnTheHomePage() {
		start();
		assertEquals(View.VISIBLE, visibility(R.id.tvLocal));
		activity.findViewById(R.id.tvLocal).performClick();
		assertEquals(LocalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		openColumn("Grid");
		// Leaving the home page hides the local entry.
		assertEquals(View.GONE, visibility(R.id.tvLocal));
	}

	@Test
	public void localEntryStaysHiddenWhenSwitchedOff() {
		// The setting is stored as a string, not a boolean.
		setting("localShow", "false");
		start();
		assertEquals(View.GONE, visibility(R.id.tvLocal));
	}

	@Test
	public void eachModuleTypeGivesItsPage() {
		start();
		// Index i holds the page for type 1000(i+1), and types 100003 and 100004 both give
		// NMTxtNewsFragment.
		Class<?>[] pages = { ConventListFragment.class, ConventGridFragment.class, NMTxtNewsFragment.class, NMTxtNewsFragment.class,
				NewsPageFragment.class, NMHomeFragment.class, PublicOpinionFragment.class, SayingFragment.class };
		for (int i = 0; i < pages.length; i++) {
			ShowLinkedModel model = new Gson().fromJson("{'showModuleType':'10000" + (i + 1) + "'}", ShowLinkedModel.class);
			assertEquals(pages[i], TemplateLogic.skipToTemplate(activity, model, 2).getClass());
		}
		// A model flagged isOutLink with no module type gives a WapFragment.
		ShowLinkedModel outLink = new Gson().fromJson("{'isOutLink':1,'outLink':'http://localhost/a'}", ShowLinkedModel.class);
		assertTrue(TemplateLogic.skipToTemplate(activity, outLink, 2) instanceof WapFragment);
	}
}
