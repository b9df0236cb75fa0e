/*
 * A WebView with JavaScript switched on that reports page-load completion to an optional listener
 * and wraps back, forward and reload so callers need not check history themselves.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseLocalWebView extends WebView {

	public interface WebViewLoadProgressLisenter {
		void cancelProgress();

		void loadState(boolean isLoadOk);
	}

	private WebViewLoadProgressLisenter lisenter;

	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 页面加载完成
				if (newProgress == 100 && lisenter != null) {
					lisenter.cancelProgress();
				}
			}
		});
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null stops the callbacks.
	 */
	public void setWebViewLoadProgressLisenter(WebViewLoadProgressLisenter lisenter) {
		this.lisenter = lisenter;
	}

	public void beforePage() {
		// Does nothing at the start of history instead of leaving the page.
		if (canGoBack()) goBack();
	}

	public void nextPage() {
		if (canGoForward()) goForward();
	}

	public void refresh() {
		reload();
	}
}
