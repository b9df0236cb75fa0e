package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.temp.view.HomeTravelView;

import org.junit.Test;

public class CarouselHomeTest extends AppTest {

	static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** Pulls the view down, below the banner. */
	static void pullDown(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 250);
		touch(view, MotionEvent.ACTION_MOVE, 400);
		touch(view, MotionEvent.ACTION_UP, 400);
		settle();
	}

	private FragmentHomeActivity startCarousel() {
		setting("homeStyle", "carousel");
		return start();
	}

	@Test
	public void carouselShowsBannersAndRowsAndOpensATappedBanner() {
		FragmentHomeActivity activity = startCarousel();
		HomeTravelView header = activity.findViewById(R.id.home_head_travel);
		ListView list = activity.findViewById(R.id.mListView);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(3, header.getAlAdvertinfos().size());
		assertEquals(5, header.getViewPager().getAdapter().getCount());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Lists", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.ivActivityTxt)).getText().toString());

		header.getViewPager().setCurrentItem(2, false);
		touch(header.getViewPager(), MotionEvent.ACTION_DOWN, 10);
		touch(header.getViewPager(), MotionEvent.ACTION_UP, 10);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMTxtNewsFragment);
		assertEquals("Topic", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void pullRefreshReplacesRowsFromTheCacheAndTheGuideShowsOnce() {
		FragmentHomeActivity activity = startCarousel();
		View guide = activity.findViewById(R.id.homeFrameLayout);
		assertEquals(View.VISIBLE, guide.getVisibility());
		touch(guide, MotionEvent.ACTION_DOWN, 10);
		assertEquals(View.GONE, guide.getVisibility());

		offline();
		pullDown(activity.findViewById(R.id.abPullToRefreshView));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
		assertEquals(5, ((ListView) activity.findViewById(R.id.mListView)).getAdapter().getCount());
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals(View.GONE, startCarousel().findViewById(R.id.homeFrameLayout).getVisibility());
	}

	@Test
	public void offlineShowsTheCachedAnswerWithoutIndexFlash() {
		setting("general/GetIndexStyle", "{\"status\":1,\"data\":{\"IndexList\":[{\"id\":3,\"title\":\"Cached\"}]}}");
		offline();
		FragmentHomeActivity activity = startCarousel();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.home_head_travel).getVisibility());
		assertEquals(2, ((ListView) activity.findViewById(R.id.mListView)).getAdapter().getCount());
	}
}
