/*
 * Shows an external web page in a BaseLocalWebView with back, forward and refresh buttons and a
 * loading overlay that doubles as a tap-to-retry screen. The URL and bottom-bar flag come from the
 * constructor and survive recreation through onSaveInstanceState. onCreateView builds the widgets,
 * then onActivityCreated restores saved values and calls loadUrl. loadUrl, loadingWeb and
 * webViewLoadError switch the overlay between spinner, web content and retry message, and the
 * retry tap calls loadUrl again. Analytics page start and end are reported in onResume and
 * onPause, and an optional vote listener is notified on every resume.
 */
package net.dravator.main.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.d1008.R;
import net.dravator.main.common.JavaScriptInterface;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.update.DownLoadApk;
import net.dravator.temp.view.BaseLocalWebView;
import net.dravator.temp.view.UIAlertView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/***
 * 第三方链接网页打开
 */
public class WapFragment extends BaseFragment implements View.OnClickListener {
    private boolean isFirstLoad = true;
    private String linkUrl;
    private BaseLocalWebView localWebView;
    private ImageButton ibtnBack;
    private ImageButton ibtnGo;
    private ImageButton ibtnRefresh;
    private UIAlertView alertView;
    private boolean isHideBottom;
    private RelativeLayout rayBottom;
    private FrameLayout frameLoadLayout;
    private TextView tvClickLoad;
    private LinearLayout llLoadingLayout;
    private JavaScriptInterface.VoteListener voteListener;

    /**
     * Used when the system recreates the fragment; linkUrl and isHideBottom then come only from
     * the saved state in onActivityCreated.
     */
    public WapFragment() {
        super();
    }

    /**
     * @param hasParam 是否有共同参数
     */
    public WapFragment(String loadUrl, boolean isHideBottom, int hasParam) {
        super();
        // A hasParam of 1 adds the common request parameters through HttpPostHeader; any other
        // value keeps the URL exactly as given.
        if (hasParam == 1) {
            this.linkUrl = HttpPostHeader.getInstance().getUrlWithParams(
                    loadUrl);
        } else {
            this.linkUrl = loadUrl;
        }
        this.isHideBottom = isHideBottom;
    }

    public void setVoteListener(JavaScriptInterface.VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View view = inflater.inflate(R.layout.wap_detail_fragment, null);
        initWidget(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values override the fields, because after recreation the empty constructor leaves
        // linkUrl null and isHideBottom false.
        if (savedInstanceState != null) {
            linkUrl = savedInstanceState.getString("linkUrl");
            isHideBottom = savedInstanceState.getBoolean("isHideBottom");
        }
        if (isHideBottom) {
            rayBottom.setVisibility(View.GONE);
        }
        loadUrl();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("linkUrl", linkUrl);
        outState.putBoolean("isHideBottom", isHideBottom);
    }

    public void initWidget(View view) {
        alertView = (UIAlertView) view.findViewById(R.id.alertView);
        localWebView = (BaseLocalWebView) view
                .findViewById(R.id.localWebView);
        // Kept hidden until cancelProgress or loadingWeb makes it visible.
        localWebView.setVisibility(View.GONE);
        ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        ibtnGo = (ImageButton) view.findViewById(R.id.ibtnGo);
        ibtnGo.setOnClickListener(this);
        ibtnRefresh = (ImageButton) view.findViewById(R.id.ibtnRefresh);
        ibtnRefresh.setOnClickListener(this);
        // 底部的rayoutlayout
        rayBottom = (RelativeLayout) view.findViewById(R.id.rlBottomLayout);

        frameLoadLayout = (FrameLayout) view
                .findViewById(R.id.frameLoadLayout);
        tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
        llLoadingLayout = (LinearLayout) view
                .findViewById(R.id.llLoadingLayout);

        localWebView
                .setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

                    @Override
                    public void cancelProgress() {
                        frameLoadLayout.setVisibility(View.GONE);
                        localWebView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadState(boolean isLoadOk) {
                        if (isLoadOk) {
                            webViewLoadError();
                        } else {
                            // The reload is posted to the web view's message queue instead of
                            // being started inside the progress callback.
                            localWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    localWebView.loadUrl(linkUrl);
                                }
                            });
                        }
                    }
                });
        localWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own. A URL
                // ending in "apk", such as ".../app.apk", goes to DownLoadApk, "tel:" links are
                // dropped, and anything else is loaded in this same view.
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith("apk")) {
                        DownLoadApk.downloadApk(url, getActivity());
                    } else if (!url.startsWith("tel:")) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler,
                                           SslError error) {
                // Cancelling aborts the load on any certificate error, so such a page is never
                // shown; the error is only logged.
                handler.cancel();
                Log.v("DEG", error.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops and clears the failed page before switching to the retry overlay.
                view.stopLoading();
                view.clearView();
                webViewLoadError();
            }

        });
        // Exposed to page scripts under the name "jsInterface", with this fragment and the web
        // view passed in.
        localWebView.addJavascriptInterface(new JavaScriptInterface(
                getActivity(), this, localWebView), "jsInterface");

    }

    public void loadUrl() {
        // 判断有无网络
        if (UIApplication.application.isHasNetWork()) {
            loadingWeb();
            localWebView.loadUrl(linkUrl);
        } else {// 无网络时提示
            alertView.show(R.drawable.network_error, R.string.network_error);
            webViewLoadError();
        }
    }

    public void webViewLoadError() {
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.GONE);
        llLoadingLayout.setVisibility(View.GONE);
        tvClickLoad.setVisibility(View.VISIBLE);
        // The listener is set again on every error; a tap reruns loadUrl, which checks the network
        // again.
        frameLoadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and only turns off JavaScript in the web view's settings.
        localWebView.getSettings().setJavaScriptEnabled(false);
    }

    public void loadingWeb() {
        // The overlay and the web view are both visible here, with the spinner shown and the retry
        // text hidden.
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.VISIBLE);
        llLoadingLayout.setVisibility(View.VISIBLE);
        tvClickLoad.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Back, forward and refresh are delegated to BaseLocalWebView's own navigation methods.
        if (v.getId() == R.id.ibtnBack) {
            localWebView.beforePage();
        } else if (v.getId() == R.id.ibtnGo) {
            localWebView.nextPage();
        } else if (v.getId() == R.id.ibtnRefresh) {
            localWebView.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume while a listener is set, so the listener runs again each time the
        // page returns to the foreground.
        if (voteListener != null) {
            voteListener.userVote();
        }
        AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
    }

}
