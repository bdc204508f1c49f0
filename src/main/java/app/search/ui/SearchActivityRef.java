/*
 * Holds a fixed reference to a SearchActivity, set once at construction.
 */
package app.search.ui;

import com.belroria.ifan.module.search.SearchActivity;

/**
 * @Description: 持有{@link SearchActivity}引用的类
 */
public class SearchActivityRef {

    public final SearchActivity activity;

    public SearchActivityRef(SearchActivity activity) {
        this.activity = activity;
    }
}
