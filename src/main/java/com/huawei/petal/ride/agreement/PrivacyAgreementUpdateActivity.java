/*
 * Lists the versions of one agreement type up to a given latest version, and opens a version's
 * details when it is tapped. startUpdateActivity packs a title flag, the latest version, the type
 * and a detail-page value into extras. initViews reads them back, picks the title, builds the list
 * with buildVersionDates from AgreementRequestHelper's history and gives it to
 * AgreementVersionsAdapter. Entries are sorted newest first, and a tap goes to
 * AgreementUIHelper.openPrivacyDetails with the detail-page value and the tapped version.
 */
package com.huawei.petal.ride.agreement;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.dto.request.BranchVersion;
import com.huawei.petal.ride.agreement.bean.dto.request.ConsumerAgreementVersionConfiguration;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementInformationResponse;
import com.huawei.petal.ride.agreement.bean.model.PrivacyVersionDate;
import com.huawei.petal.ride.databinding.ActivityAgreementUpdateBinding;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PrivacyAgreementUpdateActivity extends BaseActivity<ActivityAgreementUpdateBinding> {
    /**
     * Kept as a field so onConfigurationChanged can update its dark mode after a theme change.
     */
    public AgreementVersionsAdapter versionsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_update;
    }

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColors();
    }

    @Override
    public void initViews() {
        // Missing extras fall back to false, 0, 0 and null. With version 0, buildVersionDates
        // keeps only entries whose version number is 0 or below.
        final SafeIntent intent = new SafeIntent(getIntent());
        final boolean isShowUserAgreement = intent.getBooleanExtra("is_show_user_agreement", false);
        final long latestVersion = intent.getLongExtra("version", 0);
        final int agrType = intent.getIntExtra("agrType", 0);
        final String jumpDetailHtml = intent.getStringExtra("jumpDetailHtml");

        final String statement = CommonUtil.getContext().getString(R.string.privacy_statement);
        // The user-agreement string is used when the flag is true; otherwise the privacy statement
        // string is used.
        final String title = isShowUserAgreement ? CommonUtil.getContext().getString(R.string.privacy_agreement) :
                statement;

        binding.setDark(darkMode);
        binding.tips.setText(title);
        versionsAdapter = new AgreementVersionsAdapter();
        versionsAdapter.setDarkMode(UIModeUtil.isDarkMode());
        versionsAdapter.setUpdateAgreementClick((url, version) ->
                openAgreementDetail(jumpDetailHtml, url, version));
        ArrayList<PrivacyVersionDate> privacyVersionDates = buildVersionDates(latestVersion, agrType, jumpDetailHtml);
        versionsAdapter.onDataListChanged(privacyVersionDates);
        binding.agreementList.setAdapter(versionsAdapter);
        versionsAdapter.notifyDataSetChanged();
    }

    private void openAgreementDetail(String jumpDetailHtml, String url, long version) {
        AgreementUIHelper.openPrivacyDetails(this, jumpDetailHtml, version);
    }

    public static void startUpdateActivity(Context context,
                                           boolean isUserAgreement,
                                           long latestVersion,
                                           int agrType,
                                           String jumpDetailHtml) {
        if (context == null) {
            return;
        }

        final SafeIntent intent = new SafeIntent(new Intent(context, PrivacyAgreementUpdateActivity.class));
        intent.putExtra("is_show_user_agreement", isUserAgreement);
        intent.putExtra("version", latestVersion);
        intent.putExtra("agrType", agrType);
        intent.putExtra("jumpDetailHtml", jumpDetailHtml);
        // SINGLE_TOP reuses an instance already at the top. NO_ANIMATION pairs with
        // overridePendingTransition(0, 0) in finish, so the screen opens and closes without
        // animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentUtils.safeStartActivity(context, intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (versionsAdapter != null) {
            versionsAdapter.setDarkMode(UIModeUtil.isDarkMode());
        }
    }

    /**
     * The arguments are swapped to sort from high to low. Example: version 5 against 3 gives a
     * negative result, so 5 comes before 3.
     */
    public static int compareVersionDates(PrivacyVersionDate dateA, PrivacyVersionDate dateB) {
        return Long.compare(dateB.getVersion(), dateA.getVersion());
    }

    /**
     * Only history entries of the given agrType are used, and within them each branch's online
     * versions that are not above latestVersion. Example: online versions 1, 3 and 5 with a latest
     * version of 3 give [3, 1]. The branch key is parsed with Integer.parseInt, which throws
     * NumberFormatException for a non-numeric key.
     */
    public static ArrayList<PrivacyVersionDate> buildVersionDates(
            long latestVersion, int agrType, String jumpDetailHtml) {
        ArrayList<PrivacyVersionDate> result = new ArrayList<>();
        List<AgreementInformationResponse> infos = AgreementRequestHelper.getHistoryVersions();
        for (AgreementInformationResponse agreementInfo : infos) {
            if (agreementInfo.getAgrType() != agrType) {
                continue;
            }

            for (Map.Entry<String, BranchVersion> entry : agreementInfo.getVersionsOfBranches().entrySet()) {
                for (ConsumerAgreementVersionConfiguration version : entry.getValue().getOnlineVersionList()) {
                    if (version.getVersionNo() > latestVersion) {
                        continue;
                    }

                    // The version number is stored both as a long and as its decimal string, which
                    // serves as the label.
                    result.add(new PrivacyVersionDate(agrType, Integer.parseInt(entry.getKey()),
                            version.getVersionNo(), String.valueOf(version.getVersionNo()),
                            latestVersion, jumpDetailHtml));
                }
            }
        }

        // Sorting is skipped when there are zero or one entries.
        if (result.size() > 1) {
            Collections.sort(result, (dateA, dateB) -> compareVersionDates(dateA, dateB));
        }
        return result;
    }
}
