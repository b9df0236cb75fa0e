/*
 * Gives list screens a shared XListView setup in which a pull-down runs startRefresh, a pull-up
 * runs onLoadData, and isRefresh tells the subclass which gesture started the load. Subclasses
 * call initXListView and initNotDataView from their own view setup and override onLoadData to
 * fetch. They call stopRefresh once results arrive so the list's header and footer stop spinning.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.chinainternetthings.listviewrefresh.XListView;

import net.dravator.d1008.R;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;

/** 列表页基类: 下拉刷新、加载更多、无数据与提示 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {
	public XListView listView;
	protected boolean isRefresh;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;

	public void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		// Loading more stays off until showLoadMore(true) is called.
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				startRefresh();
			}

			@Override
			public void onLoadMore() {
				// Set before onLoadData so the override can tell an append (false) from a reload
				// (true).
				isRefresh = false;
				onLoadData();
			}
		});
	}

	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
	}

	public void setAdater(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void startRefresh() {
		isRefresh = true;
		onLoadData();
	}

	public void onLoadData() {
	}

	public void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void showLoadMore(boolean show) {
		listView.setPullLoadEnable(show);
	}

	/** 适配器中没有数据时返回 true */
	public boolean hasData(BaseAdapter adapter) {
		return adapter.getCount() == 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
