/*
 * Shows a three-column grid of linked items fetched by id and opens the matching template screen
 * when one is tapped. onloadData builds the request for the id given to the constructor, and
 * requestData runs it. BindData appends the result to the adapter and switches off pull-to-refresh
 * and load-more once items arrive.
 */
package net.dravator.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import net.dravator.d1008.R;
import net.dravator.main.adapter.ConventGridAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.PullViewFragment;

public class ConventGridFragment extends PullViewFragment {

	public ConventGridFragment(String mid) {
		super(mid);
	}

	@Override
	protected void initAdapter() {
		// Views and fields pair by index: ivIcon shows imgUrl and ivActivityTxt shows title.
		baseAdapter=new ConventGridAdapter(getActivity(), R.layout.convert_grid_item_layout, 
				new int[]{R.id.ivIcon,R.id.ivActivityTxt},ShowLinkedModel.class,
				new String[]{"imgUrl","title"});
		((ConventGridAdapter) baseAdapter).isShowImgOrText(false, true);
		gridView.setNumColumns(3);
		gridView.setAdapter(baseAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShowLinkedModel showModel=(ShowLinkedModel)baseAdapter.getItem(position);
				// The template screen is reached by class and method name through Reflection,
				// passing the activity, the tapped model and 1.
				Reflection.callSkipToTemplate("net.dravator.main.common.TemplateLogic", "skipToTemplate", getActivity(),showModel,1);
			}
		});
	}

	@Override
	public View setContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.pull_gridview_layout, null);
	}

	@Override
	protected void BindData(Object object) {
		ShowLinkedModelList model=(ShowLinkedModelList) object;
		// Null or empty data leaves the grid and the refresh controls unchanged.
		if (model.getData()!=null&&model.getData().size()>0) {
			baseAdapter.addAll(model.getData(), true);
			abPullToRefreshView.setPullRefreshEnable(false);
			abPullToRefreshView.setLoadMoreEnable(false);
		}
	}

	@Override
	protected void onloadData() {
		// A fresh para is built each time, so values from an earlier load do not carry over.
		para=new RequestpPara();
		para.getPara().put("action", "General/GetShowById");
		para.getPara().put("id", mid);
		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache=true;
		para.setCacheKey("General/GetShowById");
		requestAction.setRequestpPara(para);
	}

	@Override
	protected void requestData() {
		if(requestAction!=null){
			requestAction.execute(isRefresh);
		}
		// The request is issued even when offline; the check afterwards only stops the refresh
		// spinner and shows the network error.
		if(!UIApplication.application.isHasNetWork()){
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}

}
