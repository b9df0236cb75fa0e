/*
 * Shows the home news list through a request action and, after the first successful load, a
 * one-time guide overlay. onCreateView inflates the layout and sets up the list and no-data view.
 * onActivityCreated calls init, which creates the adapter and action, registers the result
 * listener and starts a refresh. onLoadData runs the action, and onPostExecute merges the results
 * into the adapter and stops the spinner. onResume and onPause report page start and end to
 * analytics under the class name.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.HomeNewsAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.BaseFragment;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class HomeFragment extends BaseFragment {

	private HomeAdapter homeAdapter;
	private HomeNewsAction homeNewsAction;
	private FrameLayout homeFrameLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_news_layout, null);
		homeFrameLayout = (FrameLayout) view.findViewById(R.id.homeFrameLayout);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	public void init() {
		homeAdapter = new HomeAdapter((FragmentHomeActivity) getActivity());
		setAdater(homeAdapter);
		homeNewsAction = new HomeNewsAction(getActivity());
		homeNewsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = homeNewsAction.getData();
				if (object != null) {
					@SuppressWarnings("unchecked")
					ArrayList<Object> arrayList = (ArrayList<Object>) object;
					if (arrayList != null && arrayList.size() > 0) {
						// A refresh replaces the rows; otherwise the new rows are appended.
						if (isRefresh) {
							homeAdapter.clear();
						}
						homeAdapter.addList(arrayList);
						homeAdapter.notifyDataSetChanged();
					}
					uiNotDataView.gone();
					stopRefresh();
					// The guide is only considered after data has arrived, so a failed first load
					// neither shows it nor uses it up.
					homeLead();
				} else {
					if (isRefresh) {
						if (hasData(homeAdapter)) {
							uiNotDataView.show();
						}
					}
					stopRefresh();
				}
				// Load-more is switched off after every result, success or not.
				showLoadMore(false);
			}
		});
		startRefresh();
	}

	/**
	 * The flag is saved as soon as the overlay appears, and any touch on the overlay hides it.
	 */
	public void homeLead() {
		boolean homeLead = SharedPreferencesDao.getHomeLead(getActivity());
		if (homeLead) {
			homeFrameLayout.setVisibility(View.GONE);
		} else {
			homeFrameLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					homeFrameLayout.setVisibility(View.GONE);
					return true;
				}
			});
			homeFrameLayout.setVisibility(View.VISIBLE);
			SharedPreferencesDao.saveHomeLead(getActivity(), true);
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
		} else {
			// Offline, the error is shown but the request below still runs.
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
		// Always passes true, whatever isRefresh holds.
		homeNewsAction.execute(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start and end use the same page name, so each onResume pairs with the next onPause.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}
}
