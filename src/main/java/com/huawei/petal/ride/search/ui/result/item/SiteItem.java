/*
 * Represents a single search-result site. It holds the site, the keyword that found it and two
 * optional display settings, and leaves all view work to
 * SearchResultDefaultBindingAdapter.bindSearchResult.
 */
package com.huawei.petal.ride.search.ui.result.item;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultDefaultBindingAdapter;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;
import java.util.Set;

/**
 * recyclerViewItem model
 */
public class SiteItem extends BaseData {
    public final Site site;

    public SiteClickCallback clickCallback = null;

    /**
     * Null by default. Set through setExcludedTags and passed unchanged to the binding adapter on
     * each bind.
     */
    public Set<String> excludedTags = null;

    /**
     * True by default. Passed to the binding adapter on each bind.
     */
    public boolean showIcon = true;

    public String searchKeyword;

    /**
     * SiteItem constructor
     */
    public SiteItem(Site site, String searchKeyword) {
        this.site = site;
        this.searchKeyword = searchKeyword;
    }

    @Override
    public int getViewType() {
        return R.layout.search_result_item;
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * The first POI type of the site ("HOTEL", "RESTAURANT", ...), or "" when it has none.
     */
    public String getPoiType() {
        if (site == null || site.getPoi() == null || site.getPoi().getPoiTypes() == null
            || site.getPoi().getPoiTypes().length == 0) {
            return "";
        }
        return site.getPoi().getPoiTypes()[0];
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * setExcludedTags
     *
     * @param excludedTags excludedTags
     */
    public void setExcludedTags(Set<String> excludedTags) {
        this.excludedTags = excludedTags;
    }

    /**
     * setShowIcon
     *
     * @param showIcon showIcon
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {

        // indexOf gives -1 when this item is not in the list. Both this index and the adapter
        // position go to the binding adapter, together with the click callback, which is null
        // until bindClickCallback is called.
        int index = list.indexOf(this);
        SearchResultDefaultBindingAdapter
            .bindSearchResult(site, excludedTags, binding, list, position, showIcon, isDarkMode, clickCallback, index);
    }

}
