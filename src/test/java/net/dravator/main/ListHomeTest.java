/*
 * Checks the default list home style: rows, row taps, pull refresh online and offline, the guide
 * overlay, analytics start logging, and the empty state when offline with no cache.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import net.dravator.d1008.R;
import net.dravator.main.fragment.ConventGridFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ListHomeTest extends AppTest {

	@Test
	public void listHomeShowsRowsOpensATappedRowAndRefreshes() {
		start();
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(6, list.getCount());
		assertEquals("Grid", text(list.getAdapter().getView(2, null, list), R.id.ivActivityTxt));
		assertEquals(View.GONE, visibility(R.id.uiNotDataView));
		assertEquals(View.VISIBLE, visibility(R.id.homeFrameLayout));
		// The first AnalyticsAgent log line records the home fragment starting.
		assertEquals("start net.dravator.main.fragment.HomeFragment", ShadowLog.getLogsForTag("AnalyticsAgent").get(0).msg);

		pullDown(list);
		assertEquals(6, list.getCount());
		// A pull-down also dismisses the guide.
		assertEquals(View.GONE, visibility(R.id.homeFrameLayout));
		offline();
		pullDown(list);
		assertEquals(View.VISIBLE, visibility(R.id.alertView));

		// Rows from before the failed refresh stay tappable.
		list.getAdapter().getView(2, null, list).performClick();
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventGridFragment);
		assertEquals("Grid", title());
	}

	@Test
	public void offlineWithoutRowsShowsTheEmptyView() {
		// Going offline before the first start leaves no rows to show.
		offline();
		start();
		assertEquals(View.VISIBLE, visibility(R.id.uiNotDataView));
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
	}
}
