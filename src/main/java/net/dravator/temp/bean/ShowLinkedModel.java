/*
 * Gson-filled link model: isOutLink 1 opens outLink in a web page; otherwise showModuleType picks
 * the template and linkedDataId becomes its id.
 */
package net.dravator.temp.bean;

/** 链接模型: 栏目、专题、外链等 */
public class ShowLinkedModel {
	private int id;
	private int linkedDataId;
	private String title;
	private String imgUrl;
	private String showModuleType;
	private String outLink;
	/**
	 * Compared only with 1; any other value falls back to the module type.
	 */
	private int isOutLink;
	private int hasComParam;

	public int getId() {
		return id;
	}

	public int getLinkedDataId() {
		return linkedDataId;
	}

	public String getTitle() {
		return title;
	}

	public String getShowModuleType() {
		return showModuleType;
	}

	public String getOutLink() {
		return outLink;
	}

	public int getIsOutLink() {
		return isOutLink;
	}

	public int getHasComParam() {
		return hasComParam;
	}
}
