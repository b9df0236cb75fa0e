/*
 * Hosts a swipeable set of child fragments under a sliding tab strip and keeps the home activity's
 * side menu in step with the page on screen. onCreateView inflates the layout, finds the pager,
 * progress bar and tab strip, then calls init to create the adapter and cache the activity.
 * addData must come after that, since it uses both. addData loads the fragments and titles into
 * the adapter, binds it to the pager and tab strip, and installs a page listener that forwards
 * scroll events to the tabs and switches the menu settings by position.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.adapter.PagerFragmentAdapter;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.UITabViewPager;

@SuppressWarnings("unchecked") public class BasePageFragment extends BaseFragment {

	protected PagerSlidingTabView tabTVNavigation;
	protected UITabViewPager viewPager;
	protected ProgressBar proloading=null;
	protected PagerFragmentAdapter pagerFragmentAdapter;
	private FragmentHomeActivity homeActivity;
	private int count=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_page_layout, null);
		viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
		proloading= (ProgressBar) view.findViewById(R.id.proloading);
		tabTVNavigation = (PagerSlidingTabView) view.findViewById(R.id.tabTVNavigation);
		init();
		return view;
	}

	protected void init() {
		pagerFragmentAdapter = new PagerFragmentAdapter(getFragmentManager());
		// Keeps one page on each side of the current one alive, so neighbouring fragments are not
		// rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(1);
		homeActivity=(FragmentHomeActivity) getActivity();
	}

	public void addData(ArrayList<Fragment> alArrayList,ArrayList<Object> alNavigation){
		if(alArrayList!=null&&alArrayList.size()>0) {
			// Saved for the page listener, which compares it with the selected position to spot
			// the last page; with 4 fragments, position 3 is the last.
			count=alArrayList.size();
			// Clears views left from any earlier adapter before the new one is set.
			viewPager.removeAllViews();
			pagerFragmentAdapter.setTitel(alNavigation);
			pagerFragmentAdapter.setFragments(alArrayList);
			viewPager.setAdapter(pagerFragmentAdapter);
			tabTVNavigation.setViewPager(viewPager);
			// With a single fragment the menu gets the same settings as when no fragments are
			// given at all.
			if(alArrayList.size()<2){
				homeActivity=(FragmentHomeActivity) getActivity();
				homeActivity.menu.setMode(2);
				homeActivity.menu.setTouchModeAbove(1);
			}else{
				// This branch uses the activity cached in init rather than fetching it again.
				homeActivity.menu.setMode(SlidingMenu.LEFT);
				homeActivity.menu.setTouchModeAbove(1);
			}
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// The tab strip is told first so the highlighted tab follows the pager.
					tabTVNavigation.onPageSelected(position);
					// the side menu is only reachable by swiping on the first and last page
					if(position==0){
						homeActivity.menu.setMode(SlidingMenu.LEFT);
						homeActivity.menu.setTouchModeAbove(1);
					}else if(count-1==position){
						homeActivity.menu.setMode(SlidingMenu.RIGHT);
						homeActivity.menu.setTouchModeAbove(1);
					}else{
						// Middle pages, such as positions 1 and 2 of 4, get a different touch mode
						// and keep whatever menu mode was set last.
						homeActivity.menu.setTouchModeAbove(2);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
										   int positionOffsetPixels) {
					tabTVNavigation.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					tabTVNavigation.onPageScrollStateChanged(state);
				}
			});
		}else{
			homeActivity=(FragmentHomeActivity) getActivity();
			homeActivity.menu.setMode(2);
			homeActivity.menu.setTouchModeAbove(1);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Index of the page the pager shows; valid only after onCreateView has run.
	 */
	public int currentPage(){
		return viewPager.getCurrentItem();
	}

}
