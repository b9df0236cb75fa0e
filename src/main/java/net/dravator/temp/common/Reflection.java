/*
 * Calls a public static method found by class name and exact parameter types, discarding its
 * result; int.class matches only a primitive int parameter.
 */
package net.dravator.temp.common;

import android.app.Activity;

import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/** 按类名与方法名调用应用中的静态跳转方法 */
public class Reflection {

	public static void callSkipToTemplate(String className, String methodName, Activity activity, ShowLinkedModel model, int type) {
		call(className, methodName, new Class<?>[] { Activity.class, ShowLinkedModel.class, int.class }, activity, model, type);
	}

	public static void callSkipToDetail(String className, String methodName, Activity activity, NewsModel model) {
		call(className, methodName, new Class<?>[] { Activity.class, NewsModel.class }, activity, model);
	}

	private static void call(String className, String methodName, Class<?>[] types, Object... args) {
		try {
			// The receiver is null, so the target must be static; missing classes, missing methods
			// and errors thrown by the target all surface as RuntimeException.
			Class.forName(className).getMethod(methodName, types).invoke(null, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
