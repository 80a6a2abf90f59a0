package com.huawei.petal.ride.search.ui.result.item;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.AutoCompleteItemBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;
import java.util.Set;

/**
 * One suggested site of the autocomplete list: its name, a subtitle (the city or country that
 * tells it apart, or its distance and address) and a route button.
 */
public class AutoCompleteItem extends BaseData {
    public final Site site;

    public SiteClickCallback clickCallback = null;

    /**
     * Names that more than one suggestion carries; such a row always shows its address.
     */
    public Set<String> duplicateNames;

    public String subTitle;

    public AutoCompleteItem(Site site) {
        this.site = site;
        this.text = site == null ? null : site.getName();
    }

    public Site getSite() {
        return site;
    }

    public void setDuplicateNames(Set<String> duplicateNames) {
        this.duplicateNames = duplicateNames;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int getViewType() {
        return R.layout.auto_complete_item;
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {
        if (!(binding instanceof AutoCompleteItemBinding) || site == null) {
            return;
        }
        AutoCompleteItemBinding itemBinding = (AutoCompleteItemBinding) binding;
        itemBinding.setSite(site);
        // the binding hides the whole row until it is enabled
        itemBinding.setEnabled(true);
        itemBinding.setPosition(position);
        itemBinding.titleText.setText(site.getName());
        itemBinding.subtitleText.setText(getSubtitle());
        itemBinding.subtitleText.setVisibility(TextUtils.isEmpty(getSubtitle()) ? View.GONE : View.VISIBLE);
        itemBinding.getRoot().setOnClickListener(v -> onSiteClicked(position));
        itemBinding.rightIcon.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onSiteMarked(site, position, false);
            }
        });
        AutoCompleteSiteIndexHelper.applyItemCardStyle(binding.getRoot(), position, list, isDarkMode);
    }

    /**
     * The subtitle set from the city levels; without one, distance and address, which a row whose
     * name repeats always shows.
     */
    public String getSubtitle() {
        if (!TextUtils.isEmpty(subTitle)
            && (duplicateNames == null || !duplicateNames.contains(site.getName()))) {
            return subTitle;
        }
        boolean linked = isLinkedType(SearchDataController.searchMode);
        String distance = SiteFormatUtil.getDistance(site, linked, true);
        String address = TextUtils.isEmpty(site.getFormatAddress()) ? "" : site.getFormatAddress();
        if (TextUtils.isEmpty(distance)) {
            return address;
        }
        return TextUtils.isEmpty(address) ? distance : distance + " | " + address;
    }

    private void onSiteClicked(int position) {
        if (DoubleClickUtil.isKeyDoubleClick(getClass().getName()) || clickCallback == null) {
            return;
        }
        clickCallback.onSiteClick(site, position, false);
    }
}
