package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import net.dravator.d1008.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.JavaScriptInterface;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.bean.ShowLinkedModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WapTest extends AppTest {
	private static final String SITE = "{'title':'Site','isOutLink':1,'outLink':'http://localhost/site','hasComParam':1}";

	private FragmentHomeActivity openSite() {
		FragmentHomeActivity activity = start();
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson(SITE, ShowLinkedModel.class), 1);
		settle();
		return activity;
	}

	@Test
	public void outLinkLoadsWithParamsAndTheButtonsMoveThroughItsHistory() {
		FragmentHomeActivity activity = openSite();
		WebView web = activity.findViewById(R.id.localWebView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://localhost/site?appId=1008", shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llLoadingLayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBottomLayout).getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, activity.findViewById(R.id.frameLoadLayout).getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());

		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/next");
		assertEquals("http://localhost/next", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:123");
		assertEquals("http://localhost/next", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/app.apk");
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());

		shadow.pushEntryToHistory("http://localhost/site?appId=1008");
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
		FragmentHomeActivity activity = openSite();
		WebView web = activity.findViewById(R.id.localWebView);
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", "http://localhost/site");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvClickLoad).getVisibility());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/other");
		activity.findViewById(R.id.frameLoadLayout).performClick();
		assertEquals("http://localhost/site?appId=1008", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, activity.findViewById(R.id.tvClickLoad).getVisibility());
	}

	@Test
	public void offlineShowsTheAlertAndTapToLoad() {
		FragmentHomeActivity activity = start();
		offline();
		TemplateLogic.skipToTemplate(activity, new Gson().fromJson(SITE, ShowLinkedModel.class), 1);
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alertView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvClickLoad).getVisibility());
	}

	@Test
	public void pageVoteIsAnsweredWhenThePageShowsAgain() {
		FragmentHomeActivity activity = openSite();
		WebView web = activity.findViewById(R.id.localWebView);
		((JavaScriptInterface) shadowOf(web).getJavascriptInterface("jsInterface")).vote();
		settle();
		controller.pause().resume();
		assertEquals("javascript:userVote()", shadowOf(web).getLastLoadedUrl());
	}
}
