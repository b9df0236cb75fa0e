/*
 * Generic list adapter: each row inflates layoutId and, for each index i, binds the field named
 * fieldNames[i] of the item to the view viewIds[i]. Values are read by reflection, so the model's
 * field names must match these strings. ConventAdapter, for example, pairs ivIcon with imgUrl and
 * ivActivityTxt with title.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: viewIds 与 fieldNames 按下标对应, ImageView 显示图片地址, TextView 显示文字
 */
public class UIBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	private int layoutId;
	protected int[] viewIds;
	private Class<T> type;
	private String[] fieldNames;
	private List<T> items = new ArrayList<T>();

	public UIBaseAdapter(Context context, int layoutId, int[] viewIds, Class<T> type, String[] fieldNames) {
		this.context = context;
		this.layoutId = layoutId;
		this.viewIds = viewIds;
		this.type = type;
		this.fieldNames = fieldNames;
	}

	public void addAll(List<T> list, boolean notify) {
		items.addAll(list);
		// Passing false lets callers add in batches and notify once themselves.
		if (notify) notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so every mapped view is rebound below.
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
		for (int i = 0; i < viewIds.length; i++) {
			View child = view.findViewById(viewIds[i]);
			Object value = field(getItem(position), fieldNames[i]);
			if (child instanceof ImageView) {
				// The value must be a String URL; another type fails the cast.
				ImageLoader.getInstance().displayImage((String) value, (ImageView) child);
			} else if (child instanceof TextView) {
				((TextView) child).setText(value == null ? "" : value.toString());
			}
		}
		return view;
	}

	/** 按字段名读取 item 的值 */
	public static Object field(Object item, String name) {
		try {
			// getDeclaredField sees only fields of the item's own class, not inherited ones.
			Field field = item.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(item);
		} catch (Exception e) {
			// Any lookup or access failure is rethrown with the field name as the message.
			throw new IllegalArgumentException(name, e);
		}
	}
}
