/*
 * Recycler adapter that shows one entry per search engine config. Each entry gets the engine's
 * name, an icon loaded by Glide, and a WebViewData holding title and URL set on the item binding.
 * The item count and all binding read the engines list, so it must be assigned before the list is
 * displayed, and every row uses the item_view_more layout. PrioritySorter orders configs by
 * ascending priority.
 */
package com.huawei.petal.ride.search.dynamic;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;
import com.huawei.maps.businessbase.retrievalservice.bean.WebViewData;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ItemViewMoreBinding;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class DynamicViewMoreAdapter extends DataBoundMultipleListAdapter<ViewMoreCardBean> {

    public List<SearchCommonConfig> engines;

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        // Returns early when the binding is of another type, the list is empty, or the config at
        // this position is null.
        if (!(binding instanceof ItemViewMoreBinding) || ValidateUtil.isEmptyCollection(engines)
                || engines.get(position) == null) {
            return;
        }

        ItemViewMoreBinding innerBinding = (ItemViewMoreBinding) binding;

        innerBinding.setDark(UIModeUtil.isDarkMode());
        String engineName = engines.get(position).getEngineName();
        String url = engines.get(position).getIconUrl();
        // An engine without an icon URL gets only the dark flag; no name, icon or web data is
        // bound.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String engineUrl = engines.get(position).getEngineUrl();
        // A null engine URL becomes an empty string before it is put into WebViewData.
        if (engineUrl == null) {
            engineUrl = "";
        }

        innerBinding.iconNameText.setText(engineName);

        // If the icon fails to load, Glide shows a placeholder photo drawable matching the current
        // dark mode.
        Glide.with(CommonUtil.getContext()).load(url).
            error(UIModeUtil.isDarkMode()
                ? R.drawable.dynamic_ic_photo_filled_dark : R.drawable.dynamic_ic_photo_filled)
            .into(innerBinding.itemIcon);

        WebViewData data = new WebViewData();
        data.setTitle(engineName);
        data.setUrl(engineUrl);
        innerBinding.setWebViewData(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_view_more;
    }

    @Override
    public int getItemCount() {
        return engines.size();
    }

    /**
     * Default priority sorter
     */
    public static class PrioritySorter implements Comparator<SearchCommonConfig>, Serializable {
        /**
         * serialization id.
         */
        private static final long serialVersionUID = 903549399523778832L;

        @Override
        public int compare(SearchCommonConfig o1, SearchCommonConfig o2) {
            int i = o1.getPriority();
            int j = o2.getPriority();

            return Integer.compare(i, j);
        }
    }
}
