package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.fragment.HomeFragment;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	@Test
	public void startShowsAppNameAndHomeStyle() {
		FragmentHomeActivity activity = start();
		assertEquals("Dravator News", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertTrue(activity.mainView.getCurrentFragment() instanceof HomeFragment);
		HomeFragment home = (HomeFragment) activity.mainView.getCurrentFragment();
		assertEquals(4, home.listView.getAdapter().getCount() - 2);
	}
}
