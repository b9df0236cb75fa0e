/*
 * Drives the screen for an out-link item through Robolectric's ShadowWebView. It checks the URL
 * first loaded, the loading, error and offline layouts, and which tapped URLs stay in the WebView
 * or go to DownloadManager. It also checks the back, forward and refresh buttons and a vote sent
 * through the page's JavaScript interface. Every test calls start() before open(SITE). The clients
 * invoked are the ones the screen registered on the WebView.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import net.dravator.d1008.R;
import net.dravator.main.common.JavaScriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WapTest extends AppTest {
	private static final String SITE = "{'title':'Site','isOutLink':1,'outLink':'http://localhost/site','hasComParam':1}";
	/**
	 * LOADED is what the tests expect to be loaded for SITE: outLink with ?appId=1008 added.
	 */
	private static final String LOADED = "http://localhost/site?appId=1008";

	private WebView web() {
		return activity.findViewById(R.id.localWebView);
	}

	@Test
	public void outLinkLoadsWithParamsAndTheButtonsMoveThroughItsHistory() {
		start();
		open(SITE);
		ShadowWebView shadow = shadowOf(web());
		assertEquals(LOADED, shadow.getLastLoadedUrl());
		// Right after opening, the loading layout and the bottom bar show. Only progress 100,
		// reported through the chrome client, hides frameLoadLayout and shows the WebView.
		assertEquals(View.VISIBLE, visibility(R.id.llLoadingLayout));
		assertEquals(View.VISIBLE, visibility(R.id.rlBottomLayout));
		shadow.getWebChromeClient().onProgressChanged(web(), 100);
		assertEquals(View.GONE, visibility(R.id.frameLoadLayout));
		assertEquals(View.VISIBLE, web().getVisibility());

		// These calls stand in for link taps. An http URL is loaded in the same WebView. After
		// tel:123 the last loaded URL is unchanged. A .apk URL gives exactly one DownloadManager
		// request.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web(), "http://localhost/next");
		assertEquals("http://localhost/next", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web(), "tel:123");
		assertEquals("http://localhost/next", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web(), "http://localhost/app.apk");
		assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

		// The history gets two entries before the buttons are clicked; each button must give
		// exactly one goBack, goForward or reload on the shadow.
		shadow.pushEntryToHistory(LOADED);
		shadow.pushEntryToHistory("http://localhost/next");
		activity.findViewById(R.id.ibtnBack).performClick();
		activity.findViewById(R.id.ibtnGo).performClick();
		activity.findViewById(R.id.ibtnRefresh).performClick();
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getGoForwardInvocations());
		assertEquals(1, shadow.getReloadInvocations());
	}

	@Test
	public void loadErrorOffersTapToLoad() {
		start();
		open(SITE);
		shadowOf(web()).getWebViewClient().onReceivedError(web(), -2, "down", LOADED);
		assertEquals(View.VISIBLE, visibility(R.id.tvClickLoad));
		// The load of /other comes before the tap, yet the tap must reload LOADED, the URL given
		// as failing, and hide the tap-to-load text.
		shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), "http://localhost/other");
		activity.findViewById(R.id.frameLoadLayout).performClick();
		assertEquals(LOADED, shadowOf(web()).getLastLoadedUrl());
		assertEquals(View.GONE, visibility(R.id.tvClickLoad));
	}

	@Test
	public void offlineShowsTheAlertAndTapToLoad() {
		start();
		// offline() comes before open(SITE), so the checks see the screen as first built in that
		// state.
		offline();
		open(SITE);
		assertEquals(View.VISIBLE, visibility(R.id.alertView));
		assertEquals(View.VISIBLE, visibility(R.id.tvClickLoad));
	}

	@Test
	public void pageVoteIsAnsweredWhenThePageShowsAgain() {
		start();
		open(SITE);
		((JavaScriptInterface) shadowOf(web()).getJavascriptInterface("jsInterface")).vote();
		settle();
		controller.pause().resume();
		assertEquals("javascript:userVote()", shadowOf(web()).getLastLoadedUrl());
	}
}
