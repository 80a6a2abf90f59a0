/*
 * Keeps one shared holder of route UI state, a RoutesUI with an icon drawable and a search select
 * state, reached through getInstance.
 */
package com.huawei.petal.ride.search.route;

import android.graphics.drawable.Drawable;

import com.huawei.maps.commonui.view.MapSearchView;

/**
 * Holds the cached route UI state
 */
public class SearchHistoryUICash {
    /**
     * Null until a caller assigns it; getRoutesUi returns whatever was stored last.
     */
    public RoutesUI routesUi;

    /**
     * The JVM initializes this nested class on first use, so INSTANCE is created on the first
     * getInstance call and every later call returns that same object.
     */
    public static final class SearchHistoryUICashHolder {
        public static final SearchHistoryUICash INSTANCE =
            new SearchHistoryUICash();

        public static SearchHistoryUICash getInstance() {
            return INSTANCE;
        }
    }

    private SearchHistoryUICash() { }

    public static SearchHistoryUICash getInstance() {
        return SearchHistoryUICashHolder.getInstance();
    }

    public RoutesUI getRoutesUi() {
        return routesUi;
    }

    public static class RoutesUI {
        public Drawable icon;
        public MapSearchView.SearchSelectState selectState;

        public Drawable getIcon() {
            return icon;
        }

        public MapSearchView.SearchSelectState getSelectState() {
            return selectState;
        }

        public static class Builder {
        }
    }
}
