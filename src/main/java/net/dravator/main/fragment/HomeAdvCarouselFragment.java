/*
 * Builds the home screen: a list of home items with an image carousel as its header, filled from
 * one cached request. initView finds the list and overlay frame, and initAdapter sets up the
 * header, the adapter and a custom parser. onloadData prepares the request and requestData runs
 * it. BindData takes the parsed map, shows the carousel when IndexFlash is present, fills the list
 * from IndexList, then calls homeLead. The fragment also serves as the carousel's click callback,
 * and it stops and restarts carousel playback in onPause and onResume.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.HomeListParse;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.PullViewFragment;
import net.dravator.temp.view.ChildViewPager;
import net.dravator.temp.view.HomeTravelView;

@SuppressWarnings("unused")
public class HomeAdvCarouselFragment extends PullViewFragment implements LargeSlideControl.CallBackViewPagerOnclickListener {
	private HomeAdapter homeAdapter;
	private BigImageAdapter<NewsModel> imageAdapter;
	private FrameLayout homeFrameLayout;
	private View headView;
	private TextView tvTitle;
	private TextView tvCurrNum;
	private ChildViewPager viewPager;
	private HomeTravelView travelHeader;
	private ListView listView;
	private int topcurrentindex=0;
	private int[] currNum;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View setContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.main_adv_layout, null);
	}

	@Override
	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.mListView);
		homeFrameLayout = (FrameLayout) view.findViewById(R.id.homeFrameLayout);
	}

	@Override
	protected void initAdapter() {
		homeAdapter=new HomeAdapter((FragmentHomeActivity) getActivity());
		// Only pull-to-refresh is kept; the list does not offer load-more.
		abPullToRefreshView.setLoadMoreEnable(false);
		headView = getActivity().getLayoutInflater().inflate(R.layout.home_head_travel_layout, null);
		travelHeader = (HomeTravelView) headView.findViewById(R.id.home_head_travel);
		// A stretched background image goes into the carousel pager before any data arrives.
		ImageView imageView=new ImageView(getActivity());
		imageView.setBackgroundResource(R.drawable.home_big_bg);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		travelHeader.getViewPager().addView(imageView);
		
		travelHeader.setViewPagerOnclickListener(this);

		// The header is added before setAdapter, as ListView requires on older Android versions.
		listView.addHeaderView(headView);
		listView.setAdapter(homeAdapter);
		// The carousel stays hidden until BindData receives IndexFlash items.
		travelHeader.setVisibility(View.GONE);
		listView.setAdapter(homeAdapter);
		requestAction.setIndepenAnalysis(new RequestAction.IndepenAnalysis() {
			@Override
			public Object parseData(String jsonResult) {
				// Logs the whole raw response at error level before parsing it.
				Log.e("JsonResult", jsonResult);
				return HomeListParse.AdvRotationParse(jsonResult);
			}
		});
	}

	@Override
	protected void BindData(Object object) {
		@SuppressWarnings("unchecked")
		Map<String, Object> oMap=(Map<String, Object>)object;
		// Each key is handled on its own, so a response may update just the carousel or just the
		// list.
		if(oMap.containsKey("IndexFlash")){
			ArrayList<ShowLinkedModel> list=(ArrayList<ShowLinkedModel>) oMap.get("IndexFlash");
			// A null IndexFlash list leaves the header as it was.
			if(list!=null){
				travelHeader.setVisibility(View.VISIBLE);
				travelHeader.setData(list);
			}
		}
		if (oMap.containsKey("IndexList")) {
			// On a refresh the list is cleared first; otherwise IndexList rows are appended to
			// what is already shown.
			if(isRefresh){
				homeAdapter.clear();
			}
			ArrayList<Object> hList=(ArrayList<Object>)oMap.get("IndexList");
			homeAdapter.addList(hList);
			homeAdapter.notifyDataSetChanged();
		}
		homeLead();
	}

	@Override
	protected void onloadData() {
		// No target class is set here, unlike bean requests; BindData casts the result to a Map.
		para=new RequestpPara();
		para.getPara().put("action", "general/GetIndexStyle");
		para.isIndepenAnalysis=true;
		para.isCache=true;
		para.setCacheKey("general/GetIndexStyle");
		requestAction.setRequestpPara(para);
	}
	
	/**
	 * Shows the guide overlay once: the stored flag is saved as true as soon as the overlay
	 * appears, so later binds and launches hide it.
	 */
	public void homeLead(){
		boolean homeLead=SharedPreferencesDao.getHomeLead(getActivity());
		if(homeLead){
			homeFrameLayout.setVisibility(View.GONE);
		}else{
			homeFrameLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch hides the overlay and is consumed, so it does not reach the views
					// beneath.
					homeFrameLayout.setVisibility(View.GONE);
					return true;
				}
			});
			homeFrameLayout.setVisibility(View.VISIBLE);
			SharedPreferencesDao.saveHomeLead(getActivity(), true);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Carousel playback stops while the fragment is paused and starts again in onResume.
		travelHeader.executeStopPlay();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		travelHeader.executeStartPlay();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void callback(int position) {
		// position indexes the carousel's item list, so it must match the list given to setData; a
		// null or empty list makes the click do nothing.
		List<Object> itmes=travelHeader.getAlAdvertinfos();
		if(itmes!=null&&itmes.size()>0){
			ShowLinkedModel showModel=(ShowLinkedModel) itmes.get(position);
			TemplateLogic.skipToTemplate(getActivity(), showModel, 1);
		}
	}
	

	@Override
	protected void requestData() {
		if(requestAction!=null){
			requestAction.execute(isRefresh);
		}
		// The request is executed before the offline check, which only stops the spinner and shows
		// the error.
		if(!UIApplication.application.isHasNetWork()){
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}

}
