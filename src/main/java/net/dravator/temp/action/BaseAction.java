/*
 * Base for all server requests: execute builds a GET URL from the configured server prefix, the
 * action and the other parameters, then fetches and parses it on an AsyncTask. Subclasses supply
 * parse and may wrap request. The parsed result is stored before TaskListener.onPostExecute runs
 * on the main thread, so listeners read it with getData.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.TempHttpParams;

/**
 * 请求 TempHttpParams.appConfing[0] + action, 参数为 requestParams, 结果由 parse 解析, 失败时 getData() 为 null
 */
public abstract class BaseAction {

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	protected Context context;
	protected HashMap<String, Object> requestParams = new HashMap<String, Object>();
	private TaskListener taskListener;
	private Object data;
	/**
	 * Current page number, advanced by execute(false) and reset by execute(true).
	 */
	private int page = 1;

	public BaseAction(Context context) {
		this.context = context;
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		this.requestParams = requestParams;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public Object getData() {
		return data;
	}

	/** 本页是否取满, 取满则可能有下一页 */
	public boolean hasNextPage(int size) {
		Object pageSize = requestParams.get("pageSize");
		// Example: pageSize 10 with 10 rows returned gives true, and with 9 gives false; no
		// pageSize gives false.
		return pageSize != null && size >= Integer.parseInt(pageSize.toString());
	}

	/** 刷新取第一页, 否则取下一页 */
	public void execute(boolean isRefresh) {
		// Example: execute(true), execute(false), execute(false) request pages 1, 2 and 3.
		page = isRefresh ? 1 : page + 1;
		StringBuilder url = new StringBuilder(TempHttpParams.appConfing[0]).append(requestParams.get("action")).append("?page=").append(page);
		try {
			for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
				// action forms the path and null values are skipped; other values go through
				// toString and are UTF-8 URL-encoded.
				if (!"action".equals(entry.getKey()) && entry.getValue() != null) {
					url.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				}
			}
		} catch (IOException e) {
			// UTF-8 is always supported, so this exception is not expected.
			throw new RuntimeException(e);
		}
		final String requestUrl = HttpPostHeader.getInstance().getUrlWithParams(url.toString());
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				if (taskListener != null) taskListener.onPreExecute();
			}

			@Override
			protected Object doInBackground(Void... params) {
				// Any failure in reading or parsing becomes a null result rather than an
				// exception.
				try {
					return parse(request(requestUrl));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				data = result;
				if (taskListener != null) taskListener.onPostExecute();
			}
		}.execute();
	}

	protected String request(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Six-second connect timeout; the stream is then read in 4 KB chunks until it ends.
		conn.setConnectTimeout(6 * 1000);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The body is always decoded as UTF-8.
		return out.toString("UTF-8");
	}

	protected abstract Object parse(String json);

	/** 返回中 data 列表 */
	protected static <T> ArrayList<T> parseList(String json, Class<T> type) {
		// Deserializes the top-level data member as ArrayList<T>; a missing data member gives
		// null.
		return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), TypeToken.getParameterized(ArrayList.class, type).getType());
	}
}
