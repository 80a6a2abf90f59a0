package com.huawei.petal.ride.search.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.petal.ride.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Search result helpers of the ride search pages.
 */
public class SearchResultUtil {

    /**
     * Results asked for per page of a text or bounding search; the result list also inserts its
     * new-place item at this index. 20 is the largest page the site search serves.
     */
    public static int maxDisplayCount = 20;

    /**
     * Sites per page of a loaded result; a count that is no whole multiple marks the last page.
     */
    public static int pageSize = maxDisplayCount;

    private static boolean noResultFeedbackShown;

    private static WeakReference<Activity> appContext;

    private SearchResultUtil() {
    }

    /**
     * The activity of the search page, used to open prompts from rows that have no activity.
     */
    public static void setAppContext(Activity activity) {
        appContext = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Drops the page's activity when the result page goes away.
     */
    public static void release() {
        appContext = null;
        noResultFeedbackShown = false;
    }

    public static void setNoResultFeedbackShown(boolean shown) {
        noResultFeedbackShown = shown;
    }

    /**
     * The no-result prompt shows once until it is reset.
     */
    public static boolean canShowNoResultFeedback() {
        return !noResultFeedbackShown;
    }

    /**
     * Result feedback rows are offered only in the countries that the remote config lists.
     */
    public static boolean canShowSearchResult() {
        String country = ServicePermission.getOtCountryCode();
        if (TextUtils.isEmpty(country)) {
            return false;
        }
        List<String> countries = AGCSwitchUtil.getSugNewSearchFeedbackCountries();
        return countries.contains(country.toUpperCase(Locale.ENGLISH));
    }

    /**
     * True when the operating country is known, so country-bound details (child POIs, hotel
     * prices) can be asked for.
     */
    public static boolean isOtCountrySupported() {
        return !TextUtils.isEmpty(ServicePermission.getOtCountryCode());
    }

    /**
     * isOtCountrySupported, and search is allowed there.
     */
    public static boolean isOtServiceAvailable() {
        return isOtCountrySupported() && ServicePermission.isSearchEnable();
    }

    /**
     * True when no operating country is known yet, so the country-bound price requests are left
     * out.
     */
    public static boolean isServiceCountrySupported() {
        return !isOtCountrySupported();
    }

    /**
     * In traceless mode nothing the user looks for is kept, nor is an empty name.
     */
    public static boolean isTrackedObject(String siteName) {
        return TextUtils.isEmpty(siteName) || TracelessModeHelper.getInstance().isEnabled();
    }

    public static boolean isTrackedObject(Site site) {
        return site == null || isTrackedObject(site.getName());
    }

    /**
     * The guide text of the guide whose text is the typed text: its first guide text when
     * canonical, else its guide text id. Empty when no guide matches.
     */
    public static String getGuideText(GuideInfo guideInfo, String text, boolean canonical) {
        if (guideInfo == null || ValidateUtil.isEmptyCollection(guideInfo.getContent()) || TextUtils.isEmpty(text)) {
            return "";
        }
        for (GuideInfo.GuideBean bean : guideInfo.getContent()) {
            if (bean == null || !TextUtils.equals(bean.getText(), text)) {
                continue;
            }
            if (!canonical) {
                return bean.getGuideTextId() == null ? "" : bean.getGuideTextId();
            }
            List<String> guideTexts = bean.getGuideText();
            return ValidateUtil.isEmptyCollection(guideTexts) || guideTexts.get(0) == null ? "" : guideTexts.get(0);
        }
        return "";
    }

    /**
     * Typed text that is one of the guide words is reported as a guide click. The search goes on
     * either way (false): the result page opens the guide from the same guide info.
     */
    public static boolean handleGuideClick(FragmentActivity activity, NavController navController,
        GuideInfo guideInfo, String text) {
        String guideTextId = getGuideText(guideInfo, text, false);
        if (TextUtils.isEmpty(guideTextId)) {
            return false;
        }
        SearchBIReportUtil.reportTextGuideClick(guideTextId, getGuideText(guideInfo, text, true), text);
        return false;
    }

    public static void setHtmlText(TextView textView, String html) {
        if (textView == null) {
            return;
        }
        textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Back on the result page with a POI detail open, the map is drawn again.
     */
    public static void restoreMapView(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AbstractMapUIController.getInstance().refreshMap();
    }

    /**
     * A "bad result" row was tapped: the feedback is reported for the query and the row goes
     * away through afterClickHandler.
     */
    public static void onResultClicked(String text, String source, Function0<Unit> afterClickHandler) {
        SearchBIReportUtil.reportBadResultFeedbackClick(text);
        SearchBIReportUtil.reportBadResultFeedback("bad_result", "", "", source);
        if (afterClickHandler != null) {
            afterClickHandler.invoke();
        }
    }

    /**
     * Asks once whether the missing result should be reported; confirming reports it and runs
     * resetCallback.
     */
    public static void showNoResultFeedback(FragmentActivity activity, Function0<String> queryProvider,
        Function0<Unit> resetCallback) {
        if (activity == null || activity.isFinishing() || !canShowNoResultFeedback()) {
            return;
        }
        noResultFeedbackShown = true;
        String query = queryProvider == null ? "" : queryProvider.invoke();
        new MapAlertDialog.Builder(activity)
            .setMessage(CommonUtil.getString2(R.string.search_no_result_feedback))
            .setPositiveButtonRes(R.string.dialog_confirm, (dialog, which) -> {
                SearchBIReportUtil.reportBadResultFeedback("no_result", "", "", query);
                if (resetCallback != null) {
                    resetCallback.invoke();
                }
            })
            .setNegativeButtonRes(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss())
            .showDialog();
    }
}
