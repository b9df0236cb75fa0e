/*
 * Checks the carousel home style: banners and rows from the server, a tapped banner opening its
 * column, the one-time guide overlay, and cached rows when offline.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import net.dravator.d1008.R;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.temp.view.HomeTravelView;

import org.junit.Test;

public class CarouselHomeTest extends AppTest {

	private int rows() {
		return ((ListView) activity.findViewById(R.id.mListView)).getCount();
	}

	@Test
	public void carouselShowsBannersAndRowsAndOpensATappedBanner() {
		setting("homeStyle", "carousel");
		start();
		HomeTravelView header = activity.findViewById(R.id.home_head_travel);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(3, header.getAlAdvertinfos().size());
		// Three banners give five pages, one copy at each end of the loop.
		assertEquals(5, header.getViewPager().getAdapter().getCount());
		assertEquals(5, rows());
		ListView list = activity.findViewById(R.id.mListView);
		assertEquals("Lists", text(list.getAdapter().getView(1, null, list), R.id.ivActivityTxt));

		// Page 2 is the second banner, so the tap should open data index 1.
		header.getViewPager().setCurrentItem(2, false);
		touch(header.getViewPager(), MotionEvent.ACTION_DOWN, 10);
		touch(header.getViewPager(), MotionEvent.ACTION_UP, 10);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMTxtNewsFragment);
		assertEquals("Topic", title());
	}

	@Test
	public void pullRefreshReplacesRowsFromTheCacheAndTheGuideShowsOnce() {
		setting("homeStyle", "carousel");
		start();
		View guide = activity.findViewById(R.id.homeFrameLayout);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// Any touch on the guide dismisses it.
		touch(guide, MotionEvent.ACTION_DOWN, 10);
		assertEquals(View.GONE, guide.getVisibility());

		offline();
		pullDown(activity.findViewById(R.id.abPullToRefreshView));
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
		// The failed refresh keeps the rows already shown.
		assertEquals(5, rows());
		assertEquals(View.GONE, guide.getVisibility());
		// A restart keeps the guide hidden, so the dismissal was stored.
		start();
		assertEquals(View.GONE, visibility(R.id.homeFrameLayout));
	}

	@Test
	public void offlineShowsTheCachedAnswerWithoutIndexFlash() {
		setting("homeStyle", "carousel");
		// Seeds the cache under the request path, which the app reads when the server cannot be
		// reached.
		setting("general/GetIndexStyle", "{'status':1,'data':{'IndexList':[{'id':3,'title':'Cached'}]}}");
		offline();
		start();
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
		// The header stays hidden offline even with a cached index.
		assertEquals(View.GONE, visibility(R.id.home_head_travel));
		assertEquals(2, rows());
	}
}
