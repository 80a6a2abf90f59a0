/*
 * Shows a no-result tip as one row of a result list, and turns a tap on that row into a query for
 * the tip text. The row binds to its layout through bindItem. The tap handler reads
 * siteClickCallback only when the row is tapped, so bindClickCallback should run before any tap
 * reaches the row.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SuggestionNoResultBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

/**
 * 无结果提示
 */
public class SuggestionNoResultItem extends BaseData {
    /**
     * Text shown in tipsText, and also the query passed to onQueryClick when the row is tapped.
     */
    public final String content;

    public SiteClickCallback siteClickCallback = null;

    public SuggestionNoResultItem(String content) {
        this.content = content;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so each distinct layout gets its own
        // type.
        return R.layout.suggestion_no_result;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> itemList, int position, boolean isDarkMode) {
        SuggestionNoResultBinding viewBinding = null;
        // A binding of any other class leaves viewBinding null, so the method returns without
        // changing the view.
        if (binding instanceof SuggestionNoResultBinding) {
            viewBinding = (SuggestionNoResultBinding) binding;
        }

        if (viewBinding == null) {
            return;
        }

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the class name of this anonymous listener, so a repeat tap that the
                // util counts as a double click is dropped.
                if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                    return;
                }
                siteClickCallback.onQueryClick(content);
            }
        });
        viewBinding.tipsText.setText(content);
        viewBinding.setHasNoResult(isDarkMode);
        // Card style depends on this row's position within the whole itemList, not just on the row
        // itself.
        AutoCompleteSiteIndexHelper.applyItemCardStyle(binding.getRoot(), position, itemList, isDarkMode);
    }

    @Override
    public void bindClickCallback(SiteClickCallback callback) {
        this.siteClickCallback = callback;
    }
}
