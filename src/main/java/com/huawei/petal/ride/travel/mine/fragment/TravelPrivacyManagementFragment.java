/*
 * Shows the ride privacy centre screen, whose single row opens a confirmation dialog for disabling
 * ride services and then reports the outcome of that request. The row's click listener builds the
 * dialog, with a message in which the privacy statement name is a coloured, tappable link to the
 * statement page. The dialog's three buttons share one listener, which asks StopServiceViewModel
 * either to stop the service or to stop it and clean data, and then closes the dialog. Results
 * come back through the view model's two LiveData streams and all go to handleStopServiceResult.
 * That method clears local ride data, shows a toast, or opens an error dialog whose button leads
 * to the related order. Observers are attached in initView and removed in onDestroy.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.annotation.SuppressLint;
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
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.AgreementContentConfig;
import com.huawei.petal.ride.agreement.AgreementRequestHelper;
import com.huawei.petal.ride.databinding.FragmentTravelPrivacyManagementLayoutBinding;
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

import java.util.Locale;

public class TravelPrivacyManagementFragment extends DeepLinkBaseFragment<FragmentTravelPrivacyManagementLayoutBinding> {

    private static final String TAG = "TravelSettingsPrivacyManagementFragment";
    /**
     * Debounce key passed to DoubleClickUtil by both the disable-services row and the privacy
     * link, so both checks use the same key.
     */
    private static final String GROUP_ID = "TRAVEL_PRIVACY_MANAGE_CLICK_GROUP_ID";
    public StopServiceViewModel stopServiceViewModel;
    public TravelShareViewModel travelShareViewModel;
    /**
     * Starts true and is set false by the first observeStopService call; nothing resets it, so
     * after removeStopServiceObservers the observers are not attached again on this instance.
     */
    public boolean observerPending = true;
    /**
     * Set by showStopDialog and dismissed by DialogClickListener after any button press.
     */
    public MapAlertDialog stopServiceDialog;
    /**
     * Replaced on every showStopServiceErrorDialog call; dismissErrorDialog and openOrder dismiss
     * whichever dialog it points to at that moment.
     */
    public MapAlertDialog errorDialog;
    /**
     * One instance serves the positive, neutral and negative buttons of the stop dialog and tells
     * them apart by view id.
     */
    public final DialogClickListener dialogClickListener = new DialogClickListener();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_privacy_management_layout;
    }

    @Override
    public void initView() {
        super.initView();
        if (binding == null) {
            return;
        }
        // Feeds the dark-mode flag into the layout's enabled variable.
        binding.setEnabled(UIModeUtil.isDarkMode());
        // Attached before any click can start a stop request, so results of requests made from
        // this screen reach handleStopServiceResult.
        observeStopService();
        travelShareViewModel = getActivityViewModel(TravelShareViewModel.class);
        binding.headBinding.setText(CommonUtil.getString2(R.string.privacy_centre));
        binding.headBinding.closeButton.setOnClickListener(v -> MapNavController.navigateUp(this));
        binding.arrowItem.setOnClickListener(new ExitBtnClickListener());
    }

    @Override
    public void initData() {
        super.initData();
        if (binding == null) {
            return;
        }
        binding.arrowItem.settingText.setText(CommonUtil.getString2(R.string.disable_services));
        binding.arrowItem.hideDivider();
        binding.arrowItem.hideIcon();
    }

    public class ExitBtnClickListener implements View.OnClickListener {
        private ExitBtnClickListener() {}

        @Override
        public void onClick(View v) {
            // When DoubleClickUtil reports a repeat tap for GROUP_ID, no dialog is opened.
            if (DoubleClickUtil.isKeyDoubleClick(GROUP_ID)) {
                return;
            }
            LogM.logWarning(TAG, "show Exit ConfirmDialog");
            showStopDialog();
        }
    }

    /**
     * Detaches this fragment from both result streams and drops the view model reference; the null
     * reference also makes DialogClickListener skip any later stop request.
     */
    public final void removeStopServiceObservers() {
        if (stopServiceViewModel != null) {
            stopServiceViewModel.getStopServiceSuccess().removeObservers(this);
            stopServiceViewModel.getStopServiceError().removeObservers(this);
            stopServiceViewModel = null;
        }
    }

    /**
     * Applies the medium font-family typeface to the half-open range [stIndex, endIndex); the
     * exclusive flags keep text inserted at either edge from taking on the typeface.
     */
    public final void applyMediumFont(SpannableStringBuilder builder, int stIndex, int endIndex) {
        TypefaceSpan typefaceSpan = new TypefaceSpan(CommonUtil.getString2(R.string.text_font_family_medium));
        builder.setSpan(typefaceSpan, stIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Formats highlightText with the privacy statement name as its argument, then styles the first
     * occurrence of that name as a coloured, medium-weight, tappable link. highlightText must
     * contain a placeholder that places the name; otherwise indexOf returns -1 and the span range
     * is invalid. Example: with "Read %s." and a name of 17 characters, the result is "Read
     * <name>.", start is 5 and end is 22.
     */
    public final SpannableStringBuilder buildPrivacyText(boolean isDarkMode, String highlightText) {
        String hwPrivacyStatement = CommonUtil.getString2(R.string.travel_petal_privacy_statement);
        String allText = String.format(Locale.ENGLISH, highlightText, hwPrivacyStatement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allText);
        int start = allText.indexOf(hwPrivacyStatement);
        int end = start + hwPrivacyStatement.length();
        // Picks the activated text colour for the current theme; the dark variant is used when
        // isDarkMode is true.
        int highlightColorID = isDarkMode ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated;
        spannableStringBuilder.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(getResources().getColor(highlightColorID))),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        applyMediumFont(spannableStringBuilder, start, end);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Uses the same debounce key as ExitBtnClickListener.
                if (DoubleClickUtil.isKeyDoubleClick(GROUP_ID)) {
                    return;
                }
                // getContext is null once the fragment is detached, so a late tap on the link
                // opens nothing.
                if (getContext() != null) {
                    // The statement page URL is built from the ride privacy agreement
                    // configuration.
                    String jumpUrl = AgreementRequestHelper.buildDefaultJumpUrl(AgreementContentConfig.RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG.getAgreementConfig());
                    PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(), jumpUrl);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super stops ClickableSpan from applying the default
                // link colour and underline, so the ForegroundColorSpan colour stays and no
                // underline is drawn.
                ds.setUnderlineText(false);
            }
        };
        // Uses the same range as the colour and font spans, so the whole highlighted name responds
        // to taps.
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public final void observeStopService() {
        // Observers are registered only once per fragment instance
        if (!observerPending) {
            return;
        }
        observerPending = false;
        stopServiceViewModel = getFragmentViewModel(StopServiceViewModel.class);
        // Values from getStopServiceError already carry an order and an error code and are passed
        // on unchanged.
        stopServiceViewModel.getStopServiceError().observe(this, this::onStopServiceResult);
        // Values from getStopServiceSuccess are Strings; onStopServiceError wraps each one as an
        // error code with no order, so handleStopServiceResult treats it like any other code.
        stopServiceViewModel.getStopServiceSuccess().observe(this, this::onStopServiceError);
    }

    private void onStopServiceResult(CurrentOrderWithErrorCode currentOrderWithErrorCode) {
        handleStopServiceResult(currentOrderWithErrorCode);
    }

    private void onStopServiceError(String success) {
        // The wrapper holds no current order, so if this code leads to the error dialog, its
        // view-order button only shows the no-order toast.
        CurrentOrderWithErrorCode currentOrderWithErrorCode = new CurrentOrderWithErrorCode(null, success);
        handleStopServiceResult(currentOrderWithErrorCode);
    }

    private void dismissErrorDialog(View v) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Dismisses the error dialog first, then routes by order state. An in-progress order sets the
     * shared order number and pops back to the pick-up screen. An order whose fee is submitted or
     * awaiting payment opens the order detail page with its id, status, payment and timeout state.
     * Any other state only closes the dialog.
     */
    private void openOrder(CurrentOrder currentOrder, View view) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // A null order cannot be opened, so a toast explains this instead.
        if (currentOrder == null) {
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_stop_service_error_no_order_info));
            return;
        }
        if (TravelUtil.isOrderInProgress(currentOrder.getOrderStatus())) {
            // Set before navigating, so the value is already in the shared view model when the
            // pick-up screen appears.
            travelShareViewModel.setOrderNumber(currentOrder.getOrderId());
            TravelNavUtil.popToPickUp(getActivity());
        } else if (TravelUtil.isFeeSubmittedOrPendingPayment(currentOrder.getOrderStatus(), currentOrder.getPaymentStatus())) {
            OrderDetailParams params = new OrderDetailParams();
            params.setOrderId(currentOrder.getOrderId());
            params.setOrderStatus(currentOrder.getOrderStatus());
            params.setPaymentStatus(currentOrder.getPaymentStatus());
            params.setTimeoutStatus(currentOrder.getTimeoutStatus());
            TravelOrderDetailFragment.navigateToOrderDetail(this, params);
        }
    }

    /**
     * Inflates the error layout with no parent, binds the two texts and two buttons, and shows it.
     * The cancel button only dismisses the dialog; the view-order button passes the captured
     * currentOrder to openOrder.
     */
    public final void showStopServiceErrorDialog(String title, String message, CurrentOrder currentOrder) {
        LayoutStoppingServicesErrorDialogBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layout_stopping_services_error_dialog,
                null,
                false);
        dialogBinding.setTitleText(title);
        dialogBinding.setMessageText(message);
        dialogBinding.setCancelListener(this::dismissErrorDialog);
        dialogBinding.setViewOrderListener(view -> openOrder(currentOrder, view));
        errorDialog = new MapAlertDialog.Builder(getContext()).setCustomView(
                dialogBinding.getRoot(),
                dialogBinding.getDialogLayoutParams()).showDialog();
    }

    /**
     * Builds and shows the three-button confirmation; every button goes to dialogClickListener,
     * which dismisses the dialog after acting.
     */
    public final void showStopDialog() {
        LayoutStoppingServicesDialogBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layout_stopping_services_dialog,
                null, false);
        dialogBinding.setTitle(CommonUtil.getString2(R.string.travel_stop_service_title));
        String text = CommonUtil.getString2(R.string.travel_stop_service_message);
        // Passes the current UI mode, so the link uses the matching highlight colour.
        SpannableStringBuilder spannableStringBuilder = buildPrivacyText(UIModeUtil.isDarkMode(), text);
        dialogBinding.messageView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // privacy link would not respond.
        dialogBinding.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBinding.setPositiveText(CommonUtil.getString2(com.huawei.petal.ride.R.string.disable_services));
        dialogBinding.setNeutralText(CommonUtil.getString2(com.huawei.petal.ride.R.string.travel_stop_service_stop_clear_cloud));
        dialogBinding.setNegativeText(CommonUtil.getString2(com.huawei.petal.ride.R.string.travel_stop_service_cancel));
        // These layout params are read back through getDialogLayoutParams when the dialog is built
        // below.
        dialogBinding.setDialogLayoutParams(new DialogLayoutParams());
        dialogBinding.setPositiveListener(dialogClickListener);
        dialogBinding.setNeutralListener(dialogClickListener);
        dialogBinding.setNegativeListener(dialogClickListener);
        stopServiceDialog = new MapAlertDialog.Builder(getContext()).setCustomView(
                dialogBinding.getRoot(),
                dialogBinding.getDialogLayoutParams()).showDialog();
    }

    /**
     * A null or empty error code is ignored. Codes "120012" and "120013" each open the error
     * dialog with their own title and message strings and with the response's order. "000000"
     * clears local data, and any other code shows a connect-failed toast. Example: a result with
     * code "120013" shows the dialog built from the refund title and info strings.
     */
    public final void handleStopServiceResult(CurrentOrderWithErrorCode currentOrderWithErrorCode) {
        String errorCode = currentOrderWithErrorCode.getErrorCode();
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        if ("120012".equals(errorCode)) {
            String title = CommonUtil.getString2(R.string.travel_stop_service_error_unpat_title);
            String subtitle = CommonUtil.getString2(R.string.travel_stop_service_error_unpat_info);
            showStopServiceErrorDialog(title, subtitle, currentOrderWithErrorCode.getCurrentOrder());
        } else if ("120013".equals(errorCode)) {
            String title = CommonUtil.getString2(R.string.travel_stop_service_error_refund_title);
            String subtitle = CommonUtil.getString2(R.string.travel_stop_service_error_refund_info);
            showStopServiceErrorDialog(title, subtitle, currentOrderWithErrorCode.getCurrentOrder());
        } else {
            // "000000" means the service was stopped; local ride data is then cleared
            if ("000000".equals(errorCode)) {
                RecordsDatabaseHelper.getInstance().clear();
                RideDeleteLocalDataUtils.clearRideLocalData();
            } else {
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }
        }
    }

    public class DialogClickListener implements View.OnClickListener {
        private DialogClickListener() {}

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Positive button: shows the loading dialog, then starts a plain stop request.
            if (viewId == R.id.bt_positive) {
                LogM.logWarning(TAG, "DialogClickListener: open");
                // The view model is null after onDestroy; the request is then skipped, but the
                // dialog is still dismissed below.
                if (stopServiceViewModel != null) {
                    stopServiceViewModel.initLoadingDialog(getContext());
                    stopServiceViewModel.stopService();
                }
            } else if (viewId == R.id.bt_neutral) {
                LogM.logWarning(TAG, "DialogClickListener: later");
                if (stopServiceViewModel != null) {
                    stopServiceViewModel.initLoadingDialog(getContext());
                    stopServiceViewModel.stopServiceAndClean();
                }
            } else if (viewId == R.id.bt_negative) {
                LogM.logWarning(TAG, "DialogClickListener: not again");
            }
            // Runs after every button, including ids not matched above.
            if (stopServiceDialog != null) {
                stopServiceDialog.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observers that were registered with this fragment as lifecycle owner and
        // clears the view model reference.
        removeStopServiceObservers();
    }
}
