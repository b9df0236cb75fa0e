/*
 * Turns a ShowLinkedModel into a fragment according to its showModuleType code. The fragment
 * either opens inside the home screen's main view (type 1) or is returned on its own for a pager
 * (any other type). It also picks the home fragment from a style string and opens news details in
 * the main view. Unknown codes give null, which NewsPageFragment skips.
 */
package net.dravator.main.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.fragment.ConventGridFragment;
import net.dravator.main.fragment.ConventListFragment;
import net.dravator.main.fragment.HomeAdvCarouselFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

/**
 * 模板跳转: 按链接模型的 showModuleType 创建页面
 */
public class TemplateLogic {
	/**
	 * Codes are compared with showModuleType by equals, so a null type matches none and falls
	 * through to null.
	 */
	public static final String HOME = "700001";
	public static final String LIST = "100001";
	public static final String GRID = "100002";
	public static final String NEWS = "100003";
	public static final String NEWS_ADVERT = "100004";
	public static final String PAGE = "100005";
	public static final String TOPIC = "100006";
	public static final String PUBLIC_OPINION = "100007";
	public static final String SAYING = "100008";

	/** 首页风格: list, carousel, 其他为图文首页; style 为空时读取配置 */
	public static Fragment initHomeStyle(String style) {
		// Null reads the homeStyle preference with the home_style resource as default; any value
		// other than list or carousel yields the text-news fragment.
		if (style == null) {
			UIApplication app = UIApplication.application;
			style = SharedPreferencesBase.getInstance(app).getStrParams("homeStyle", app.getString(R.string.home_style));
		}
		if ("list".equals(style)) {
			return new HomeFragment();
		} else if ("carousel".equals(style)) {
			return new HomeAdvCarouselFragment();
		}
		return new NMTxtNewsFragment(true, true);
	}

	/**
	 * @param type 1: 在首页主视图中打开, 2: 返回对应的页面
	 */
	public static Fragment skipToTemplate(Activity activity, ShowLinkedModel model, int type) {
		if (type == 1) {
			// Type 1 requires a FragmentHomeActivity whose mainView is already built; the menu
			// closes so the changed page is visible.
			FragmentHomeActivity homeActivity = (FragmentHomeActivity) activity;
			homeActivity.mainView.changeFragment(model);
			homeActivity.menu.showContent();
			return homeActivity.mainView.getCurrentFragment();
		}
		// Out links take precedence over the module type: isOutLink 1 always gives a WapFragment
		// for outLink.
		if (model.getIsOutLink() == 1) {
			return new WapFragment(model.getOutLink(), false, model.getHasComParam());
		}
		// Example: linkedDataId 42 with showModuleType 100002 (GRID) returns new
		// ConventGridFragment("42").
		String id = String.valueOf(model.getLinkedDataId());
		String moduleType = model.getShowModuleType();
		// HOME and PAGE share NewsPageFragment; only HOME sets isHomeTemp.
		if (HOME.equals(moduleType) || PAGE.equals(moduleType)) {
			NewsPageFragment pageFragment = new NewsPageFragment(id);
			pageFragment.isHomeTemp = HOME.equals(moduleType);
			return pageFragment;
		} else if (LIST.equals(moduleType)) {
			return new ConventListFragment(id);
		} else if (GRID.equals(moduleType)) {
			return new ConventGridFragment(id);
		} else if (NEWS.equals(moduleType) || NEWS_ADVERT.equals(moduleType)) {
			return new NMTxtNewsFragment(NEWS_ADVERT.equals(moduleType), id, "News/getNewslist", moduleType);
		} else if (TOPIC.equals(moduleType)) {
			// The topic title is saved under homeTitle before the fragment is built.
			SharedPreferencesBase.getInstance(activity).saveStrParams("homeTitle", model.getTitle());
			return new NMHomeFragment(id, moduleType);
		} else if (PUBLIC_OPINION.equals(moduleType)) {
			return new PublicOpinionFragment();
		} else if (SAYING.equals(moduleType)) {
			return new SayingFragment();
		}
		return null;
	}

	/** 在首页主视图中显示新闻详情页 */
	public static void skipToDetail(Activity activity, NewsModel model) {
		FragmentHomeActivity homeActivity = (FragmentHomeActivity) activity;
		// The detail URL is the server prefix plus News/detail?id=, so id 7 gives the prefix
		// followed by News/detail?id=7.
		WapFragment wapFragment = new WapFragment(TempHttpParams.appConfing[0] + "News/detail?id=" + model.getId(), false, 1);
		homeActivity.mainView.setCurrentFragment(wapFragment);
		homeActivity.mainView.setTitle(model.getTitle());
		// Uses commit, not commitAllowingStateLoss, so this throws if called after the activity
		// has saved its state.
		homeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, wapFragment).commit();
	}
}
