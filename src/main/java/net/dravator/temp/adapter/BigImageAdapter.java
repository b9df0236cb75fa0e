/*
 * Pager adapter for carousel images, with one ImageView per item and each image URL read
 * reflectively from the item's imgUrl field.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.d1008.R;

/**
 * 轮播大图: 两张以上时首尾各加一张副本(最后一张在前, 第一张在后), 共 n+2 页, 用于循环滑动
 */
public class BigImageAdapter<T> extends PagerAdapter {
	private Context context;
	private List<T> items = new ArrayList<T>();

	public BigImageAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		items.clear();
	}

	public void addList(List<T> list) {
		// Example: adding [A, B, C] gives [C, A, B, C, A], while a single item gets no copies. The
		// copies live in items, so call clear before loading a new set.
		items.addAll(list);
		if (items.size() >= 2) {
			items.add(0, items.get(items.size() - 1));
			items.add(items.get(1));
		}
		// clear does not notify, so this call refreshes the pager for both.
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundResource(R.drawable.home_big_bg);
		// T must declare a String imgUrl field, or field throws IllegalArgumentException.
		ImageLoader.getInstance().displayImage((String) UIBaseAdapter.field(getItem(position), "imgUrl"), imageView);
		((ViewGroup) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
		return POSITION_NONE;
	}
}
