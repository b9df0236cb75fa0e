/*
 * Bridge object for a WebView page: when the page calls vote, it registers a listener on the
 * WapFragment that later runs the page's userVote function.
 */
package net.dravator.main.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import net.dravator.main.fragment.WapFragment;

/** 网页中的 jsInterface */
public class JavaScriptInterface {

	public interface VoteListener {
		void userVote();
	}

	private Activity activity;
	private WapFragment fragment;
	private WebView webView;

	public JavaScriptInterface(Activity activity, WapFragment fragment, WebView webView) {
		this.activity = activity;
		this.fragment = fragment;
		this.webView = webView;
	}

	/** 网页请求投票: 页面再次显示时通知网页 */
	@JavascriptInterface
	public void vote() {
		// Bridge methods run off the main thread, so the fragment and WebView are touched only via
		// runOnUiThread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fragment.setVoteListener(new VoteListener() {
					@Override
					public void userVote() {
						webView.loadUrl("javascript:userVote()");
					}
				});
			}
		});
	}
}
