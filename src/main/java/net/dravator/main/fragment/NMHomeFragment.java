/*
 * Topic page: a NMTxtNewsFragment with its first flag true, loading News/getNewslist.
 */
package net.dravator.main.fragment;

/** 专题: 带轮播图的新闻列表 */
public class NMHomeFragment extends NMTxtNewsFragment {

	public NMHomeFragment(String mid, String showModuleType) {
		super(true, mid, "News/getNewslist", showModuleType);
	}
}
