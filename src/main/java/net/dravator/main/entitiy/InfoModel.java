/*
 * Holds one response of a list request: an integer status, a message, a hasmore flag and a list of
 * DataEntity items, each a plain bean whose fields are set and read through matching setters and
 * getters. Nothing here checks or converts values. Whatever fills the object sets each field as
 * given, and readers get back the same references, so the data list is shared rather than copied.
 */
package net.dravator.main.entitiy;

public class InfoModel {
	/**
	 * status and hasmore are plain ints with no range checks; any meaning of their values lies
	 * with the code that reads them.
	 */
	private int status;
	private String msg;
	private int hasmore;
	/**
	 * Stays null until setData is called, and getData returns it as is, so callers must handle
	 * null as well as an empty list.
	 */
	private java.util.List<DataEntity> data;
	public void setStatus(int status) {
		this.status = status;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setHasmore(int hasmore) {
		this.hasmore = hasmore;
	}
	public void setData(java.util.List<DataEntity> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public String getMsg() {
		return msg;
	}
	public int getHasmore() {
		return hasmore;
	}
	public java.util.List<DataEntity> getData() {
		return data;
	}
	/**
	 * One item of the data list; being static, it can be created without an InfoModel instance.
	 */
	public static class DataEntity {
		private int linkedDataId;
		private String linkedDataType;
		private String showModuleType;
		private String outLink;
		private int hasComParam;
		private int isDefault;
		private int isOutLink;
		/**
		 * Held as an int, so updateTime cannot store a value beyond the int range.
		 */
		private int updateTime;
		private int vip;
		private String other;
		/**
		 * news and linkUrl are typed Object, so readers must check the runtime type before
		 * casting.
		 */
		private Object news;
		private int id;
		private String title;
		private String imgUrl;
		private int isLink;
		private Object linkUrl;
		public void setLinkedDataId(int linkedDataId) {
			this.linkedDataId = linkedDataId;
		}
		public void setLinkedDataType(String linkedDataType) {
			this.linkedDataType = linkedDataType;
		}
		public void setShowModuleType(String showModuleType) {
			this.showModuleType = showModuleType;
		}
		public void setOutLink(String outLink) {
			this.outLink = outLink;
		}
		public void setIsDefault(int isDefault) {
			this.isDefault = isDefault;
		}
		public void setIsOutLink(int isOutLink) {
			this.isOutLink = isOutLink;
		}
		public void setUpdateTime(int updateTime) {
			this.updateTime = updateTime;
		}
		public void setVip(int vip) {
			this.vip = vip;
		}
		public void setOther(String other) {
			this.other = other;
		}
		public void setNews(Object news) {
			this.news = news;
		}
		public void setHasComParam(int hasComParam) {
			this.hasComParam = hasComParam;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setIsLink(int isLink) {
			this.isLink = isLink;
		}
		public void setLinkUrl(Object linkUrl) {
			this.linkUrl = linkUrl;
		}
		public int getLinkedDataId() {
			return linkedDataId;
		}
		public String getLinkedDataType() {
			return linkedDataType;
		}
		public String getShowModuleType() {
			return showModuleType;
		}
		public String getOutLink() {
			return outLink;
		}
		public int getIsDefault() {
			return isDefault;
		}
		public int getIsOutLink() {
			return isOutLink;
		}
		public int getUpdateTime() {
			return updateTime;
		}
		public int getVip() {
			return vip;
		}
		public String getOther() {
			return other;
		}
		public Object getNews() {
			return news;
		}
		public int getHasComParam() {
			return hasComParam;
		}
		public int getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public int getIsLink() {
			return isLink;
		}
		public Object getLinkUrl() {
			return linkUrl;
		}
	}
}
