/*
 * Represents the top entry of a result list, which offers a spelling correction of the query or
 * marks the query as verified. bindItem hands the item itself to its layout binding.
 * buildCorrectionText builds the prompt with the corrected word colored, and isCorrectionVisible
 * tells whether a correction should be offered. submitCorrection reports the tap, searches for the
 * corrected text as a keyword, and clears it so the correction is not offered again.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchResultTopBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;

import java.util.ArrayList;
import java.util.Locale;

public class CorrectionOrVerifyItem extends BaseData {

    public String correctedText;

    public boolean verified;

    public SiteClickCallback clickCallback = null;

    public CorrectionOrVerifyItem(String correctionResult, boolean verified) {
        this.correctedText = correctionResult;
        this.verified = verified;
    }

    @Override
    public int getViewType() {

        return R.layout.search_result_top;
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
        if (!(binding instanceof SearchResultTopBinding)) {
            return;
        }
        SearchResultTopBinding binding1 = (SearchResultTopBinding) binding;
        // The binding's expanded variable receives the dark-mode flag.
        binding1.setExpanded(isDarkMode);
        binding1.setItem(this);
    }

    public CharSequence buildCorrectionText(boolean isDarkMode) {
        // Null or empty corrected text gives an empty prompt.
        if (TextUtils.isEmpty(correctedText)) {
            return "";
        }

        String formatString = CommonUtil.getString2(R.string.search_result_error_correction);
        // The placeholder index is where the corrected text starts after formatting, as long as
        // nothing before it changes length. With a format of "Search for %s", the index is 11 and
        // "cafe" is colored from 11 to 15. A format string with no "%" yields an empty prompt.
        int index = formatString.indexOf("%");
        if (index != -1) {
            SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(String.format(Locale.ENGLISH, formatString, correctedText));
            int color =
                isDarkMode ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(CommonUtil.getContext()
                .getResources()
                .getColor(color));
            // The span covers exactly the corrected text's length, starting at the placeholder
            // position.
            spannableStringBuilder.setSpan(CharacterStyle.wrap(foregroundColorSpan), index, index
                + correctedText.length(), 33);
            return spannableStringBuilder;
        }
        return "";
    }

    public void submitCorrection() {
        if (clickCallback != null) {
            SearchResultReportUtil.reportVerifyItemClick(correctedText);
            clickCallback.onKeywordClick(correctedText);
            // Cleared after the callback, so isCorrectionVisible turns false and
            // buildCorrectionText returns empty. With no callback, nothing is reported and the
            // text is kept.
            correctedText = null;
        }
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isCorrectionVisible() {
        // A verified query never offers a correction, even when corrected text is present.
        return !verified && !TextUtils.isEmpty(correctedText);
    }
}
