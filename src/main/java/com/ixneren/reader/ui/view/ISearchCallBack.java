package com.ixneren.reader.ui.view;

/**
 * Receives the keyword that the search bar or a hot word starts a search with.
 */
public interface ISearchCallBack {
	void serachKey(String keyWord);
}
