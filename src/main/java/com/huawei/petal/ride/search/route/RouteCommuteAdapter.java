/*
 * Binds a list of saved common addresses to one tab-item layout per row, picking a label and an
 * icon for each row and passing row clicks to the inherited item click listener. bindItem builds
 * the label (site name, else address, else coordinates), sizes it through setFittedText, and
 * routes the row click through notifyItemClick. getItemCount treats a null list as empty, so
 * bindItem is only asked for positions inside a non-null list.
 */
package com.huawei.petal.ride.search.route;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.databind.OnItemClickListener;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutAddresssettingTabItemBinding;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

import java.util.List;

public class RouteCommuteAdapter extends DataBoundMultipleListAdapter<CommonAddressRecords> {
    /**
     * The list is held by reference, not copied, so later changes to the caller's list show up in
     * getItemCount and bindItem.
     */
    public final List<CommonAddressRecords> records;

    public RouteCommuteAdapter(List<CommonAddressRecords> records) {
        this.records = records;
    }

    private void notifyItemClick(CommonAddressRecords item, int position, View v) {
        // The listener is read once into a local so that the null check and the call use the same
        // listener; with none set, clicks are ignored.
        OnItemClickListener<CommonAddressRecords> listener = this.itemClickListener;

        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int position) {
        CommonAddressRecords resultsBean = records.get(position);

        if (viewDataBinding instanceof LayoutAddresssettingTabItemBinding) {
            LayoutAddresssettingTabItemBinding binding = (LayoutAddresssettingTabItemBinding) viewDataBinding;
            String siteName = resultsBean.getSiteName();

            // without a name, fall back to the address
            if (StringUtil.isEmpty(siteName)) {
                siteName = resultsBean.getSiteAddress();
            }

            // without an address, fall back to the coordinates
            if (TextUtils.isEmpty(siteName)) {
                // For example, lat 39.9 and lng 116.4 give the label "39.9,116.4".
                siteName = resultsBean.getLat() + "," + resultsBean.getLng();
            }

            // The address type picks the icon: 1 and 2 get the home and work commute icons, 3 and
            // 4 get their own icons, and any other value keeps the common-address default.
            int type = SiteFormatUtil.getAddressType(resultsBean);
            int iconRes = R.drawable.ic_common_address;

            Boolean checked = binding.getChecked();
            // A null checked state counts as unselected, so the dark home and work icons appear
            // only when the binding was marked checked before this bind.
            boolean isSelected = (checked != null) && checked;

            switch (type) {
                case 1:
                    iconRes = isSelected ? R.drawable.ic_home_commute_dark : R.drawable.ic_home_commute;
                    break;
                case 2:
                    iconRes = isSelected ? R.drawable.ic_work_commute_dark : R.drawable.ic_work_commute;
                    break;
                case 3:
                    iconRes = R.drawable.ic_common_address;
                    break;
                case 4:
                    iconRes = R.drawable.ic_collect_fav;

                default:
                    break;
            }

            final String siteTitle = siteName;
            setFittedText(binding.itemText, siteTitle);
            binding.itemImage.setBackground(CommonUtil.getDrawable(iconRes));
            // The listener captures this bind's record and position, and rebinding the row
            // replaces it.
            binding.getRoot().setOnClickListener(v ->
                notifyItemClick(resultsBean, position, v)
            );
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_addresssetting_tab_item;
    }

    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        }

        return records.size();
    }

    public final void setFittedText(final TextView textView, final String originalText) {
        // Text wider than the view's maximum width is first set at 14 dip with auto-size off.
        // Uniform auto-size is then switched on in a later message, so it can shrink the text
        // already set. Narrower text is just set at 14 dip, and any auto-size mode left by an
        // earlier bind stays in place.
        if (textView.getPaint().measureText(originalText) > textView.getMaxWidth()) {
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(originalText);
            textView.post(() -> enableUniformAutoSize(textView));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(originalText);
        }
    }

    public static void enableUniformAutoSize(TextView textview) {
        // The text can scale between 9 and 14 dip in steps of 1 dip.
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textview, 9, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
    }
}
