/*
 * Lists agreement versions in a data-bound list. Each row shows a "current version" label when its
 * version equals the matched version; otherwise the yyyyMMdd version number is shown as a date in
 * the 年月日 pattern. Row taps are debounced and passed to an UpdateAgreementClick listener along
 * with the row's page path and version. The list is replaced through onDataListChanged, which
 * ignores null.
 */
package com.huawei.petal.ride.agreement;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.model.PrivacyVersionDate;
import com.huawei.petal.ride.databinding.ItemAgreementVersionsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AgreementVersionsAdapter extends DataBoundMultipleListAdapter<PrivacyVersionDate> {
    /**
     * Backs both getItemCount and bindItem. onDataListChanged replaces it with the caller's list
     * rather than copying it.
     */
    public ArrayList<PrivacyVersionDate> versions;

    public UpdateAgreementClick updateAgreementClick;

    /**
     * Constructor of AgreementVersionsAdapter
     */
    public AgreementVersionsAdapter() {
        super();
        versions = new ArrayList<>();
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        PrivacyVersionDate versionDate = versions.get(position);

        // Null entries and bindings of any other type are left unbound, so such a row keeps its
        // recycled content.
        if (!(binding instanceof ItemAgreementVersionsBinding) || versionDate == null) {
            return;
        }
        String content = formatVersionDate(versionDate.getVersion(), versionDate.getMatchedVersion());
        // The divider is hidden under the last row only.
        if (position == versions.size() - 1) {
            ((ItemAgreementVersionsBinding)binding).lineView.setVisibility(View.GONE);
        } else {
            ((ItemAgreementVersionsBinding)binding).lineView.setVisibility(View.VISIBLE);
        }
        ((ItemAgreementVersionsBinding)binding).contentText.setText(content);

        binding.getRoot().setOnClickListener(view -> onItemClick(versionDate, view));
    }

    private void onItemClick(PrivacyVersionDate versionDate, View view) {
        // Every row shares one debounce key, so a tap on any row within 1500 ms of a recorded
        // click is ignored.
        if (DoubleClickUtil.isKeyClickWithin("AgreementVersionsAdapter", 1500L)) {
            return;
        }

        if (updateAgreementClick != null) {
            updateAgreementClick.onAgreementClick(versionDate.getJumpDetailHtml(), versionDate.getVersion());
        }
    }

    public final String formatVersionDate(long version, long matchedVersion) {
        String versionToDate = String.valueOf(version);
        LogM.logWarning("AgreementVersionsAdapter",
                "versionToDate:" + versionToDate + "  matched" + matchedVersion);
        // An equal version shows the current-version label. Otherwise an eight-digit yyyyMMdd
        // value is rewritten as yyyy年MM月dd日, and if parsing throws, the raw number string is
        // shown.
        if (matchedVersion == version) {
            return CommonUtil.getString2(R.string.privacy_current_version);
        } else {
            try {
                SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat targetSdf = new SimpleDateFormat("yyyy年MM月dd日");
                return targetSdf.format(sourceSdf.parse(versionToDate));
            } catch (Exception e) {
                LogM.logError("AgreementVersionsAdapter", "Failed to parse date");
                return versionToDate;
            }
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_agreement_versions;
    }

    @Override
    public void onDataListChanged(ArrayList<PrivacyVersionDate> dataList) {
        // A null list keeps the previous rows. The adapter is not notified here, so the caller
        // must refresh the view itself.
        if (dataList != null) {
            versions = dataList;
        }
    }

    @Override
    public int getItemCount() {
        return versions.size();
    }

    /**
     * Sets the callback for update agreement click
     * @param listener the update agreement click listener to set
     */
    public void setUpdateAgreementClick(UpdateAgreementClick listener) {
        updateAgreementClick = listener;
    }

    /**
     * Interface for update agreement click callback
     */
    public interface UpdateAgreementClick {
        /**
         * Called when user clicks on an agreement item
         * @param html detail page path of the agreement
         * @param version version number of the agreement
         */
        void onAgreementClick(String html, long version);
    }
}
