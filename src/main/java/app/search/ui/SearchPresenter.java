/*
 * Presenter for SearchActivity with nothing to set up; MediaListRequester uses it for the view and
 * error codes.
 */
package app.search.ui;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.search.SearchActivity;

/**
 * @Description:  搜索页的Presenter
 */
public class SearchPresenter extends BaseViewPresenter<SearchActivity,Object,Object> {

	@Override
	public void init() {
	}
}
