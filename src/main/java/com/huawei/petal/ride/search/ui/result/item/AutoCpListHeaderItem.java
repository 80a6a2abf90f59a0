/*
 * Represents a header row in the autocomplete list, built from plain text or from a hot-word bean
 * that also carries a logo URL. bindItem fills the title, tints the search and edit icons for the
 * current theme, loads the logo into the search icon, and installs two click listeners. Tapping
 * the row records the search type from the row position and hands the header text to the callback
 * as a keyword; tapping the edit icon hands it over as a query. The card style depends on where
 * this item sits in the list.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.siteservice.bean.HotWordsBean;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.AutoCplistHeaderBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

/**
 * recyclerViewItem model
 */
public class AutoCpListHeaderItem extends BaseData {

    public String headerText;

    public String logoUrl;

    /**
     * Set by bindClickCallback. The listeners built in bindItem read it only when clicked, so a
     * callback bound after bindItem still receives the clicks.
     */
    public SiteClickCallback clickCallback = null;

    /**
     * AutoCpListHeaderItem constructor
     *
     * @param headerText text
     */
    public AutoCpListHeaderItem(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Takes the hot word's name as the header text and keeps its logo URL, which bindItem later
     * loads into the search icon.
     */
    public AutoCpListHeaderItem(HotWordsBean bean) {
        this.headerText = bean.getHotName();
        this.logoUrl = bean.getLogoUrl();
    }

    @Override
    public int getViewType() {
        return R.layout.auto_cplist_header;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {
        // Bindings of any other layout are ignored and the view is left untouched.
        if (!(binding instanceof AutoCplistHeaderBinding)) {
            return;
        }

        AutoCplistHeaderBinding binding1 = (AutoCplistHeaderBinding) binding;

        // The title comes from SiteFormatUtil.formatString, built from the header text and this
        // item's getText() value.
        binding1.titleText.setText(SiteFormatUtil.formatString(headerText, getText()));
        binding1.searchImage.setVisibility(View.VISIBLE);
        binding1.editImage.setVisibility(View.VISIBLE);
        binding1.editImage.setBackground(CommonUtil.getTintedDrawable(CommonUtil.getContext(), R.drawable.hos_ic_edit,
                isDarkMode ? R.color.hos_icon_color_primary_dark : R.color.hos_icon_color_primary));
        // Both icons get the same primary icon tint, in its dark or light variant according to
        // isDarkMode.
        binding1.searchImage.setBackground(CommonUtil.getTintedDrawable(CommonUtil.getContext(), R.drawable.hos_ic_fill_search,
                isDarkMode ? R.color.hos_icon_color_primary_dark : R.color.hos_icon_color_primary));
        // Runs after both tinted backgrounds are set. logoUrl is null when the item was built from
        // plain text.
        PoiCardUtil.INSTANCE.setLogoToImageView(logoUrl, binding1.searchImage);
        binding1.setDarkMode(isDarkMode);

        binding1.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the anonymous listener, this.getClass() is the listener's own class, so
                // the row and the edit icon each use a separate double-click key.
                if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
                    return;
                }
                // The search type is the 1-based row position: the first row, at position 0,
                // records type 1.
                MapBIDataHelper.getInstance().setSearchType(position + 1);
                clickCallback.onKeywordClick(headerText);
            }
        });

        binding1.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
                    return;
                }
                MapBIDataHelper.getInstance().setSearchType(position + 1);
                // The edit icon sends the text back as a query through onQueryClick, while the row
                // uses onKeywordClick.
                clickCallback.onQueryClick(headerText);
            }
        });
        // Style the card by its place in the list.
        int index = list.indexOf(this);
        AutoCompleteSiteIndexHelper.applyItemCardStyle(binding.getRoot(), index, list, isDarkMode);
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
