/*
 * Builds the Ride agreement dialogs, turns agreement titles inside their text into tappable
 * coloured spans, and signs agreements once a CBG service is enabled. A first-sign dialog or a
 * change dialog is shown through showDialog, and its buttons lead to checkNetworkAndSign. That
 * method either signs at once or enables CBG first and signs from the success listener. Signing
 * reports status 1 through dismissAndCallback, and declining reports status 2. Three static fields
 * are shared by every method: currentDialog blocks a second dialog while one is showing,
 * isUserAgreement decides whether link text is bold, and canRequest lets only one CBG enable
 * request run at a time.
 */
package com.huawei.petal.ride.agreement;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.AgreementVersionConfig;
import com.huawei.petal.ride.agreement.bean.BaseAgreementContentConfig;
import com.huawei.petal.ride.agreement.bean.BaseUpdateAgreementContentConfig;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;
import com.huawei.petal.ride.agreement.callback.AgreementDialogClickCallBack;
import com.huawei.petal.ride.agreement.callback.NetStatusCallBack;
import com.huawei.petal.ride.databinding.DialogAgreementSignBinding;
import com.huawei.petal.ride.databinding.DialogCustomizationTextBinding;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;
import com.huawei.petal.ride.travel.util.RideActivityUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AgreementUIHelper {
    private static final String LOG_TAG = "AgreementChangeHelper";

    /**
     * Last dialog opened by showDialog. The show methods return early while it is showing, and
     * only dismissDialog sets it back to null.
     */
    public static MapAlertDialog currentDialog;

    /**
     * Set to true by showUserAgreementDialog and to false by showAgreementChangeDialog before any
     * span is built, because setLinkSpan reads it to decide whether link text is bold.
     */
    public static boolean isUserAgreement;

    /**
     * Cleared when checkNetworkAndSign starts a CBG enable request and set again by that request's
     * success or failure listener. While it is false, further clicks get a loading toast and their
     * button is disabled for 3.5 s.
     */
    public static boolean canRequest = true;

    /**
     * Dismiss the dialog and report the given status to the callback
     *
     * @param dialogClickCallBack callback interface
     * @param status status passed to the callback
     */
    public static void dismissAndCallback(AgreementDialogClickCallBack dialogClickCallBack, int status) {
        // The dialog is dismissed but the reference is kept, so later isShowing checks still see
        // this dismissed instance.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        if (dialogClickCallBack != null) {
            dialogClickCallBack.onClick(status);
        }
    }

    /**
     * Shows the change dialog for the versions flagged in serverRecord. Nothing is shown when the
     * record is null, a dialog is already showing, or the current activity is missing or
     * finishing.
     */
    public static void showUpdateDialog(AgreementSignRecord serverRecord,
        AgreementDialogClickCallBack dialogClickCallBack) {
        if (serverRecord == null) {
            return;
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        Activity activity = RideActivityUtils.getCurrentActivity();
        if (!isActivityAlive(activity)) {
            return;
        }

        // changeType is 3 when both agreements changed, 2 for the user agreement only and 1 for
        // privacy only; with no change the method returns. With both changed (3), the privacy
        // layout is shown first, and its got-it button later opens the user-agreement dialog with
        // type 2.
        int changeType;
        if (serverRecord.isUserVersionChange() && serverRecord.isPrivacyVersionChange()) {
            changeType = 3;
        } else if (serverRecord.isUserVersionChange()) {
            changeType = 2;
        } else if (serverRecord.isPrivacyVersionChange()) {
            changeType = 1;
        } else {
            return;
        }
        BaseUpdateAgreementContentConfig config = AgreementUpdateConfig.RIDE_AGREEMENT_UPDATE_CONFIG.getAgreementConfig();
        showAgreementChangeDialog(activity, serverRecord, dialogClickCallBack, changeType, config);
    }

    /**
     * Status 2 means the user declined. Status 1, sent from onSignCallback, means signing
     * finished.
     */
    public static void onChangeDeclineClick(AgreementDialogClickCallBack dialogClickCallBack, View view) {
        dismissAndCallback(dialogClickCallBack, 2);
    }

    public static void onDeclineClick(AgreementDialogClickCallBack dialogClickCallBack, View view) {
        dismissAndCallback(dialogClickCallBack, 2);
    }

    /**
     * Shows the first-sign dialog on the current activity, with links to the maps, service and
     * privacy agreements, and with agree and decline buttons.
     */
    public static void showUserAgreementDialog(AgreementDialogClickCallBack dialogClickCallBack) {
        Activity activity = RideActivityUtils.getCurrentActivity();
        if (!isActivityAlive(activity)) {
            return;
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        // Must be set before the appendAgreementLink calls below, so that setLinkSpan bolds the
        // three titles in this dialog.
        isUserAgreement = true;
        AgreementContentConfig aConfig = AgreementContentConfig.RIDE_AGREEMENT_CONTENT_USER_CONFIG;
        String content = CommonUtil.getString2(R.string.privacy_ride_agreement_part3);
        String maps = CommonUtil.getString2(R.string.privacy_maps_user_agreement);
        String services = CommonUtil.getString2(R.string.privacy_ride_service_agreement);
        String rideAgreement = CommonUtil.getString2(R.string.privacy_ride_agreement);

        String part3Content = String.format(content, maps, services, rideAgreement);

        // Starts CBG enabling with the user-agreement page and version 0 as soon as the dialog is
        // requested, unless an enable is already in progress.
        requestJumpDetail(aConfig.getAgreementConfig().getJumpDetailHtml(), 0);

        // Init dialog binding
        DialogAgreementSignBinding dialogAgreementSignBinding = DialogAgreementSignBinding.inflate(
            LayoutInflater.from(CommonUtil.getContext()));
        dialogAgreementSignBinding.setAgreed(UIModeUtil.isDarkMode());
        // If the activity is finishing, showDialog shows nothing and leaves currentDialog
        // unchanged, but the binding below is still filled in.
        showDialog(activity, dialogAgreementSignBinding);

        SpannableStringBuilder part3Spannable = new SpannableStringBuilder(part3Content);
        AgreementContentConfig petalMapsConfig = AgreementContentConfig.PETAL_MAPS_AGREEMENT_CONTENT_USER_CONFIG;

        // Each link is placed where its agreement title first occurs in part3Content. If the title is
        // absent, the span falls back to index 0.
        appendAgreementLink(activity, part3Spannable, part3Content, petalMapsConfig.getAgreementConfig());
        appendAgreementLink(activity, part3Spannable, part3Content, aConfig.getAgreementConfig());
        appendAgreementLink(activity, part3Spannable, part3Content,
            AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.getAgreementConfig());
        dialogAgreementSignBinding.part3Text.setMovementMethod(LinkMovementMethod.getInstance());
        dialogAgreementSignBinding.part3Text.setText(part3Spannable);
        String content1 = CommonUtil.getString2(R.string.privacy_ride_agreement_part1);
        String content1Bold = CommonUtil.getString2(R.string.privacy_ride_agreement_part1_bold);
        // When the bold phrase is not found in part 1, part1Text keeps whatever text the layout
        // gives it.
        int boldIndex = content1.indexOf(content1Bold);
        if (boldIndex >= 0) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(content1);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldIndex + content1Bold.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold phrase also takes the theme's plain text colour: white in dark mode, black
            // otherwise.
            int color = CommonUtil.getContext().getResources().getColor(
                UIModeUtil.isDarkMode() ? R.color.white : R.color.black);
            spannable.setSpan(new ForegroundColorSpan(color), boldIndex,
                boldIndex + content1Bold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dialogAgreementSignBinding.part1Text.setText(spannable);
        }

        dialogAgreementSignBinding.disagreeButton.setOnClickListener(
            view -> onDeclineClick(dialogClickCallBack, view));
        // Agreeing signs both the user agreement and the privacy statement.
        dialogAgreementSignBinding.agreeButton.setOnClickListener(
            view -> onUserAgreementClick(dialogAgreementSignBinding, dialogClickCallBack, view));
    }

    /**
     * Passes no NetStatusCallBack, so signAgreement falls back to onSignCallback, which dismisses
     * the dialog and reports status 1.
     */
    public static void onUserAgreementClick(DialogAgreementSignBinding dialogAgreementSignBinding,
        AgreementDialogClickCallBack dialogClickCallBack, View view) {
        AgreementContentConfig aContentConfig = AgreementContentConfig.RIDE_AGREEMENT_CONTENT_USER_CONFIG;
        AgreementContentConfig pContentConfig = AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG;
        checkNetworkAndSign(dialogAgreementSignBinding.agreeButton, aContentConfig.getAgreementConfig(),
            pContentConfig.getAgreementConfig(), null, dialogClickCallBack);
    }

    /**
     * Does nothing while a CBG enable is already in progress, so a second call cannot restart it
     * with another URL.
     */
    public static void requestJumpDetail(String url, long version) {
        if (!CbgHelper.isCbgInProgress()) {
            CbgHelper.enableCbgService(url, 0, version);
        }
    }

    /**
     * Builds a borderless link. With isUpdate true it opens the agreement-update screen for the
     * given version and type; otherwise it opens the details page for the config's HTML path.
     */
    @NonNull
    public static ClickableSpan createClickableSpan(Activity activity, long version,
        BaseAgreementContentConfig config, boolean isUpdate) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The debounce key is the anonymous class name, so every span made here shares one
                // key, and a quick tap on a second link also counts as a double click.
                if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
                    LogM.logWarning(LOG_TAG, "second center agreement double click");
                } else {
                    LogM.logWarning(LOG_TAG, "agreement click");
                    if (isUpdate) {
                        PrivacyAgreementUpdateActivity.startUpdateActivity(activity, config.isUserAgreement(),
                            version, config.getAgrType(), config.getJumpDetailHtml());
                    } else {
                        AgreementUIHelper.openPrivacyDetails(activity, config.getJumpDetailHtml(), version);
                    }

                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the underline is turned off. The colour comes from the ForegroundColorSpan
                // that setLinkSpan lays over the same range.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * The got-it button signs the privacy statement only, since aContentConfig is null. With
     * change type 3, the sign result opens the user-agreement change dialog instead of the default
     * onSignCallback, so dialogClickCallBack is not called until that second dialog is answered.
     */
    public static void onPrivacyClick(int finalChangeType, Activity activity, AgreementSignRecord serverRecord,
        AgreementDialogClickCallBack dialogClickCallBack, DialogCustomizationTextBinding binding, View view) {
        NetStatusCallBack netStatusCallBack = null;
        if (finalChangeType == 3) {
            netStatusCallBack = status -> showUserUpdateDialog(activity, serverRecord, dialogClickCallBack, status);
        }

        checkNetworkAndSign(binding.buttonBinding.gotItDeclare, null,
            AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.getAgreementConfig(), netStatusCallBack,
            dialogClickCallBack);
    }

    /**
     * The status is not read. The current dialog must be dismissed first, because
     * showAgreementChangeDialog returns early while currentDialog is showing.
     */
    public static void showUserUpdateDialog(Activity activity, AgreementSignRecord serverRecord,
        AgreementDialogClickCallBack dialogClickCallBack, int status) {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        BaseUpdateAgreementContentConfig config = AgreementUpdateConfig.RIDE_AGREEMENT_UPDATE_CONFIG.getAgreementConfig();
        showAgreementChangeDialog(activity, serverRecord, dialogClickCallBack, 2, config);
    }

    /**
     * Agree button of the user-agreement change dialog. It signs both agreements, with the default
     * status-1 callback.
     */
    public static void onUserUpdateClick(DialogCustomizationTextBinding binding,
        AgreementDialogClickCallBack dialogClickCallBack, View view) {
        AgreementContentConfig aContentConfig = AgreementContentConfig.RIDE_AGREEMENT_CONTENT_USER_CONFIG;
        AgreementContentConfig pContentConfig = AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG;
        checkNetworkAndSign(binding.buttonBinding.agreeDeclare, aContentConfig.getAgreementConfig(),
            pContentConfig.getAgreementConfig(), null, dialogClickCallBack);
    }

    /**
     * Fills the change dialog. changeType 2 gives the user-agreement layout with agree and decline
     * buttons; any other value gives the privacy layout with a single got-it button. The document
     * that changed is described by a local BaseAgreementContentConfig, built from the update
     * config's page and title together with the version and type from serverRecord.
     */
    public static void showAgreementChangeDialog(Activity activity, AgreementSignRecord serverRecord,
        AgreementDialogClickCallBack dialogClickCallBack, int changeType,
        BaseUpdateAgreementContentConfig config) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        // Cleared so that links in this dialog are coloured but not bold.
        isUserAgreement = false;
        DialogCustomizationTextBinding dialogBinding = DialogCustomizationTextBinding.inflate(
            LayoutInflater.from(CommonUtil.getContext()));
        dialogBinding.setTextEnabled(UIModeUtil.isDarkMode());

        showDialog(activity, dialogBinding);

        dialogBinding.titleView.setText(config.getAppName());
        dialogBinding.iconView.setImageResource(config.getImageResourceId());

        long version;
        int agrType;
        String autoContentAppName;
        // Used both for the change-details link, which takes the server version, and for the title
        // link, which takes the matched version.
        BaseAgreementContentConfig aContentConfig = new BaseAgreementContentConfig();
        String contentResource;
        String changeContent;
        String changeContentModel;
        if (changeType == 2) {
            dialogBinding.buttonBinding.lineView.setVisibility(View.VISIBLE);
            int lineColor = UIModeUtil.isDarkMode()
                ? CommonUtil.getContext().getColor(R.color.hos_color_line_dark)
                : CommonUtil.getContext().getColor(R.color.hos_color_line);
            dialogBinding.buttonBinding.lineView.setBackgroundColor(lineColor);
            dialogBinding.buttonBinding.disagreeDeclare.setVisibility(View.VISIBLE);
            dialogBinding.buttonBinding.agreeDeclare.setVisibility(View.VISIBLE);
            dialogBinding.buttonBinding.gotItContainer.setVisibility(View.GONE);
            contentResource = activity.getString(R.string.agreement_change_notice);
            changeContentModel = activity.getString(R.string.agreement_change_reason);
            autoContentAppName = activity.getString(config.getUserStringResourceId());
            aContentConfig.setJumpDetailHtml(config.getUserJumpDetailHtml());
            version = serverRecord.getUserVersion();
            agrType = serverRecord.getUserAgrType();
            aContentConfig.setAgrType(agrType);
            aContentConfig.setUserAgreement(true);
            aContentConfig.setContentStringResourceId(config.getUserStringResourceId());
            // The hint embeds the agreement title, and appendAgreementLink later links that same
            // title inside this text.
            changeContent = String.format(Locale.ENGLISH, activity.getString(R.string.change_detail_hint),
                autoContentAppName);

        } else {
            dialogBinding.buttonBinding.lineView.setVisibility(View.GONE);
            dialogBinding.buttonBinding.disagreeDeclare.setVisibility(View.GONE);
            dialogBinding.buttonBinding.agreeDeclare.setVisibility(View.GONE);
            dialogBinding.buttonBinding.gotItContainer.setVisibility(View.VISIBLE);
            contentResource = activity.getString(R.string.statement_change_notice);
            version = serverRecord.getPrivacyVersion();
            agrType = serverRecord.getPrivacyAgrType();
            changeContentModel = activity.getString(R.string.statement_change_reason);
            autoContentAppName = activity.getString(config.getPrivacyStringResourceId());
            aContentConfig.setAgrType(agrType);
            aContentConfig.setUserAgreement(false);
            aContentConfig.setJumpDetailHtml(config.getPrivacyJumpDetailHtml());
            aContentConfig.setContentStringResourceId(config.getPrivacyStringResourceId());
            changeContent = String.format(Locale.ENGLISH, activity.getString(R.string.change_detail_hint),
                autoContentAppName);
        }

        SpannableStringBuilder cancelSpannable = new SpannableStringBuilder(contentResource);
        // Makes the whole notice title 19 dp, since the true flag means the size is in
        // density-independent units.
        cancelSpannable.setSpan(new AbsoluteSizeSpan(19, true), 0, cancelSpannable.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogBinding.cancelView.setText(cancelSpannable);

        SpannableStringBuilder spannable = new SpannableStringBuilder(changeContentModel);
        spannable.append(System.lineSeparator());
        spannable.append(System.lineSeparator());
        String changeText = activity.getString(R.string.tms_change_details);
        String changeTmsText = activity.getString(R.string.tms_version_change_notice_content_2);
        // The change-details label is placed into the notice text and then linked. Because the
        // isSetColor argument is true, setLinkSpan links the label's last occurrence.
        changeTmsText = String.format(Locale.ENGLISH, changeTmsText, changeText);
        SpannableStringBuilder flowSpannable = new SpannableStringBuilder(changeTmsText);
        int finalChangeType = changeType;
        // This link opens the update screen with the server record's version, not the matched
        // local version.
        setLinkSpan(flowSpannable, changeTmsText, changeText,
            createClickableSpan(activity, version, aContentConfig, true), true);
        spannable.append(flowSpannable);

        spannable.append(System.lineSeparator());
        spannable.append(System.lineSeparator());
        // appendAgreementLink builds a non-update span, so tapping the title opens the details
        // page with the matched version.
        spannable.append(appendAgreementLink(activity, new SpannableStringBuilder(changeContent), changeContent,
            aContentConfig));

        dialogBinding.confirmView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBinding.confirmView.setText(spannable);

        // All three listeners are set whatever the layout. Only the buttons made visible above can
        // actually be tapped.
        dialogBinding.buttonBinding.agreeDeclare.setOnClickListener(
            view -> onUserUpdateClick(dialogBinding, dialogClickCallBack, view));
        dialogBinding.buttonBinding.disagreeDeclare.setOnClickListener(
            view -> onChangeDeclineClick(dialogClickCallBack, view));
        dialogBinding.buttonBinding.gotItDeclare.setOnClickListener(
            view -> onPrivacyClick(finalChangeType, activity, serverRecord, dialogClickCallBack, dialogBinding, view));
    }

    /**
     * Shows the binding's root view in a non-cancelable dialog and stores it in currentDialog.
     * Callers must have set up the binding's content, or will do so right after, because this only
     * attaches its root.
     */
    public static void showDialog(Activity activity, ViewDataBinding dialogBinding) {
        // Dialog customization
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity).setView(dialogBinding.getRoot())
            .setCancelable(false);
        // A finishing activity gets no dialog, and the previous currentDialog reference stays in
        // place.
        if (!activity.isFinishing()) {
            LogM.logWarning(LOG_TAG,
                "Dialog，activity.isFinishing:" + activity.isFinishing());
            currentDialog = builder.showDialog();
        }

    }

    /**
     * Links the first occurrence of bold within content; the last-occurrence mode is never used
     * here.
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder spannableStringBuilder, String content,
        String bold, ClickableSpan clickableSpan) {
        return setLinkSpan(spannableStringBuilder, content, bold, clickableSpan, false);
    }

    /**
     * The CBG URL is built with 0 as its middle argument, the same value requestJumpDetail passes.
     */
    public static void openPrivacyDetails(Activity activity, String fileName, long version) {
        PrivacyDeclareDetailsActivity.startWithFilePath(activity,
            CbgHelper.buildServiceUrl(fileName, 0,
            version));
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Lays a clickable span, a theme-coloured span and, when isUserAgreement is set, a bold span
     * over content1 within content. isSetColor only picks lastIndexOf over indexOf; the colour is
     * applied either way. For example, with content "Read A and A" and content1 "A", indexOf gives
     * 5 and lastIndexOf gives 11, so the span covers 5–6 or 11–12.
     */
    public static SpannableStringBuilder setLinkSpan(SpannableStringBuilder spannableStringBuilder, String content,
        String content1, ClickableSpan clickableSpan, boolean isSetColor) {
        int bodyStart = content.indexOf(content1);
        if (isSetColor) {
            bodyStart = content.lastIndexOf(content1);
        }

        // A missing content1 falls back to the start, so the first content1.length() characters
        // get the link. The builder must be at least that long, or setSpan throws
        // IndexOutOfBoundsException.
        if (bodyStart < 0) {
            bodyStart = 0;
        }

        int color = CommonUtil.getContext().getResources().getColor(
            UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark
                : R.color.hos_text_color_primary_activated);

        spannableStringBuilder.setSpan(clickableSpan, bodyStart, bodyStart + content1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isUserAgreement) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), bodyStart, bodyStart + content1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), bodyStart, bodyStart + content1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Sign the agreement
     *
     * @param aContentConfig    agreement config
     * @param pContentConfig    privacy config
     * @param dialogClickCallBack    callback
     */
    public static void signAgreement(BaseAgreementContentConfig aContentConfig,
        BaseAgreementContentConfig pContentConfig, AgreementDialogClickCallBack dialogClickCallBack,
        NetStatusCallBack netStatusCallBack) {
        // Builds an agree record for whichever configs are non-null. Its versions come from
        // getMatchedVersion for each config's agreement type.
        AgreementSignRecord serverRecord = new AgreementSignRecord();
        // A version of 0 means no matched version was found, and in that case the record's version
        // field is left unset below.
        long pVersion = 0;
        if (pContentConfig != null) {
            pVersion = AgreementRequestHelper.getMatchedVersion(pContentConfig.getAgrType());
            serverRecord.setPrivacyAgrType(pContentConfig.getAgrType());
        }
        long aVersion = 0;
        if (aContentConfig != null) {
            aVersion = AgreementRequestHelper.getMatchedVersion(aContentConfig.getAgrType());
            serverRecord.setUserAgrType(aContentConfig.getAgrType());
        }

        // The default ignores the network status and always dismisses with status 1.
        if (netStatusCallBack == null) {
            netStatusCallBack = status -> onSignCallback(dialogClickCallBack, status);
        }

        if (pVersion != 0) {
            serverRecord.setPrivacyVersion(pVersion);
        }
        if (aVersion != 0) {
            serverRecord.setUserVersion(aVersion);
        }

        serverRecord.setOperateType(ServicePermission.getOperationType());
        // Only a hash of the account uid is sent. When no uid is available, the uid field is left
        // unset.
        if (!TextUtils.isEmpty(AccountFactory.getAccountApi().getUid())) {
            serverRecord.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }
        serverRecord.setTimesTamp(System.currentTimeMillis());
        serverRecord.setSync(true);
        serverRecord.setAgree(true);
        serverRecord.setUpgrade(false);
        serverRecord.setCountryCode("CN");
        AgreementRequestHelper.signAgreement(serverRecord, netStatusCallBack);

        // These privacy-read flags are set whatever status later reaches netStatusCallBack.
        ServicePermission.setsPrivacyRead(true);
        MapSharedPreUtil.putBoolean("PrivacyRead", true, CommonUtil.getContext());
        ServicePermission.setPrivacyRead("1");
    }

    /**
     * Called from the CBG success listener with the arguments captured when the button was
     * clicked.
     */
    public static void retrySign(BaseAgreementContentConfig aContentConfig, BaseAgreementContentConfig pContentConfig,
        AgreementDialogClickCallBack dialogClickCallBack, NetStatusCallBack netStatusCallBack) {
        signAgreement(aContentConfig, pContentConfig, dialogClickCallBack, netStatusCallBack);
    }

    /**
     * The incoming status is dropped; the dialog callback always receives 1 (signed).
     */
    public static void onSignCallback(AgreementDialogClickCallBack dialogClickCallBack, int status) {
        dismissAndCallback(dialogClickCallBack, 1);
    }

    public static void checkNetworkAndSign(View clickView, BaseAgreementContentConfig aContentConfig,
        BaseAgreementContentConfig pContentConfig, NetStatusCallBack netStatusCallBack,
        AgreementDialogClickCallBack dialogClickCallBack) {
        // The sign configs must match the configs passed in: privacy only when there is no user
        // config, otherwise user then privacy.
        if (aContentConfig == null) {
            AgreementRequestHelper.initSignConfigs(new ArrayList<AgreementVersionConfig>() {
                {
                    add(AgreementConfig.RIDE_AGREEMENT_PRIVACY_CONFIG.getAgreementConfig());
                }
            });
        } else {
            AgreementRequestHelper.initSignConfigs(new ArrayList<AgreementVersionConfig>() {
                {
                    add(AgreementConfig.RIDE_AGREEMENT_USER_CONFIG.getAgreementConfig());
                    add(AgreementConfig.RIDE_AGREEMENT_PRIVACY_CONFIG.getAgreementConfig());
                }
            });
        }

        // The listener is cleared so that a later CBG success cannot sign the agreement a second
        // time.
        if (CbgHelper.isCbgEnabled()) {
            LogM.logWarning(LOG_TAG, "agree_declare");
            // CBG already enabled: clear the listener and sign directly
            CbgHelper.setOnCbgSuccessListener(null);
            signAgreement(aContentConfig, pContentConfig, dialogClickCallBack, netStatusCallBack);
        } else {
            // Check if there is network
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.showShort(CommonUtil.getContext().getResources().getString(R.string.no_network));
                return;
            } else if (!canRequest) {
                clickView.setClickable(false);
                clickView.postDelayed(() -> enableClick(clickView), 3500L);
                ToastUtil.showShort(
                    CommonUtil.getContext().getResources().getString(R.string.feedback_sdk_common_loading));
                return;
            } else {
                // Claims the single request slot. It is released only by the success or failure
                // listener below.
                canRequest = false;
            }

            // Enable CBG
            CbgHelper.setOnCbgSuccessListener(new CbgHelper.OnCbgSuccessListener() {
                @Override
                public void onSuccess() {
                    // On success the button is re-enabled, signing runs with the captured
                    // arguments, and the request slot is freed.
                    clickView.setClickable(true);
                    retrySign(aContentConfig, pContentConfig, dialogClickCallBack, netStatusCallBack);
                    ToastUtil.cancelCurrent();
                    setCanRequest(true);
                }

                @Override
                public void onFail() {
                    // On failure the slot is freed at once, but the button stays disabled for 3.5
                    // s after the failure toast.
                    setCanRequest(true);
                    clickView.setClickable(false);
                    ToastUtil.showShort(CommonUtil.getContext().getResources().getString(R.string.connect_failed));
                    clickView.postDelayed(() -> restoreClickable(clickView), 3500L);
                }

                public void restoreClickable(View clickView) {
                    clickView.setClickable(true);
                }
            });
            // Prefers the user agreement's page and falls back to the privacy page. If both are
            // empty, an empty path is passed on.
            String jumpDetailHtml = "";
            if (aContentConfig != null) {
                jumpDetailHtml = aContentConfig.getJumpDetailHtml();
            }

            if (TextUtils.isEmpty(jumpDetailHtml) && pContentConfig != null) {
                jumpDetailHtml = pContentConfig.getJumpDetailHtml();
            }

            requestJumpDetail(jumpDetailHtml, 0L);
        }

    }

    /**
     * Returns its argument so callers can chain on the new value.
     */
    public static boolean setCanRequest(boolean enabled) {
        canRequest = enabled;
        return enabled;
    }

    public static void enableClick(View clickView) {
        clickView.setClickable(true);
    }

    /**
     * Also drops the reference, so currentDialog is null even when the dialog was already hidden.
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    /**
     * Links with the matched local version for the agreement type and opens the details page, not
     * the update screen.
     */
    public static ClickableSpan createAgreementSpan(Activity activity, BaseAgreementContentConfig config) {
        long version = AgreementRequestHelper.getMatchedVersion(config.getAgrType());
        return createClickableSpan(activity, version, config, false);
    }

    /**
     * Looks up the agreement title from the config's string resource and links its first
     * occurrence in content. For example, if the title resolves to "Privacy Statement" and content
     * is "See Privacy Statement", the span covers indexes 4–21.
     */
    public static SpannableStringBuilder appendAgreementLink(Activity activity,
        SpannableStringBuilder spannableStringBuilder, String content,
        BaseAgreementContentConfig config) {
        int contentResourceId = config.getContentStringResourceId();
        String agreementText = CommonUtil.getContext().getResources().getString(contentResourceId);
        return appendSpan(spannableStringBuilder, content, agreementText, createAgreementSpan(activity, config));
    }
}
