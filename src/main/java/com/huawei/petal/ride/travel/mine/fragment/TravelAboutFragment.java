package com.huawei.petal.ride.travel.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.AgreementContentConfig;
import com.huawei.petal.ride.agreement.AgreementRequestHelper;
import com.huawei.petal.ride.databinding.FragmentTravelAboutLayoutBinding;
import com.huawei.petal.ride.databinding.LayoutStoppingServicesDialogBinding;
import com.huawei.petal.ride.databinding.LayoutStoppingServicesErrorDialogBinding;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;
import com.huawei.petal.ride.travel.mine.viewmodel.StopServiceViewModel;
import com.huawei.petal.ride.travel.order.bean.CurrentOrderWithErrorCode;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.util.RideDeleteLocalDataUtils;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Locale;

public class TravelAboutFragment extends DeepLinkBaseFragment<FragmentTravelAboutLayoutBinding>
        implements View.OnClickListener {

    /**
     * Shown as the right-hand text of the customer-service row and dialled by
     * CustomerServiceClickListener, so the number shown and the number dialled are always the
     * same.
     */
    private static final String HEALTH_CODE = "5550100";
    private static final String TAG = "TravelSettingsFragment";
    private static final int HW_LIFE_SERVICE_TYPE = 3;
    private static final String TRAVEL_ABOUT_CLICK_GROUP_ID = "TRAVEL_ABOUT_CLICK_GROUP_ID";
    /**
     * Holds the stop-service confirmation dialog created in showStopServiceDialog.
     * DialogClickListener dismisses it after any button press.
     */
    public MapAlertDialog progressDialog;
    /**
     * Set in observeStopService and cleared in removeStopServiceObservers. DialogClickListener
     * checks it for null before starting a stop request.
     */
    public StopServiceViewModel stopServiceViewModel;
    /**
     * Lets observeStopService register observers only once per fragment instance, even if initView
     * runs again for a recreated view.
     */
    public boolean needsObserve = true;
    public TravelShareViewModel shareViewModel;
    /**
     * Holds the latest dialog from showErrorDialog. Each call overwrites it, so the dismiss paths
     * reach only the most recent one.
     */
    public MapAlertDialog errorDialog;
    /**
     * This single instance handles the positive, neutral and negative buttons of every
     * stop-service dialog.
     */
    public final TravelAboutFragment.DialogClickListener dialogClickListener
            = new TravelAboutFragment.DialogClickListener();

    @Override
    public void initView() {
        super.initView();
        // Without a binding there is nothing to fill, so setup stops before any view access.
        if (binding == null) {
            return;
        }
        binding.setExpanded(UIModeUtil.isDarkMode());
        binding.publicHead.setText(CommonUtil.getString2(R.string.about_hwmap));
        bindItemTexts();
        bindClickListeners();
        observeStopService();
        // This is obtained last; only openOrderDetail reads it, and that runs well after setup.
        shareViewModel = getActivityViewModel(TravelShareViewModel.class);
    }

    /**
     * The observers were registered with the fragment as lifecycle owner, so removing by owner
     * detaches both. Nulling the field makes later dialog button presses skip the stop request.
     */
    public final void removeStopServiceObservers() {
        if (stopServiceViewModel != null) {
            stopServiceViewModel.getStopServiceSuccess().removeObservers(this);
            stopServiceViewModel.getStopServiceError().removeObservers(this);
            stopServiceViewModel = null;
        }
    }

    /**
     * Formats the template with the privacy-statement text, then colours, sets a medium font on
     * and makes clickable just that substring. The formatted content must contain the link text;
     * otherwise indexOf yields -1 and setSpan rejects the negative start. Example: template "Read
     * %s." and link "Privacy Statement" give "Read Privacy Statement.", linkStart 5 and linkEnd
     * 22.
     */
    public final SpannableStringBuilder buildPrivacyText(boolean enableColor, String template) {
        String linkText = CommonUtil.getString2(R.string.travel_petal_privacy_statement);
        String content = String.format(Locale.ENGLISH, template, linkText);
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        int linkStart = content.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();

        // The colour comes from enableColor, not from darkMode as in applyPrimaryColor. The only
        // caller passes false, so the non-dark colour is used.
        span.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(getResources().getColor(
                        enableColor ? R.color.hos_text_color_primary_activated_dark
                                : R.color.hos_text_color_primary_activated))),
                linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        applyMediumFont(span, linkStart, linkEnd);

        // A tap opens the ride privacy agreement, the same target as the privacy_policy branch of
        // onClick, after a debounce under its own key.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isKeyDoubleClick("TRAVEL_PRIVACY_MANAGE_CLICK_GROUP_ID")) {
                    return;
                }
                if (getContext() != null) {
                    PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                            AgreementRequestHelper.buildDefaultJumpUrl(AgreementContentConfig.
                                    RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.getAgreementConfig()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // skipped. The visible colour comes from the ForegroundColorSpan set above.
                ds.setUnderlineText(false);
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public final void bindClickListeners() {
        // Close and qualification rows use method references, and the customer-service row gets
        // its own dialling listener. Every other row goes to this fragment's onClick, which
        // switches on the view id.
        binding.publicHead.closeButton.setOnClickListener(this::navigateBack);
        binding.rateButton.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
        binding.termsButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.contactButton.setOnClickListener(this);
        binding.privacyButton.setOnClickListener(new CustomerServiceClickListener());
        binding.updateButton.setOnClickListener(this::navigateToQualification);
    }

    private void navigateBack(View view) {
        MapNavController.navigateUp(this);
    }

    private void navigateToQualification(View view) {
        MapNavController.navigateTo(this, R.id.action_travelSetting_to_QualificationInformation);
    }

    /**
     * Fills the two-argument R.string.and template with empty text first and the provider name
     * second, then makes the provider name a link. The same rule as buildPrivacyText holds: the
     * formatted content must contain linkText, or linkStart is -1.
     */
    public final void setupCopyrightText() {
        String template = CommonUtil.getString2(R.string.and);
        String linkText = CommonUtil.getString2(R.string.other_provider);
        String content = String.format(Locale.ENGLISH, template, "", linkText);

        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This uses the same key string as CustomerServiceClickListener.
                if (DoubleClickUtil.isKeyDoubleClick(TRAVEL_ABOUT_CLICK_GROUP_ID)) {
                    return;
                }
                LogM.logWarning(TAG, "click PRIVACY_COPYRIGHT");
                if (getActivity() != null) {
                    PrivacyDeclareDetailsActivity.startWithOtherFile(getActivity(), HW_LIFE_SERVICE_TYPE);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        int linkLength = linkText.length();
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        int linkStart = content.indexOf(linkText);
        int linkEnd = linkStart + linkLength;

        applyPrimaryColor(span, linkStart, linkEnd);
        applyMediumFont(span, linkStart, linkEnd);
        span.setSpan(linkSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.titleText.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Registers with the fragment, not its view, as lifecycle owner, so the observers live until
     * onDestroy. An error result carries an order and a success result only a code, and both end
     * in handleStopResult.
     */
    public final void observeStopService() {
        if (!needsObserve) {
            return;
        }

        needsObserve = false;
        stopServiceViewModel = getFragmentViewModel(StopServiceViewModel.class);
        stopServiceViewModel.getStopServiceError().observe(this, this::onStopServiceError);
        stopServiceViewModel.getStopServiceSuccess().observe(this, this::onStopServiceSuccess);
    }

    private void onStopServiceError(@NonNull CurrentOrderWithErrorCode currentOrderWithErrorCode) {
        handleStopResult(currentOrderWithErrorCode);
    }

    private void onStopServiceSuccess(String code) {
        // Wraps the success code with a null order so both paths share handleStopResult. If such a
        // code reaches an error-dialog branch, pressing view-order shows the no-order toast.
        CurrentOrderWithErrorCode currentOrder = new CurrentOrderWithErrorCode(null, code);
        handleStopResult(currentOrder);
    }

    public final void bindItemTexts() {
        binding.updateButton.titleView.setText(CommonUtil.getString2(R.string.travel_qualification_information));
        binding.rateButton.titleView.setText(CommonUtil.getString2(R.string.travel_privacy_policy));
        binding.logoutButton.titleView.setText(CommonUtil.getString2(R.string.travel_user_agreement));
        binding.privacyButton.titleView.setText(CommonUtil.getString2(R.string.map_customer_service));
        binding.helpButton.titleView.setText(CommonUtil.getString2(R.string.travel_service_agreement));
        binding.termsButton.titleView.setText(CommonUtil.getString2(R.string.travel_third_party_informationList));
        binding.shareButton.titleView.setText(CommonUtil.getString2(R.string.travel_personal_information_list));
        binding.contactButton.titleView.setText(CommonUtil.getString2(R.string.disable_services));
        // Shows the same number that CustomerServiceClickListener dials.
        binding.privacyButton.setRightText(HEALTH_CODE);

        binding.updateButton.showArrow();
        binding.rateButton.showArrow();
        binding.logoutButton.showArrow();
        binding.privacyButton.showArrow();
        binding.helpButton.showArrow();
        binding.termsButton.showArrow();
        binding.shareButton.showArrow();
        binding.contactButton.showArrow();
        // The stop-service row is last, so its divider is hidden.
        binding.contactButton.hideDivider();
        // 添加UUID信息
        String uuid = MapBIDataHelper.getInstance().getFormattedUuid();
        showUuid(uuid);

        setupCopyrightText();
    }

    public final void applyMediumFont(SpannableStringBuilder span, int start, int end) {
        span.setSpan(new TypefaceSpan(CommonUtil.getString2(R.string.text_font_family_medium)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void applyPrimaryColor(SpannableStringBuilder span, int start, int end) {
        // The colour follows the inherited darkMode field, whereas buildPrivacyText takes the
        // choice as a parameter.
        span.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(getResources().getColor(darkMode
                        ? R.color.hos_text_color_primary_activated_dark
                        : R.color.hos_text_color_primary_activated))),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * There are three cases. Traceless mode shows a fixed incognito text whatever the uuid is. An
     * empty or null uuid hides the line. Otherwise the line shows the uuid label, the colon string
     * and the uuid joined together.
     */
    public final void showUuid(String uuid) {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            binding.protocolText.setVisibility(View.VISIBLE);
            binding.protocolText.setText(CommonUtil.getString2(R.string.uuid_incognito));
        } else if (TextUtils.isEmpty(uuid)) {
            LogM.logWarning(TAG, "UUID isEmpty");
            binding.protocolText.setVisibility(View.GONE);
        } else {
            binding.protocolText.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(CommonUtil.getString2(R.string.uuid));
            sb.append(CommonUtil.getString2(R.string.about_colon));
            sb.append(uuid);
            binding.protocolText.setText(sb.toString());
        }
    }

    /**
     * The local binding shadows the fragment's binding field inside this method. The order may be
     * null and is passed through to openOrderDetail when view-order is pressed.
     */
    public final void showErrorDialog(String title, String subtitle, CurrentOrder order) {
        LayoutStoppingServicesErrorDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_stopping_services_error_dialog,
                        null, false);
        binding.setMessageText(subtitle);
        binding.setTitleText(title);
        binding.setCancelListener(this::dismissErrorDialog);
        binding.setViewOrderListener(view -> {
            openOrderDetail(order, view);
        });
        // Stored in errorDialog so the cancel and view-order handlers can dismiss it.
        errorDialog = new MapAlertDialog.Builder(getContext())
                .setCustomView(binding.getRoot(), binding.getDialogLayoutParams())
                .showDialog();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each branch opens PrivacyDeclareDetailsActivity with a URL from AgreementRequestHelper.
        // The third-party and personal-information lists reuse the ride privacy config with a
        // section argument ("3rdshare", "di"). Ids that match no branch do nothing.
        int viewId = view.getId();
        if (viewId == R.id.privacy_policy) {
            PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                    AgreementRequestHelper.buildDefaultJumpUrl(AgreementContentConfig.
                            RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.getAgreementConfig()));
        } else if (viewId == R.id.user_agreement) {
            PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                    AgreementRequestHelper.buildDefaultJumpUrl(AgreementContentConfig.
                            PETAL_MAPS_AGREEMENT_CONTENT_USER_CONFIG.getAgreementConfig()));
        } else if (viewId == R.id.service_agreement) {
            PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                    AgreementRequestHelper.buildDefaultJumpUrl(AgreementContentConfig.
                            RIDE_AGREEMENT_CONTENT_USER_CONFIG.getAgreementConfig()));
        } else if (viewId == R.id.third_party_information_list) {
            PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                    AgreementRequestHelper.buildJumpUrl(AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.
                            getAgreementConfig(), "3rdshare"));
        } else if (viewId == R.id.personal_information_list) {
            PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                    AgreementRequestHelper.buildJumpUrl(AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.
                            getAgreementConfig(), "di"));
        } else if (viewId == R.id.stop_service) {
            // 防止快速点击
            if (DoubleClickUtil.isIdClickWithin(view.getId(), 800L)) {
                // A second tap on the same id within 800 ms ends here, so rapid taps do not stack
                // several confirmation dialogs.
                return;
            }
            showStopServiceDialog();
        }
    }

    /**
     * Builds a three-button dialog: stop service, stop and clear cloud data, or cancel, all routed
     * to dialogClickListener. The message's privacy link only reacts to taps because
     * LinkMovementMethod is set on messageView.
     */
    public final void showStopServiceDialog() {
        LayoutStoppingServicesDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_stopping_services_dialog, null,
                        false);
        binding.setTitle(CommonUtil.getString2(R.string.travel_stop_service_title));
        binding.messageView.setText(buildPrivacyText(false,
                CommonUtil.getString2(R.string.travel_stop_service_message)));
        binding.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.setPositiveText(CommonUtil.getString2(R.string.disable_services));
        binding.setNeutralText(CommonUtil.getString2(R.string.travel_stop_service_stop_clear_cloud));
        binding.setNegativeText(CommonUtil.getString2(R.string.travel_stop_service_cancel));
        DialogLayoutParams dialogLayoutParams = new DialogLayoutParams();
        binding.setDialogLayoutParams(dialogLayoutParams);
        binding.setPositiveListener(dialogClickListener);
        binding.setNeutralListener(dialogClickListener);
        binding.setNegativeListener(dialogClickListener);
        // Kept in progressDialog so DialogClickListener can close it after a button press.
        progressDialog = new MapAlertDialog.Builder(getContext())
                .setCustomView(binding.getRoot(), binding.getDialogLayoutParams())
                .showDialog();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * An empty or null code is ignored. Example: "120013" shows the refund error dialog with the
     * order, and "000000" clears the records database and local ride data without any message. Any
     * other code, say "500", shows the connect_failed toast.
     */
    public final void handleStopResult(@NonNull CurrentOrderWithErrorCode currentOrderWithErrorCode) {
        String errorCode = currentOrderWithErrorCode.getErrorCode();
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        if ("120012".equals(errorCode)) {
            showErrorDialog(
                    CommonUtil.getString2(R.string.travel_stop_service_error_unpat_title),
                    CommonUtil.getString2(R.string.travel_stop_service_error_unpat_info),
                    currentOrderWithErrorCode.getCurrentOrder());
        } else if ("120013".equals(errorCode)) {
            showErrorDialog(
                    CommonUtil.getString2(R.string.travel_stop_service_error_refund_title),
                    CommonUtil.getString2(R.string.travel_stop_service_error_refund_info),
                    currentOrderWithErrorCode.getCurrentOrder());
        } else if ("000000".equals(errorCode)) {
            RecordsDatabaseHelper.getInstance().clear();
            RideDeleteLocalDataUtils.clearRideLocalData();
        } else {
            ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_about_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so no stop result is delivered to this fragment afterwards.
        removeStopServiceObservers();
    }

    /**
     * The dialog is dismissed first, so it closes on every path. An order in progress sets the
     * shared order number and pops back to pick-up. A finished order whose fee is submitted or
     * pending payment opens its detail screen. Any other status only closes the dialog.
     */
    private void openOrderDetail(CurrentOrder currentOrder, View view) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (currentOrder == null) {
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_stop_service_error_no_order_info));
        } else if (TravelUtil.isOrderInProgress(currentOrder.getOrderStatus())) {
            shareViewModel.setOrderNumber(currentOrder.getOrderId());
            TravelNavUtil.popToPickUp(getActivity());
        } else {
            if (TravelUtil.isFeeSubmittedOrPendingPayment(currentOrder.getOrderStatus(),
                    currentOrder.getPaymentStatus())) {
                // Copies id, order status, payment status and timeout status so the detail screen
                // can be opened without another lookup in this code.
                OrderDetailParams orderDetailParams = new OrderDetailParams();
                orderDetailParams.setOrderId(currentOrder.getOrderId());
                orderDetailParams.setOrderStatus(currentOrder.getOrderStatus());
                orderDetailParams.setPaymentStatus(currentOrder.getPaymentStatus());
                orderDetailParams.setTimeoutStatus(currentOrder.getTimeoutStatus());
                TravelOrderDetailFragment.navigateToOrderDetail(this, orderDetailParams);
            }
        }
    }

    private void dismissErrorDialog(View view) {
        if (errorDialog != null){
            errorDialog.dismiss();
        }
    }

    /**
     * Opens the dialler prefilled with HEALTH_CODE through ACTION_DIAL, which lets the user
     * confirm before any call is placed. The private constructor means only this fragment creates
     * it.
     */
    public class CustomerServiceClickListener implements View.OnClickListener {

        private CustomerServiceClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (DoubleClickUtil.isKeyDoubleClick(TRAVEL_ABOUT_CLICK_GROUP_ID)) {
                return;
            }
            LogM.logWarning(TAG, "click Customer Service");
            // The plain intent is wrapped in SafeIntent and started through
            // IntentUtils.safeStartActivity rather than startActivity directly.
            Intent intent = new SafeIntent(new Intent());
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + HEALTH_CODE));
            IntentUtils.safeStartActivity(getActivity(), intent);
        }
    }


    /**
     * Positive calls stopService and neutral calls stopServiceAndClean, each after
     * initLoadingDialog. Negative only logs. Stop results arrive later through the observers set
     * in observeStopService.
     */
    public class DialogClickListener implements View.OnClickListener {

        private DialogClickListener() {
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.bt_positive) {
                LogM.logWarning(TAG, "DialogClickListener: open");
                // This check is false after onDestroy, so the button then only closes the dialog.
                if (getStopServiceViewModel(TravelAboutFragment.this) != null) {
                    getStopServiceViewModel(TravelAboutFragment.this).initLoadingDialog(getContext());
                    getStopServiceViewModel(TravelAboutFragment.this).stopService();
                }
            } else if (viewId == R.id.bt_neutral) {
                LogM.logWarning(TAG, "DialogClickListener: later");
                if (getStopServiceViewModel(TravelAboutFragment.this) != null) {
                    getStopServiceViewModel(TravelAboutFragment.this).initLoadingDialog(getContext());
                    getStopServiceViewModel(TravelAboutFragment.this).stopServiceAndClean();
                }
            } else if (viewId == R.id.bt_negative) {
                LogM.logWarning(TAG, "DialogClickListener: not again");
            }
            // Runs for every button, and for any unmatched id too, so the confirmation dialog
            // closes whichever button is pressed.
            if (getProgressDialog(TravelAboutFragment.this) != null) {
                getProgressDialog(TravelAboutFragment.this).dismiss();
            }
        }
    }

    /**
     * Static accessor used by DialogClickListener. It returns the field as it is, possibly null.
     */
    public static MapAlertDialog getProgressDialog(TravelAboutFragment fragment) {
        return fragment.progressDialog;
    }


    /**
     * Static accessor used by DialogClickListener. It is null before observeStopService and after
     * removeStopServiceObservers.
     */
    public static StopServiceViewModel getStopServiceViewModel(TravelAboutFragment fragment) {
        return fragment.stopServiceViewModel;
    }
}
