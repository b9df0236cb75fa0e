package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.fragment.ConventGridFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ListHomeTest extends AppTest {

	@Test
	public void listHomeShowsRowsOpensATappedRowAndRefreshes() {
		FragmentHomeActivity activity = start();
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Grid", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.ivActivityTxt)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.uiNotDataView).getVisibility());
		View guide = activity.findViewById(R.id.homeFrameLayout);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals("start net.dravator.main.fragment.HomeFragment", ShadowLog.getLogsForTag("AnalyticsAgent").get(0).msg);

		CarouselHomeTest.pullDown(list);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals(View.GONE, guide.getVisibility());
		offline();
		CarouselHomeTest.pullDown(list);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());

		list.getAdapter().getView(2, null, list).performClick();
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventGridFragment);
		assertEquals("Grid", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void offlineWithoutRowsShowsTheEmptyView() {
		offline();
		FragmentHomeActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.uiNotDataView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
	}
}
