package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.view.ChildViewPager;

import org.junit.Test;

public class NewsListTest extends AppTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private FragmentHomeActivity open(String column) {
		FragmentHomeActivity activity = start();
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson(column, ShowLinkedModel.class), 1);
		settle();
		return activity;
	}

	@Test
	public void newsColumnShowsBannerPagesMoreAndDetail() {
		FragmentHomeActivity activity = open("{'linkedDataId':100,'title':'Headlines','showModuleType':'100004'}");
		ChildViewPager banner = activity.findViewById(R.id.viewPager);
		assertEquals(5, banner.getAdapter().getCount());
		assertEquals(1, banner.getCurrentItem());
		assertEquals("1/3", text((View) banner.getParent(), R.id.tvCurrNum));
		assertEquals("World news 1", text((View) banner.getParent(), R.id.tvTitle));

		ListView list = activity.findViewById(R.id.listView);
		assertEquals(15, list.getAdapter().getCount() - 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("World news 1", text(row, R.id.tvNewsTxt));
		assertEquals("Summary of world news 1", text(row, R.id.tvNewssummary));
		View more = list.getAdapter().getView(16, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		settle();
		assertEquals(17, list.getAdapter().getCount() - 2);
		assertEquals("World news 17", ((NewsModel) list.getAdapter().getItem(17)).getTitle());
		assertEquals(View.GONE, list.getAdapter().getView(18, null, list).getVisibility());

		list.performItemClick(null, 4, 0);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost/outside", link.getDataString());

		long now = android.os.SystemClock.uptimeMillis();
		banner.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		banner.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof WapFragment);
		assertTrue(text(activity.mainView, R.id.tvTitle).matches("World news [123]"));
	}

	@Test
	public void rowTapOpensTheDetailAndASingleBannerHidesTheCounter() {
		FragmentHomeActivity activity = open("{'linkedDataId':101,'title':'Sports','showModuleType':'100004'}");
		assertEquals(1, ((ChildViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.tvCurrNum).getVisibility());
		((ListView) activity.findViewById(R.id.listView)).performItemClick(null, 2, 0);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof WapFragment);
		assertEquals("Sports news 19", text(activity.mainView, R.id.tvTitle));
	}

	@Test
	public void offlineColumnWithoutBannerShowsTheEmptyView() {
		offline();
		FragmentHomeActivity activity = open("{'linkedDataId':99,'title':'None','showModuleType':'100003'}");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.uiNotDataView).getVisibility());
	}

	@Test
	public void newsHomeTakesItsColumnFromTheIndexKey() {
		setting("homeStyle", "news");
		FragmentHomeActivity activity = start();
		settle();
		assertEquals("Dravator News", text(activity.mainView, R.id.tvTitle));
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(14, list.getAdapter().getCount() - 2);
		assertEquals("World news 4", ((NewsModel) list.getAdapter().getItem(1)).getTitle());
		assertEquals(5, ((ChildViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
	}
}
