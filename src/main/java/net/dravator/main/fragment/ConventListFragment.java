/*
 * Lists linked items for the id given to the constructor in a pull-to-refresh list.
 * onActivityCreated builds the adapter and the request action, registers the listener that handles
 * results, then calls loadData, which starts a refresh only while the adapter is empty. onLoadData
 * fills in the request parameters and runs the action. onPostExecute then appends the items,
 * clearing the list first on a refresh.
 */
package net.dravator.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d1008.R;
import net.dravator.main.adapter.ConventAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.BaseFragment;

public class ConventListFragment extends BaseFragment{
	private ShowLinkedModelAction modleAction;
	private ConventAdapter conventAdapter;
	private LayoutInflater inflater;
	private String mid;
	
	
	public ConventListFragment(String mid) {
		super();
		this.mid = mid;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_convent_list, null);
		this.inflater=inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		conventAdapter=new ConventAdapter(getActivity());
		setAdater(conventAdapter);
		listView.setBackgroundColor(Color.parseColor("#eaeaea"));
		modleAction=new ShowLinkedModelAction(getActivity());
		modleAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}
			@Override
			public void onPostExecute() {
				// The spinner stops before the result is checked, so it ends on success and
				// failure alike.
				stopRefresh();
				Object object=modleAction.getData();
				if(object!=null){
					ArrayList<ShowLinkedModel> models=(ArrayList<ShowLinkedModel>) object;
					if(models!=null&&models.size()>0){
						// A refresh replaces the list; otherwise new items are appended.
						if(isRefresh){
							conventAdapter.clear();
						}
						conventAdapter.addAll(models, true);
					}
					uiNotDataView.gone();
					showLoadMore(false);
				}else{
					if(isRefresh&&hasData(conventAdapter)){
						uiNotDataView.show();
					}
					showLoadMore(false);
				}
			}
		});
		loadData();
	}
	
	public void loadData(){
		// An adapter that already holds rows is not reloaded, for example when the fragment is
		// shown again.
		if(conventAdapter!=null&&conventAdapter.getCount()==0){
			startRefresh();
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		HashMap<String, Object> requestParams=new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowById");
		requestParams.put("id", mid);
		requestParams.put("needimg", "1");
		modleAction.setRequestParams(requestParams);
		modleAction.execute(isRefresh);
		// The request is sent first. The network check only decides between hiding the no-data
		// view and stopping the spinner with an error.
		if(UIApplication.application.isHasNetWork()){
			uiNotDataView.gone();
		}else{
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees images held in the loader's memory cache when the fragment goes away, then asks
		// the VM to collect garbage.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	

}
