/*
 * Parses the home style response's data object into model lists keyed by IndexFlash and IndexList.
 */
package net.dravator.temp.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.bean.ShowLinkedModel;

public class HomeListParse {

	/** 首页数据: "IndexFlash" 轮播图, "IndexList" 列表, 各自只在返回中存在时放入 */
	public static Map<String, Object> AdvRotationParse(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		JsonObject data = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
		// The type token makes Gson build ShowLinkedModel objects rather than maps.
		Type type = new TypeToken<ArrayList<ShowLinkedModel>>() {}.getType();
		for (String key : new String[] { "IndexFlash", "IndexList" }) {
			// Absent keys are left out of the map, so get returns null for them.
			if (data.has(key)) {
				map.put(key, new Gson().fromJson(data.get(key), type));
			}
		}
		return map;
	}
}
