package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.ConventGridFragment;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.HomeAdvCarouselFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	private static String title(FragmentHomeActivity activity) {
		return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
	}

	/** Taps the left-menu row with this title. */
	private static void openColumn(FragmentHomeActivity activity, String title) {
		activity.findViewById(R.id.btnBack).performClick();
		ListView columns = (ListView) activity.menu.getChildAt(0);
		for (int i = 0; i < columns.getAdapter().getCount(); i++) {
			if (title.equals(((ShowLinkedModel) columns.getAdapter().getItem(i)).getTitle())) {
				columns.getAdapter().getView(i, null, columns).performClick();
			}
		}
		settle();
	}

	@Test
	public void startShowsAppNameAndHomeStyle() {
		FragmentHomeActivity activity = start();
		assertEquals("Dravator News", title(activity));
		assertTrue(activity.mainView.getCurrentFragment() instanceof HomeFragment);
		assertEquals(9, ((ShowLinkedModel[]) new Gson().fromJson(new Gson().toJson(UIApplication.application.getParam("homeItems")), ShowLinkedModel[].class)).length);
	}

	@Test
	public void startOpensTheHomeItem() {
		setting("rootId", "2");
		FragmentHomeActivity activity = start();
		NewsPageFragment home = (NewsPageFragment) activity.mainView.getCurrentFragment();
		assertTrue(home.isHomeTemp);
		assertEquals("Dravator News", title(activity));
		assertNull(UIApplication.application.getParam("homeItems"));
	}

	@Test
	public void startOfflineShowsTheHomeStyle() {
		setting("homeStyle", "carousel");
		offline();
		FragmentHomeActivity activity = start();
		assertTrue(activity.mainView.getCurrentFragment() instanceof HomeAdvCarouselFragment);
		assertEquals("Dravator News", title(activity));
	}

	@Test
	public void menusOpenColumnsAndSwitchTitles() {
		FragmentHomeActivity activity = start();
		activity.menu.setMode(1);
		activity.findViewById(R.id.btnBack).performClick();
		assertEquals(2, activity.menu.getMode());
		assertEquals(0, activity.menu.getTouchModeAbove());
		assertEquals(View.VISIBLE, activity.menu.getChildAt(0).getVisibility());

		openColumn(activity, "Lists");
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventListFragment);
		assertEquals("Lists", title(activity));
		assertEquals(View.VISIBLE, activity.mainView.getVisibility());

		openColumn(activity, "Topic");
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMHomeFragment);
		assertEquals("Topic", title(activity));

		openColumn(activity, "Saying");
		activity.menu.setMode(0);
		activity.findViewById(R.id.btnRight).performClick();
		assertEquals(2, activity.menu.getMode());
		assertEquals(View.VISIBLE, activity.menu.getChildAt(1).getVisibility());
	}

	@Test
	public void localEntryShowsOnlyOnTheHomePage() {
		FragmentHomeActivity activity = start();
		View local = activity.findViewById(R.id.tvLocal);
		assertEquals(View.VISIBLE, local.getVisibility());
		local.performClick();
		assertEquals(LocalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		openColumn(activity, "Grid");
		assertEquals(View.GONE, local.getVisibility());
	}

	@Test
	public void localEntryStaysHiddenWhenSwitchedOff() {
		setting("localShow", "false");
		assertEquals(View.GONE, start().findViewById(R.id.tvLocal).getVisibility());
	}

	@Test
	public void eachModuleTypeGivesItsPage() {
		FragmentHomeActivity activity = start();
		String[] types = { "100001", "100002", "100003", "100004", "100005", "100006", "100007", "100008" };
		Class<?>[] pages = { ConventListFragment.class, ConventGridFragment.class, NMTxtNewsFragment.class, NMTxtNewsFragment.class,
				NewsPageFragment.class, NMHomeFragment.class, PublicOpinionFragment.class, SayingFragment.class };
		for (int i = 0; i < types.length; i++) {
			ShowLinkedModel model = new Gson().fromJson("{'title':'T','showModuleType':'" + types[i] + "'}", ShowLinkedModel.class);
			assertEquals(pages[i], TemplateLogic.skipToTemplate(activity, model, 2).getClass());
		}
		ShowLinkedModel outLink = new Gson().fromJson("{'isOutLink':1,'outLink':'http://localhost/a','hasComParam':1}", ShowLinkedModel.class);
		assertTrue(TemplateLogic.skipToTemplate(activity, outLink, 2) instanceof WapFragment);
	}
}
