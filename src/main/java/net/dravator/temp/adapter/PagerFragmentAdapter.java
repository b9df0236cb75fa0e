package net.dravator.temp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves a list of fragments with matching titles to a ViewPager; both lists are held by
 * reference.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Object> titles = new ArrayList<Object>();
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public PagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTitel(ArrayList<Object> titles) {
		this.titles = titles;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count comes from fragments only, so titles needs at least as many entries.
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null title shows as the text null.
		return String.valueOf(titles.get(position));
	}
}
