/*
 * A request driven by a RequestpPara, which must be set before execute because request and parse
 * both read it.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.file.SharedPreferencesBase;

/** 按 RequestpPara 请求: 自行解析或解析为 targetClass, isCache 时保存最后一次成功的返回 */
public class RequestAction extends BaseAction {

	public interface IndepenAnalysis {
		Object parseData(String jsonResult);
	}

	private RequestpPara para;
	private IndepenAnalysis indepenAnalysis;

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestpPara(RequestpPara para) {
		this.para = para;
		// The para's map is used directly, so later changes to it affect the next execute.
		setRequestParams(para.getPara());
	}

	public void setIndepenAnalysis(IndepenAnalysis indepenAnalysis) {
		this.indepenAnalysis = indepenAnalysis;
	}

	@Override
	protected String request(String url) throws IOException {
		SharedPreferencesBase preferences = SharedPreferencesBase.getInstance(context);
		try {
			String json = super.request(url);
			// The raw body is stored under cacheKey before parse runs.
			if (para.isCache) {
				preferences.saveStrParams(para.getCacheKey(), json);
			}
			return json;
		} catch (IOException e) {
			// Only connection failures fall back to the cache; with no cached body the original
			// IOException propagates.
			String json = para.isCache ? preferences.getStrParams(para.getCacheKey(), null) : null;
			if (json == null) {
				throw e;
			}
			return json;
		}
	}

	@Override
	protected Object parse(String json) {
		if (para.isIndepenAnalysis) {
			// Requires setIndepenAnalysis to have been called.
			return indepenAnalysis.parseData(json);
		}
		return new Gson().fromJson(json, para.getTargetClass());
	}
}
