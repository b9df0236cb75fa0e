/*
 * News item filled by Gson from same-named JSON fields; UIBaseAdapter reads fields such as imgUrl
 * by name, so renaming fields breaks binding.
 */
package net.dravator.temp.bean;

public class NewsModel {
	private int id;
	private String title;
	private String description;
	private String imgUrl;
	/** 2: 打开外部链接 linkUrl */
	private int isLink;
	private String linkUrl;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIsLink() {
		return isLink;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
