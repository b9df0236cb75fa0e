/*
 * Opens list (100001) and grid (100002) columns directly and checks their rows, background, taps,
 * refreshes and offline fallbacks, plus what the main view shows after the activity is recreated.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import net.dravator.d1008.R;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;

import org.junit.Test;

public class ColumnTest extends AppTest {
	/**
	 * The linked items as the server would send them; showModuleType picks the page.
	 */
	private static final String LIST = "{'linkedDataId':3,'title':'Lists','showModuleType':'100001'}";
	private static final String GRID = "{'linkedDataId':4,'title':'Grid','showModuleType':'100002'}";

	@Test
	public void listColumnShowsItsItemsAndOpensATappedOne() {
		start();
		open(LIST);
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(0xffeaeaea, ((ColorDrawable) list.getBackground()).getColor());
		assertEquals(4, list.getCount());
		pullDown(list);
		// A refresh replaces the rows instead of appending a second copy.
		assertEquals(4, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Sports", text(row, R.id.ivActivityTxt));
		// List rows show their icon, unlike the grid cells below.
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivIcon).getVisibility());
		row.performClick();
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMTxtNewsFragment);
		assertEquals("Sports", title());
	}

	@Test
	public void offlineListShowsTheAlertAndTheEmptyView() {
		start();
		offline();
		open(LIST);
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
		// Offline with nothing cached, the empty view shows together with the alert.
		assertEquals(View.VISIBLE, visibility(R.id.uiNotDataView));
	}

	@Test
	public void gridColumnShowsTitlesOpensATappedItemAndFallsBackToItsCache() {
		start();
		open(GRID);
		GridView grid = activity.findViewById(R.id.gridView);
		assertEquals(3, grid.getNumColumns());
		assertEquals(3, grid.getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Culture", text(cell, R.id.ivActivityTxt));
		assertEquals(View.GONE, cell.findViewById(R.id.ivIcon).getVisibility());
		pullDown(grid);
		assertEquals(3, grid.getCount());

		// Cell 1 links to a list column titled More.
		grid.performItemClick(null, 1, 0);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventListFragment);
		assertEquals("More", title());

		// Reopening the same grid offline still shows its three cells from the cache, along with
		// the alert.
		offline();
		open(GRID);
		assertEquals(3, ((GridView) activity.findViewById(R.id.gridView)).getCount());
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
	}

	@Test
	public void turningTheScreenOnAColumnRebuildsTheMainView() {
		start();
		open(GRID);
		// recreate rebuilds the activity as a rotation does, and the main view comes back on the
		// home page instead of the column.
		controller.recreate();
		settle();
		assertTrue(controller.get().mainView.getCurrentFragment() instanceof HomeFragment);
	}
}
