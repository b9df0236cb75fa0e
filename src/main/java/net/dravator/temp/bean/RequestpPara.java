/*
 * Parameters and options for RequestAction: the request map, the class to parse into and the cache
 * key.
 */
package net.dravator.temp.bean;

import java.util.HashMap;

public class RequestpPara {
	/**
	 * Returned by reference, so the entries put into it are the ones sent.
	 */
	private HashMap<String, Object> para = new HashMap<String, Object>();
	private Class<?> targetClass;
	private String cacheKey;
	/** 请求成功时缓存结果, 失败时使用缓存 */
	public boolean isCache;
	/** 由调用者自行解析, 不按 targetClass 解析 */
	public boolean isIndepenAnalysis;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
