/*
 * Checks news columns (type 100004 with a banner and 100003 without) and the news home style. It
 * covers banner pages and counter, rows, the load-more footer, and taps that open external links
 * or detail pages. It also covers the empty state offline and that an empty index answer crashes
 * no thread.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.dravator.d1008.R;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.view.ChildViewPager;

import org.junit.Test;

public class NewsListTest extends AppTest {

	private ListView list() {
		return activity.findViewById(R.id.listView);
	}

	@Test
	public void newsColumnShowsBannerPagesMoreAndDetail() {
		start();
		open("{'linkedDataId':100,'title':'Headlines','showModuleType':'100004'}");
		ChildViewPager banner = activity.findViewById(R.id.viewPager);
		assertEquals(5, banner.getAdapter().getCount());
		// Three banners give five looped pages starting on the first real one, so the counter
		// reads 1/3.
		assertEquals(1, banner.getCurrentItem());
		// Counter and title are siblings of the pager in its parent view.
		assertEquals("1/3", text((View) banner.getParent(), R.id.tvCurrNum));
		assertEquals("World news 1", text((View) banner.getParent(), R.id.tvTitle));

		ListView list = list();
		assertEquals(17, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("World news 1", text(row, R.id.tvNewsTxt));
		assertEquals("Summary of world news 1", text(row, R.id.tvNewssummary));
		// The last row, 16, is the load-more footer.
		View more = list.getAdapter().getView(16, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		settle();
		// After one more page the list has 19 rows, and the footer at 18 is hidden.
		assertEquals(19, list.getCount());
		assertEquals("World news 17", ((NewsModel) list.getItemAtPosition(17)).getTitle());
		assertEquals(View.GONE, list.getAdapter().getView(18, null, list).getVisibility());

		list.performItemClick(null, 4, 0);
		// Row 4 links outside the app, so the tap starts a view intent instead of opening a page.
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost/outside", link.getDataString());

		touch(banner, MotionEvent.ACTION_DOWN, 5);
		touch(banner, MotionEvent.ACTION_UP, 5);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof WapFragment);
		// Any of the three banner titles is accepted.
		assertTrue(title().matches("World news [123]"));
	}

	@Test
	public void rowTapOpensTheDetailAndASingleBannerHidesTheCounter() {
		start();
		open("{'linkedDataId':101,'title':'Sports','showModuleType':'100004'}");
		assertEquals(1, ((ChildViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
		// A single banner hides the page counter.
		assertEquals(View.GONE, visibility(R.id.tvCurrNum));
		list().performItemClick(null, 2, 0);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof WapFragment);
		assertEquals("Sports news 19", title());
	}

	@Test
	public void offlineColumnWithoutBannerShowsTheEmptyView() {
		start();
		offline();
		open("{'linkedDataId':100,'title':'News','showModuleType':'100003'}");
		// With no banner and no network, the empty view shows.
		assertEquals(View.VISIBLE, visibility(R.id.uiNotDataView));
	}

	@Test
	public void newsHomeTakesItsColumnFromTheIndexKey() {
		setting("homeStyle", "news");
		start();
		settle();
		assertEquals("Dravator News", title());
		// The news home reads its column from the index answer, and its first row is World news 4.
		assertEquals(16, list().getCount());
		assertEquals("World news 4", ((NewsModel) list().getItemAtPosition(1)).getTitle());
		assertEquals(5, ((ChildViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
	}

	@Test
	public void newsHomeWithAnEmptyIndexKeyDoesNotCrash() throws IOException {
		// A second loopback server that answers every path with an empty data list.
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/", exchange -> {
			// 11 is the exact byte length of the body written below.
			exchange.sendResponseHeaders(200, 11);
			exchange.getResponseBody().write("{'data':[]}".getBytes());
			exchange.close();
		});
		empty.start();
		TempHttpParams.appConfing[0] = "http://localhost:" + empty.getAddress().getPort() + "/";
		List<Throwable> crashes = new ArrayList<>();
		// Collects exceptions from any thread, so a crash in a request thread is caught too.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		setting("homeStyle", "news");
		start();
		empty.stop(0);
		// Restored so later tests crash normally.
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals("[]", crashes.toString());
	}
}
