/*
 * Shows a refreshable news list, optionally topped by an auto-advancing image carousel. In home
 * mode, onCreate first fetches a config entry over HTTP and uses its first item to set the list's
 * mid and module type. onActivityCreated builds the adapters and two NewsModelAction loaders, then
 * calls startRefresh; onLoadData, which the handler also calls once the config arrives, requests
 * carousel items on refresh and a page of list items. A single-thread scheduler advances
 * topcurrentindex every four seconds and messages the handler, which moves the pager, while
 * idle-state jumps keep the carousel looping. onResume and onPause restart and stop that
 * scheduler.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.dravator.d1008.R;
import net.dravator.main.adapter.NMNewsModleAdapter;
import net.dravator.main.entitiy.InfoModel;
import net.dravator.main.help.NetworkRequestUtil;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class NMTxtNewsFragment extends BaseFragment {

	private LayoutInflater inflater;

	private ChildViewPager viewPager;

	/**
	 * Maps a pager position to the page number shown in tvCurrNum; built by the carousel loader
	 * and read by setShowNum.
	 */
	private int currNum[];

	private TextView tvCurrNum, tvTitle;

	private BigImageAdapter<NewsModel> imageAdapter;

	private NMNewsModleAdapter newsModleAdapter;

	/**
	 * When false, no carousel header is built and onLoadData skips the advert request.
	 */
	private boolean hasAdvert;

	/**
	 * Request parameters sent by requsetNewsList; in home mode the config response overwrites mid
	 * and showModuleType.
	 */
	private String mid, action, showModuleType;

	/**
	 * Loads up to five carousel items; only created when hasAdvert is true.
	 */
	private NewsModelAction advertNewsAction;

	private NewsModelAction newsModelAction;

	// top viewpager ScheduledExecutorService
	private ScheduledExecutorService executorService;

	/**
	 * No-argument constructor the Android framework uses when it re-creates the fragment; the
	 * request fields keep their defaults.
	 */
	public NMTxtNewsFragment() {
	}

	/**
	 * 
	 * @param hasAdvert
	 *            是否顶部有轮播图
	 * @param mid
	 *            视频ID，广告ID 列表ID
	 */
	public NMTxtNewsFragment(boolean hasAdvert, String mid, String action, String showModuleType) {
		this.mid = mid;
		this.hasAdvert = hasAdvert;
		this.action = action;
		this.showModuleType = showModuleType;
	}
	
	/**
	 * 推荐页
	 * 
	 * @param isHome
	 *            是否为推荐页
	 * @param hasAdvert
	 *            是否显示轮播图
	 */
	public NMTxtNewsFragment(boolean isHome, boolean hasAdvert) {
		this.hasAdvert = hasAdvert;
		this.isHome = isHome;
		// Home mode fixes the action to the no-top list; mid and showModuleType are replaced once
		// the config request in onCreate returns.
		if (isHome) {
			mid = "" + linkedDataId;
			action="News/getNoTopNewslist";
			showModuleType=modelType;
		}
	}

	
	
	private boolean isHome = false;
	
	
	
	
	
	public boolean isHome() {
		return isHome;
	}

	/**
	 * Filled from the first config entry in home mode; linkedDataId becomes mid.
	 */
	private int linkedDataId ;
	private String other,modelType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only home mode fetches the config; other modes rely on the constructor arguments.
		if(isHome){
			String url = TempHttpParams.appConfing[0];
			url = url+ "General/GetShowByKey" + "?key=IndexList"
					+ "&appId=" + TempHttpParams.appConfing[1] + "&projectId="+49;
			// Without a connection the config is not requested and the constructor values stay in
			// use.
			if(NetworkRequestUtil.isNetWorkConnected(getActivity())){
				AsyncTask<String, Integer, Void> task = new AsyncTask<String, Integer, Void>() {
					protected Void doInBackground(String... resUrl) {
						try {
							URL url = new URL(resUrl[0]);
							HttpURLConnection conn = (HttpURLConnection) url.openConnection();
							// A six-second connect timeout; a failure throws IOException, which is
							// printed and leaves mid unchanged.
							conn.setConnectTimeout(6*1000);
							InputStream is = conn.getInputStream();
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(is));

							StringBuffer sb = new StringBuffer();
							String line = "";
							while ((line = reader.readLine()) != null) {
								sb.append(line);
							}
							reader.close();
							conn.disconnect();
							// Only the first entry of the config response is used, on the main thread.
							// Before onActivityCreated, its startRefresh loads this mid.
							final InfoModel infoModel = new Gson().fromJson(sb.toString(),InfoModel.class);
							// An empty data list ends the task without touching any field.
							if (infoModel.getData().isEmpty())
								return null;
							// Posted to the handler so the field writes and onLoadData run on the
							// thread that created the fragment, not the worker thread.
							handler.post(new Runnable() {
								public void run() {
									linkedDataId = infoModel.getData().get(0).getLinkedDataId();
									other = infoModel.getData().get(0).getOther();
									modelType = infoModel.getData().get(0).getShowModuleType();
									mid = "" + linkedDataId;
									showModuleType=modelType;
									// newsModelAction is null until onActivityCreated; once it
									// exists, the list is reloaded with the new mid.
									if (newsModelAction != null)
										onLoadData();
								}
							});
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
					}
				};
				task.execute(url);
			}
		}
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advert_news_page_layout, null);
		listView = (XListView) view.findViewById(R.id.listView);
		// Kept because the carousel header is inflated later, in onActivityCreated.
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (hasAdvert) {
			View view = inflater.inflate(R.layout.advert_page_layout, null);
			tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
			// Counter and title stay hidden until setShowNum has carousel data to show.
			tvCurrNum.setVisibility(View.INVISIBLE);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setVisibility(View.INVISIBLE);
			viewPager = (ChildViewPager) view.findViewById(R.id.viewPager);
			viewPager.setOffscreenPageLimit(1);
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
			viewPager.setAdapter(imageAdapter);
			
			// The pager becomes a list header, revealed with showHeadView once carousel data
			// arrives.
			listView.addXHeadView(view,false);
			adaptAdvLayout();
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageSelected(int position) {
					setShowNum(position);
					topcurrentindex = position;
					Log.e("current Index", topcurrentindex+"");
				}
				
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}
				
				public void onPageScrollStateChanged(int state) {
					// When a swipe settles on the last position, jump without animation to
					// position 1; on position 0, jump to count-2. With five positions, landing on
					// 4 jumps to 1 and landing on 0 jumps to 3, so swiping loops.
					if(state==ViewPager.SCROLL_STATE_IDLE){
						if (topcurrentindex == viewPager.getAdapter().getCount() -1) {//最后一位，则滚动到第一位  
							viewPager.setCurrentItem(1, false);  
				        }else if(topcurrentindex ==0){//第一位，则滚动到最后一位
				        	viewPager.setCurrentItem(viewPager.getAdapter().getCount() -2, false); 
				        }
					}
					
				}
			});
			viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

				public void onSingleTouch() {
					// Opens the item under the current carousel index; the target class and method
					// are looked up by name through Reflection.
					NewsModel model = imageAdapter.getItem(topcurrentindex);
					if (model != null) {
						Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic",
								"skipToDetail", getActivity(), model);
					}
				}
			});

			advertNewsAction = new NewsModelAction(getActivity());
			advertNewsAction.setTaskListener(new BaseAction.TaskListener() {
				public void onPreExecute() {
				}

				@SuppressWarnings("unchecked")
				public void onPostExecute() {
					Object object = advertNewsAction.getData();
					if (object != null) {
						ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
						// A non-null but empty list leaves the carousel as it was.
						if ((alNews != null) && (alNews.size() > 0)) {

							imageAdapter.clear();
							imageAdapter.addList(alNews);
							listView.showHeadView();
							if (alNews.size() >= 2) {
								// page numbers for the looping pager: first and last pages mirror the other end
								currNum = new int[alNews.size() + 2];
								// For three items currNum becomes [3, 1, 2, 3, 1], and the pager
								// starts at position 1, shown as 1/3.
								for (int i = 0; i < currNum.length; i++) {
									if(i==0){
										currNum[0] = alNews.size();
									}else if(i==currNum.length-1){
										currNum[currNum.length-1] = 1;
									}else{
										currNum[i] = i;
									}
								}
								setShowNum(1);
								viewPager.setCurrentItem(1);
							} else {
								// A one-element array tells setShowNum to hide the counter.
								currNum = new int[1];
								setShowNum(0);
								viewPager.setCurrentItem(0);
							}

						}

					} else {
						imageAdapter.clear();
						imageAdapter.notifyDataSetChanged();
						listView.hideHeadView();
					}
				}
			});
		}
		
		
		newsModleAdapter = new NMNewsModleAdapter(getActivity(), R.layout.nm_news_txt_item_layout, new int[] {
				R.id.ivNewsImg, R.id.tvNewsTxt,R.id.tvNewssummary }, NewsModel.class, new String[] { "imgUrl", "title","description" });
		listView.setAdapter(newsModleAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			public void onPostExecute() {
				Object object = newsModelAction.getData();
				// The refresh indicator and empty view are reset before the result is inspected.
				stopRefresh();
				uiNotDataView.gone();
				if (object != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					if ((alNews != null) && (alNews.size() > 0)) {
						// A refresh replaces the list; a load-more appends to it.
						if (isRefresh) {
							newsModleAdapter.clear();
						}
						newsModleAdapter.addAll(alNews, true);
					}
					// hasNextPage decides from the returned count whether the load-more footer
					// stays.
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
				} else {
					showLoadMore(false);
					// The empty state appears only for a failed refresh with no carousel, and only
					// when hasData returns true for the adapter.
					if (!hasAdvert && isRefresh
							&& hasData(newsModleAdapter))
						uiNotDataView.show();
				}
			}
		});
		
		startRefresh();
		
	}
	
	/**
	 * Written by the scheduler thread and the page listener; volatile so each thread reads the
	 * latest value.
	 */
	private volatile int topcurrentindex = 0;
	
	/**
	 * Runs on the thread that created the fragment; each message animates the pager to
	 * topcurrentindex, and onCreate also posts the config results here.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(topcurrentindex, true);
		}
	};

	public void onLoadData() {
		if (hasAdvert) {
			// Carousel items are re-requested only on refresh, so loading more pages leaves the
			// carousel untouched.
			if (isRefresh) {
				HashMap<String, Object> requestParams1 = new HashMap<String, Object>();
				requestParams1.put("action", "News/getTopNewslist");
				requestParams1.put("pageSize", "5");
				requestParams1.put("mid", mid);
				advertNewsAction.setRequestParams(requestParams1);
				advertNewsAction.execute(true);
			}
		}
		// The scheduler is created once here; later restarts happen in onResume.
		if (executorService == null)
			startPlay();
		requsetNewsList();
	}
	
	public void requsetNewsList() {
		// Page size is 15; the same isRefresh flag later decides in onPostExecute whether the
		// adapter is cleared first.
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		requestParams.put("moduleType", showModuleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
	}
	
	
	private void adaptAdvLayout() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Height is 0.625 of the screen width, so a 1080-pixel-wide display gives a 1080 by 675
		// pager.
		double height =display.getWidth()*0.625;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				display.getWidth(),(int) height);
		viewPager.setLayoutParams(params);
	}

	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		super.onItemClick(parent, v, position, id);

		// The position is shifted down by one before indexing the adapter, so list position 1 maps
		// to item 0.
		NewsModel model = newsModleAdapter.getItem(position - 1);

		// isLink 2 opens linkUrl in whatever app handles ACTION_VIEW; any other value goes to the
		// detail screen via Reflection.
		if(model.getIsLink()==2){
			Uri uri = Uri.parse(model.getLinkUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);	
		}else{
			Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic",
					"skipToDetail", getActivity(), model);
		}
		

	}

	private void setShowNum(int position) {
		// Length 1 means a single item, so the counter is hidden; otherwise the two mirror slots
		// leave the total, so length 5 shows "/3".
		int count = currNum.length;
		// Any failure while indexing or setting the title is swallowed, and the previous text
		// stays.
		try {
			if (count > 0) {
				if (count == 1) {
					tvCurrNum.setVisibility(View.GONE);
				} else {
					count = count-2;
					tvCurrNum.setVisibility(View.VISIBLE);
				}
				tvCurrNum.setText(currNum[position] + "/"
						+ count);
				NewsModel newsAdvert = imageAdapter.getItem(position );
				tvTitle.setText(newsAdvert.getTitle());
				tvTitle.setVisibility(View.VISIBLE);
				
			}
		} catch (Exception e) {
		}
	}
	
	private void startPlay() {
		// The first slide comes after one second, then one every four seconds on a single
		// background thread.
		executorService= Executors.newSingleThreadScheduledExecutor();
		executorService.scheduleAtFixedRate( new SlideShowTask(),
                1,
                4,
                TimeUnit.SECONDS);
	}
	
	/**
	 * shutdown lets a running tick finish but schedules no more; onResume then makes a new
	 * executor.
	 */
	private void stopPlay() {
		if(executorService!=null&&!executorService.isShutdown()){
			executorService.shutdown();
		}
	}

	private class SlideShowTask implements Runnable {

		public void run() {
			synchronized (viewPager) {
				 // The modulo wraps the index, so with five pages index 4 becomes 0. The message
				 // carries no data; handleMessage reads topcurrentindex and moves the pager on its
				 // own thread.
				 topcurrentindex = (topcurrentindex + 1) % (viewPager.getAdapter().getCount());  
				 handler.obtainMessage().sendToTarget();
			}
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-creates the scheduler that onPause shut down.
		if(executorService.isShutdown()){
			startPlay();
		}
		// Pairs with onPageEnd in onPause, so each visible stretch is reported as one page view.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		stopPlay();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
