package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.temp.bean.ShowLinkedModel;

import org.junit.Test;

public class ColumnTest extends AppTest {

	private static void open(FragmentHomeActivity activity, String column) {
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson(column, ShowLinkedModel.class), 1);
		settle();
	}

	private static String title(View root) {
		return ((TextView) root.findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void listColumnShowsItsItemsAndOpensATappedOne() {
		FragmentHomeActivity activity = start();
		open(activity, "{'linkedDataId':3,'title':'Lists','showModuleType':'100001'}");
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(0xffeaeaea, ((ColorDrawable) list.getBackground()).getColor());
		assertEquals(2, list.getAdapter().getCount() - 2);
		CarouselHomeTest.pullDown(list);
		assertEquals(2, list.getAdapter().getCount() - 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Sports", ((TextView) row.findViewById(R.id.ivActivityTxt)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivIcon).getVisibility());
		row.performClick();
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof NMTxtNewsFragment);
		assertEquals("Sports", title(activity.mainView));
	}

	@Test
	public void offlineListShowsTheAlertAndTheEmptyView() {
		FragmentHomeActivity activity = start();
		offline();
		open(activity, "{'linkedDataId':3,'title':'Lists','showModuleType':'100001'}");
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventListFragment);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.uiNotDataView).getVisibility());
	}

	@Test
	public void gridColumnShowsTitlesOpensATappedItemAndFallsBackToItsCache() {
		FragmentHomeActivity activity = start();
		open(activity, "{'linkedDataId':4,'title':'Grid','showModuleType':'100002'}");
		GridView grid = activity.findViewById(R.id.gridView);
		assertEquals(3, grid.getNumColumns());
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Culture", ((TextView) cell.findViewById(R.id.ivActivityTxt)).getText().toString());
		assertEquals(View.GONE, cell.findViewById(R.id.ivIcon).getVisibility());
		CarouselHomeTest.pullDown(grid);
		assertEquals(3, grid.getAdapter().getCount());

		grid.performItemClick(null, 1, 0);
		settle();
		assertTrue(activity.mainView.getCurrentFragment() instanceof ConventListFragment);
		assertEquals("More", title(activity.mainView));

		offline();
		open(activity, "{'linkedDataId':4,'title':'Grid','showModuleType':'100002'}");
		assertEquals(3, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
	}
}
