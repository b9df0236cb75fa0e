/*
 * Drives a pull-to-refresh grid or list screen. onCreateView inflates the subclass layout and
 * wires a RequestAction whose completion stops the spinners and hands any non-null result to
 * BindData, then fires the first request. Header pulls and footer loads both call requestData,
 * after setting isRefresh to true or false so the subclass can reload or append. Subclasses supply
 * the layout, adapter, starting data and the request itself. onloadData here is its own hook,
 * separate from BaseFragment's onLoadData.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ab.view.pullview.AbPullToRefreshView;

import net.dravator.d1008.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.adapter.UIBaseAdapter;
import net.dravator.temp.bean.RequestpPara;

/** 下拉刷新的表格/列表页: 由 RequestAction 请求, 结果交给 BindData */
@SuppressWarnings("rawtypes")
public abstract class PullViewFragment extends BaseFragment {
	protected String mid;
	protected UIBaseAdapter baseAdapter;
	protected GridView gridView;
	protected AbPullToRefreshView abPullToRefreshView;
	protected RequestpPara para;
	protected RequestAction requestAction;

	public PullViewFragment() {
	}

	public PullViewFragment(String mid) {
		this.mid = mid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater);
		abPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.abPullToRefreshView);
		gridView = (GridView) view.findViewById(R.id.gridView);
		initNotDataView(view);
		initView(view);
		requestAction = new RequestAction(getActivity());
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// The spinners stop first, so they end even when the request yields no data.
				stopRefresh();
				if (requestAction.getData() != null) {
					BindData(requestAction.getData());
				}
			}
		});
		initAdapter();
		onloadData();
		abPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				isRefresh = true;
				requestData();
			}
		});
		abPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				isRefresh = false;
				requestData();
			}
		});
		// The first load counts as a refresh.
		isRefresh = true;
		requestData();
		return view;
	}

	public abstract View setContentView(LayoutInflater inflater);

	public void initView(View view) {
	}

	protected abstract void initAdapter();

	protected abstract void onloadData();

	protected abstract void BindData(Object object);

	protected abstract void requestData();

	@Override
	public void stopRefresh() {
		// Overrides BaseFragment's version, which targets the XListView; this screen's spinners
		// live on abPullToRefreshView, so listView can stay unset.
		abPullToRefreshView.onHeaderRefreshFinish();
		abPullToRefreshView.onFooterLoadFinish();
	}
}
