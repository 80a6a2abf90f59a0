/*
 * Represents the list entry that invites the user to add a new place. bindItem sets the theme and
 * card color, and for hotel and restaurant lists it replaces the layout parameters and background
 * so the entry shows as a separate card. A click passes a double-click guard, then reports the
 * entrance and calls the callback's onMoreResults.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.ugcbireport.UGCBIReportUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutAddNewPlaceBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

public class NewPlaceAddItem extends BaseData {

    public final String siteType;

    /**
     * Set by bindClickCallback. Without a callback a click does nothing, not even the report.
     */
    public SiteClickCallback clickCallback = null;

    public NewPlaceAddItem(String siteType) {
        this.siteType = siteType;
    }

    @Override
    public int getViewType() {
        return R.layout.layout_add_new_place;
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {
        if (!(binding instanceof LayoutAddNewPlaceBinding)) {
            // Bindings of any other layout are ignored and the view is left untouched.
            return;
        }
        LayoutAddNewPlaceBinding binding1 = (LayoutAddNewPlaceBinding) binding;
        binding1.setDark(isDarkMode);
        binding.getRoot().setBackgroundColor(CommonUtil.getColor(isDarkMode
            ? R.color.hos_card_view_bg_dark : R.color.hos_card_view_bg));
        // Hotel and restaurant lists show the entry as a separate card with a bottom margin.
        if (TextUtils.equals(siteType, "HOTEL") || TextUtils.equals(siteType, "RESTAURANT")) {
            View root = binding1.getRoot();
            // New parameters replace the root's existing ones: full width, wrapped height, and a
            // bottom margin of 32, which setMargins treats as pixels.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 32);
            // This drawable replaces the plain color set a few lines above, for these two site
            // types only.
            binding.getRoot().setBackground(CommonUtil.getContext().getDrawable(isDarkMode
                ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg));
            root.setLayoutParams(params);
        }
       binding1.getRoot().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onItemClicked();
           }
       });
    }

    /**
     * onItemClicked
     *
     */
    public void onItemClicked() {
        // The guard key is this class's name, so every add-place entry shares one throttle key.
        if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
            return;
        }
        if (clickCallback != null) {
            UGCBIReportUtil.reportPoiNewEntranceClick("7");
            clickCallback.onMoreResults();
        }
    }
}
