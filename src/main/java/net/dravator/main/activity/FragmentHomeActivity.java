/*
 * Sets up the home screen: a SlidingMenu whose left menu is a column list and whose right menu is
 * a text view, then requests the column list for the stored root id. When the request finishes,
 * the columns are cached application-wide and loaded into the left adapter, and only then is
 * UIMainFragmentView created and set as the content. Until that callback runs, mainView is null,
 * so TemplateLogic calls that reach mainView must wait for it.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d1008.R;
import net.dravator.main.adapter.ConventAdapter;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 首页: 先取栏目列表(左侧菜单), 再创建主视图; 右侧为用户菜单
 */
public class FragmentHomeActivity extends FragmentActivity {
	public SlidingMenu menu;
	public String columnTitle;
	/**
	 * Null until the column request completes; TemplateLogic reads it to change the displayed
	 * page.
	 */
	public UIMainFragmentView mainView;
	private ConventAdapter columnAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The main view is built anew from the column list below, so saved fragments are not restored.
		super.onCreate(null);
		menu = new SlidingMenu(this);
		ListView columnList = new ListView(this);
		columnAdapter = new ConventAdapter(this);
		columnList.setAdapter(columnAdapter);
		menu.setMenu(columnList);
		TextView userMenu = new TextView(this);
		userMenu.setText(R.string.user_menu);
		menu.setSecondaryMenu(userMenu);
		setContentView(menu);

		final ShowLinkedModelAction columnAction = new ShowLinkedModelAction(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "General/GetShowById");
		// Uses the saved rootId preference, falling back to the root_id resource.
		params.put("id", SharedPreferencesBase.getInstance(this).getStrParams("rootId", getString(R.string.root_id)));
		columnAction.setRequestParams(params);
		columnAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				ArrayList<ShowLinkedModel> columns = (ArrayList<ShowLinkedModel>) columnAction.getData();
				if (columns != null) {
					UIApplication.application.setParam("homeItems", columns);
					columnAdapter.addAll(columns, true);
				}
				// Built even when columns is null after a failed request, so a failed request
				// still leaves a content view.
				mainView = new UIMainFragmentView(FragmentHomeActivity.this);
				menu.setContent(mainView);
			}
		});
		columnAction.execute(true);
	}

	public void showMenu() {
		menu.showMenu();
	}

	public void showSecondaryMenu() {
		menu.showSecondaryMenu();
	}
}
