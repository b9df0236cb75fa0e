/*
 * Builds request addresses that carry the shared appId parameter from
 * TempHttpParams.appConfing[1], joining with "&" when the URL already has "?" and with "?"
 * otherwise.
 */
package net.dravator.temp.data;

public class HttpPostHeader {
	private static HttpPostHeader instance = new HttpPostHeader();

	public static HttpPostHeader getInstance() {
		return instance;
	}

	/** 在地址后追加公共参数 */
	public String getUrlWithParams(String url) {
		return url + (url.contains("?") ? "&" : "?") + "appId=" + TempHttpParams.appConfing[1];
	}
}
