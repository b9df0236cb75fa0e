/*
 * Hosts the home screen's title bar and main content area, and must be created inside a
 * FragmentHomeActivity. Construction inflates main_layout, wires the title-bar buttons and then
 * calls initHomePage. initHomePage uses the first HOME-type link handed over through the
 * application's "homeItems" parameter, or falls back to the default home style. changeFragment is
 * the single place that builds the content fragment, sets the title and local-entry label for its
 * type, and swaps it into mainFrameLayout. currentFragment is the shared state that the button
 * listeners and hideKeyBord consult.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.help.LocalSwitchHelper;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;
import net.dravator.temp.help.Utils;

public class UIMainFragmentView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout rlTitleLayout;
    private TextView tvTitle;
    private FragmentHomeActivity homeActivity;
    private Fragment currentFragment;
    /**
     * Built from getContext(), which is already set because field initializers run after the
     * FrameLayout constructor; it must be declared before isLocalShow, which reads from it.
     */
    private LocalSwitchHelper helper = new LocalSwitchHelper(getContext());
    private ImageButton btnBack;
    private TextView tvLocal;
    /**
     * Captured once when the view is created, so every visibility decision in initView and
     * changeFragment uses this snapshot rather than rereading the helper.
     */
    private boolean isLocalShow = helper.isLocalShow();
    private ImageButton btnRight;


    public UIMainFragmentView(Context context) {
        super(context);
        // Runs after the field initializers, so helper and isLocalShow are already available to
        // initView.
        initView();
    }

    public UIMainFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 得到右上角的按钮
     *
     * @return
     */
    public ImageButton getBtnRight() {
        return btnRight;
    }

    /**
     * 设置右上角的按钮
     *
     * @param args
     */
    public void setBtnRight(ImageButton args) {
        this.btnRight = args;
    }


    /**
     * Commits no fragment transaction; it only changes which fragment the right-button listener
     * and hideKeyBord treat as current.
     */
    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's XML layout params are not applied and addView
        // gives it default FrameLayout params.
        View contentView = mInflater.inflate(R.layout.main_layout, null);
        addView(contentView);
        // Precondition: the context must be a FragmentHomeActivity, otherwise this cast throws
        // ClassCastException; the listeners below rely on its menu and show methods.
        homeActivity = (FragmentHomeActivity) getContext();
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        //设置背景色
        rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);

        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setBackgroundResource(R.xml.more_column_click);//设置默认的背景图片
        btnRight = (ImageButton) findViewById(R.id.btnRight);
        btnRight.setBackgroundResource(R.xml.menu_user_click);//设置默认的背景图片
        btnRight.setVisibility(VISIBLE);
        tvLocal = (TextView) findViewById(R.id.tvLocal);
        if (isLocalShow) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }
        tvLocal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalActivity.launcher(homeActivity, LocalActivity.class, null);
            }
        });

        // 首页左侧的的菜单监听
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes a SayingFragment's keyboard first so it does not stay open over the
                // opened left menu.
                hideKeyBord();
                homeActivity.menu.setMode(2);
                homeActivity.menu.setTouchModeAbove(0);
                homeActivity.showMenu();

            }
        });
        // 首页右侧的菜单监听

        btnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                homeActivity.menu.setMode(2);
                homeActivity.menu.setTouchModeAbove(0);

                hideKeyBord();
                // 监听是否有键盘,有的话将键盘逐一隐藏
                if (currentFragment instanceof PublicOpinionFragment) {
                    PublicOpinionFragment publicOpinionFragment = (PublicOpinionFragment) currentFragment;
                    // PublicOpinionFragment is not covered by hideKeyBord, so its search field's
                    // keyboard is closed here through the field's window token.
                    KeyboardManager.getInstance().hidenSoftKeyboard(
                            UIApplication.getInstance(),
                            publicOpinionFragment.getEtSearch().getWindowToken());
                } else if (currentFragment instanceof SayingFragment) {
                    SayingFragment sayingFragment = (SayingFragment) currentFragment;
                    sayingFragment.hideKeyBord();
                }
                homeActivity.showSecondaryMenu();
            }
        });
        initHomePage();

    }

    @SuppressWarnings("unchecked")
    public void initHomePage() {
        // The current skin index picks the title bar background through
        // Utils.getHomeTitleTxtColor.
        int position = UIApplication.skinIndex;
        rlTitleLayout
                .setBackgroundResource(Utils.getHomeTitleTxtColor(position));
        // Unchecked cast: a list holding other element types would only fail when elements are
        // read in the loop below.
        List<ShowLinkedModel> showLinks = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
        if (showLinks != null) {
            for (ShowLinkedModel showLinkedModel : showLinks) {
                // Only the first HOME entry is used; the loop breaks after it, and the parameter
                // is removed so a later call does not reuse it.
                if (TemplateLogic.HOME.equals(showLinkedModel.getShowModuleType())) {
                    changeFragment(showLinkedModel);
                    // 使用后删除getParam中保存的参数
                    UIApplication.application.removeParam("homeItems");
                    break;
                }
            }
        }
        // Covers a missing list, a list with no HOME entry, or a template that produced no
        // fragment, by building the default home style.
        if (currentFragment == null) {
            changeFragment(null);
        }
        // 延迟启用右侧按钮
        btnRight.postDelayed(new Runnable() {

            @Override
            public void run() {
                btnRight.setEnabled(true);
            }
        }, 1000);

    }

    public void hideKeyBord() {
        if (currentFragment instanceof SayingFragment) {
            SayingFragment sayingFragment = (SayingFragment) currentFragment;
            sayingFragment.hideKeyBord();
        }
    }

    // 获取首页的标题
    public String getHomeTitle() {
        // Falls back to the app_name string when the activity's columnTitle is null or empty.
        return TextUtils.isEmpty(homeActivity.columnTitle) ? getResources().getString(
                R.string.app_name) : homeActivity.columnTitle;
    }

    public void setTitle(String args) {
        tvTitle.setText(args);
    }

    public void setTitleFont(int typeNum) {
        // Sets the title view's background to the given resource id; it does not change the text's
        // typeface.
        tvTitle.setBackgroundResource(typeNum);
    }

    public void setPageTitle(String pageTitle) {
        this.setTitle(pageTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * 切换Fragment并将标题栏设置在一起
     *
     * @param model 显示的链接模型 如果为空，则显示默认的首页
     */
    public void changeFragment(ShowLinkedModel model) {

        // A null model means the default home page, built by TemplateLogic.initHomeStyle.
        if (model == null) {
            currentFragment = TemplateLogic.initHomeStyle(null);
        } else {
            // 其他的风格的 创建的fragment的方式不一样 用以标题显示 title
            currentFragment = TemplateLogic.skipToTemplate(homeActivity, model, 2);

        }

        // Each branch picks the title and the tvLocal visibility for the fragment type; tvLocal is
        // only touched when isLocalShow is true, so it stays GONE otherwise.
        if (currentFragment instanceof HomeFragment
                || currentFragment instanceof HomeAdvCarouselFragment) {// 初始化首页
            // 首页有localTv
            if (isLocalShow) {
                tvLocal.setVisibility(View.VISIBLE);
            }
            setTitle(getResources().getString(R.string.app_name));
        } else if (currentFragment instanceof NMHomeFragment) {// 如果请求到的是专题的话
            if (isLocalShow) {
                tvLocal.setVisibility(View.GONE);
            }
            // Stored in the activity so getHomeTitle returns it later; an empty stored "homeTitle"
            // makes getHomeTitle fall back to app_name.
            homeActivity.columnTitle = SharedPreferencesBase.getInstance(homeActivity).getStrParams("homeTitle", "");
            setTitle(homeActivity.columnTitle);
        } else if (currentFragment instanceof NewsPageFragment) {// page模版的话
            if (isLocalShow) {
                tvLocal.setVisibility(View.GONE);
            }
            NewsPageFragment newsPageFragment = (NewsPageFragment) currentFragment;
            // page模板如果是在首页加载则显示应用名称
            if (newsPageFragment.isHomeTemp) {
                setTitle(getResources().getString(R.string.app_name));
            } else {
                setTitle(model.getTitle());
            }
        } else if (currentFragment instanceof NMTxtNewsFragment) {// 图文模板
            NMTxtNewsFragment txtNewsFragment = (NMTxtNewsFragment) currentFragment;
            if (txtNewsFragment.isHome()) {// 如果为应用首页显示应用名称
                setTitle(getResources().getString(R.string.app_name));
            } else {// 显示为链接模型参数的名称
                setTitle(model.getTitle());
                if (isLocalShow) {
                    tvLocal.setVisibility(View.GONE);
                }
            }
        } else {
            setTitle(model.getTitle());
            if (isLocalShow) {
                tvLocal.setVisibility(View.GONE);
            }
        }
        // When no fragment was produced, nothing is replaced, so the previous fragment stays on
        // screen while currentFragment is now null.
        if (currentFragment != null) {
            // replace removes whatever fragment mainFrameLayout held; commit is asynchronous, so
            // the new fragment is not yet attached when this method returns.
            homeActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.mainFrameLayout,
                            currentFragment).commit();
        }

    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
