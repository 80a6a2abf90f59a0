/*
 * Shows a row that opens more results from another search engine, described by a
 * SearchCommonConfig. On bind it shows the engine name, loads the engine icon with Glide and marks
 * the row selected according to showMore. Taps on the row forward config to the callback, and taps
 * on the arrow forward the tapped view. The callback is set through bindClickCallback and is read
 * at tap time.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchResultViewMoreItemBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

/**
 * 查看更多全部结果入口点击视图
 */
public class ViewMoreItem extends BaseData {
    /**
     * Engine entry supplying the title, the icon URL and the argument to onViewMoreClick.
     */
    public final SearchCommonConfig config;
    /**
     * Drives the selected state of the bound view.
     */
    public final boolean showMore;
    public SiteClickCallback siteClickCallback = null;

    public ViewMoreItem(SearchCommonConfig config, boolean showMore) {
        this.config = config;
        this.showMore = showMore;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public int getViewType() {
        return R.layout.search_result_view_more_item;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> itemList, int position, boolean isDarkMode) {
        // Without a config, or below without an icon URL, the method returns before touching the
        // view.
        if (config == null) {
            return;
        }

        String configName = config.getEngineName();
        String configIconUrl = config.getIconUrl();
        if (TextUtils.isEmpty(configIconUrl)) {
            return;
        }

        if (binding instanceof SearchResultViewMoreItemBinding) {
            SearchResultViewMoreItemBinding viewBinding = (SearchResultViewMoreItemBinding) binding;
            viewBinding.setTitle(configName);
            // Glide loads through the app context; the dark or light placeholder shows until the
            // icon arrives or if it fails.
            Glide.with(CommonUtil.getContext()).load(configIconUrl).placeholder(isDarkMode
                    ? R.drawable.ic_photo_filled_dark : R.drawable.ic_photo_filled).into(viewBinding.icon);
            // The whole row sends config, while the arrow sends only the tapped view, so the two
            // taps lead to different callback methods.
            viewBinding.viewMoreItem.setOnClickListener(this::onViewMoreClick);
            viewBinding.leftArrow.setOnClickListener(this::onItemViewClick);
            viewBinding.setSelected(showMore);
        }
    }

    @Override
    public void bindClickCallback(SiteClickCallback callback) {
        this.siteClickCallback = callback;
    }

    private void onViewMoreClick(View v) {
        siteClickCallback.onViewMoreClick(config);
    }

    private void onItemViewClick(View v) {
        siteClickCallback.onItemViewClick(v);
    }
}
