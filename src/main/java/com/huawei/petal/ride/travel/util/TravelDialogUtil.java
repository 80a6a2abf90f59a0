/*
 * Builds and tracks the trip dialogs (recall, scrolling tips, phone list, order cancel,
 * destination change and prepayment), keeping each one in a static field so dismissAllDialogs can
 * close them together and hide the keyboard. Each show method inflates a data-bound layout, sets
 * its dark-mode variable and re-applies it through setBeforeDarkModeChange. It then wires the
 * buttons to static click handlers that dismiss the dialog and null the matching field. A
 * destination change runs from the confirm button through modifyTravelDestination, which asks
 * PickupViewModel to modify the order. Its listener either refreshes the route after a delay or
 * opens the prepay dialog and starts an in-app payment through TravelIapPayManager. Phone taps
 * open the dialer and send analytics events chosen by the order's call type.
 */
package com.huawei.petal.ride.travel.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.utils.NumberFormatUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelCallPhoneDialogLayoutBinding;
import com.huawei.petal.ride.databinding.TravelCancelOrderDialogLayoutBinding;
import com.huawei.petal.ride.databinding.TravelChangeDestinationDialogLayoutBinding;
import com.huawei.petal.ride.databinding.TravelDialogTipsLayoutBinding;
import com.huawei.petal.ride.databinding.TravelPrePayDialogLayoutBinding;
import com.huawei.petal.ride.databinding.TravelRecallDialogLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager;
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;
import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;
import com.huawei.petal.ride.travel.pickup.repository.PickUpModifyDestination;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import java8.util.Optional;

/**
 * 出行化的各种弹框的入口
 *
 */
public class TravelDialogUtil {
    private static final String TAG = "TravelDialogUtil";

    /**
     * Each dialog field holds the one instance of its kind that was built last. The show methods
     * assign it, and the dismiss handlers and dismissAllDialogs null it, so a non-null value means
     * a dialog may still be on screen.
     */
    public static MapAlertDialog recallDialog;

    public static MapAlertDialog callPhoneDialog;

    public static MapAlertDialog scrollTipsDialog;

    public static MapAlertDialog changeDestinationDialog;

    public static MapAlertDialog cancelOrderDialog;

    public static MapAlertDialog prePayDialog;

    /**
     * Reset to false whenever a prepay dialog is shown, and set to true after a confirm tap with
     * the agreement checked. updatePrePayDialogMode reads it to restore the waiting state of the
     * button after a theme change.
     */
    public static boolean prePayConfirmed;

    /**
     * Set by modifyTravelDestination before the view model call. dismissAllDialogs clears it only
     * while a prepay dialog is held.
     */
    public static PickUpModifyDestination.ModifyDestinationListener modifyDestinationListener;

    /**
     * Replaced on every modifyTravelDestination call and cleared together with
     * modifyDestinationListener. The prepay confirm path reads it through getIapPayCallBack at tap
     * time, not when the dialog is built.
     */
    public static IapPayCallBack iapPayCallBack;


    /**
     * 恢复默认的导航状态
     */
    public static void restoreDrivingState(Activity activity) {
        // With no activity, nothing is reset: the route tag, the route and the open dialogs are
        // all left as they are.
        if (activity == null) {
            LogM.logInfo(TAG, "afterModifyToDriving activity is null");
            return;
        }
        // The route tag is emptied before refreshRoute, so the refresh runs with a blank tag.
        // dismissAllDialogs then also drops the prepay listeners if a prepay dialog was held.
        com.huawei.maps.businessbase.manager.routeplan.RouteDataManager.getInstance().setRouteTag("");
        TravelNavUtil.refreshRoute(activity);
        dismissAllDialogs();
    }

    /**
     * 关闭所有的弹窗并隐藏键盘
     */
    public static synchronized void dismissAllDialogs() {
        // Each branch dismisses its dialog and nulls the field, so a second call is a no-op for
        // dialogs. The two static listeners are cleared only in the prepay branch, because they
        // belong to that flow.
        if (callPhoneDialog != null) {
            callPhoneDialog.dismiss();
            callPhoneDialog = null;
        }
        if (scrollTipsDialog != null) {
            scrollTipsDialog.dismiss();
            scrollTipsDialog = null;
        }
        if (changeDestinationDialog != null) {
            changeDestinationDialog.dismiss();
            changeDestinationDialog = null;
        }
        if (cancelOrderDialog != null) {
            cancelOrderDialog.dismiss();
            cancelOrderDialog = null;
        }
        if (prePayDialog != null) {
            prePayDialog.dismiss();
            prePayDialog = null;
            modifyDestinationListener = null;
            iapPayCallBack = null;
        }
        if (recallDialog != null) {
            recallDialog.dismiss();
            recallDialog = null;
        }
        // Runs even when no dialog was open, so callers can use this method only to hide the
        // keyboard.
        hideKeyboard();
    }

    // 隐藏键盘
    public static void hideKeyboard() {
        // Uses the activity held by MapUIController rather than one passed in. If no view has
        // focus, the keyboard call is skipped.
        Activity currentActivity = MapUIController.getInstance().getActivity();
        if (currentActivity != null) {
            View focusedView = currentActivity.getCurrentFocus();
            if (focusedView != null) {
                KeyBoradUtil.hideKeyBoard(currentActivity, focusedView);
            }
        }
    }

    /**
     * 显示重新呼叫的弹框
     */
    public static void showRecallDialog(final Activity activity, final boolean isDriverStop, final RecallClickListener listener) {
        // A null activity returns before any dialog state is touched, so other open dialogs stay
        // up.
        if (activity == null) {
            return;
        }
        // 如果已经显示了，就可以不用显示了
        if (recallDialog != null && recallDialog.isShowing()) {
            return;
        }
        // 重新显示新的recallDialog
        dismissAllDialogs();
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity);
        TravelRecallDialogLayoutBinding binding = TravelRecallDialogLayoutBinding
                .inflate(LayoutInflater.from(activity));
        binding.setDarkMode(UIModeUtil.isDarkMode());
        binding.setPreTrip(isDriverStop);
        View recallDialogView = binding.getRoot();
        // The lambda keeps this binding, so a theme change updates the dark-mode flag of this
        // dialog only.
        builder.setView(recallDialogView)
                .setBeforeDarkModeChange(() -> updateRecallMode(binding));

        // The field must be set before any click can arrive, because both click handlers dismiss
        // the dialog through the field rather than through a local reference.
        recallDialog = builder.build();

        /// 重新呼叫
        Optional.ofNullable(findRecallConfirmView(recallDialogView)).ifPresent(clickView -> bindRecallClick(listener,
                clickView));

        /// 确定
        Optional.ofNullable(findRecallDismissView(recallDialogView)).ifPresent(clickView -> bindRecallDismiss(clickView));

        // If the layout lacks tvRecall or tvOK, the dialog still shows, but that button has no
        // listener.
        recallDialog.show();
    }

    public static void updateRecallMode(TravelRecallDialogLayoutBinding binding) {
        binding.setDarkMode(UIModeUtil.isDarkMode());
    }

    public static void bindRecallClick(RecallClickListener listener, View cancelView) {
        // Despite its name, cancelView is the recall confirm view found by findRecallConfirmView.
        cancelView.setOnClickListener(clickView -> onRecallConfirmClick(listener, clickView));
    }

    public static void bindRecallDismiss(View dismissView) {
        dismissView.setOnClickListener(clickView -> onRecallDismissClick(clickView));
    }

    /**
     * A null listener is skipped, but the dialog is still closed. The method expects recallDialog
     * to still be non-null when the tap arrives.
     */
    public static void onRecallConfirmClick(RecallClickListener listener, View clickView) {
        if (listener != null) {
            listener.onRecall();
        }
        recallDialog.dismiss();
        recallDialog = null;
    }

    /**
     * Closes the dialog without telling any listener, so the caller's onRecall never runs on this
     * path.
     */
    public static void onRecallDismissClick(View clickView) {
        recallDialog.dismiss();
        recallDialog = null;
    }

    public interface RecallClickListener {
        /**
         * 点击重新呼叫时调用
         */
        void onRecall();
    }

    /**
     * 显示提示信息的弹框
     *
     * @param activity activity
     * @param title    标题
     * @param message  详情
     */
    public static synchronized void showScrollTipsDialog(Activity activity, String title, String message) {
        if (activity == null) {
            return;
        }
        // Only a previous tips dialog is replaced here. Other tracked dialogs stay open, unlike in
        // showRecallDialog.
        if (scrollTipsDialog != null) {
            scrollTipsDialog.dismiss();
            scrollTipsDialog = null;
        }
        // Unlike the other dialogs, this one can be closed with back or an outside touch. That
        // path does not go through onScrollTipsDismissClick.
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity).setCancelable(true).setCancelableOnTouchOutside(true);

        TravelDialogTipsLayoutBinding binding = TravelDialogTipsLayoutBinding
                .inflate(LayoutInflater.from(activity));
        // The layout's selected variable carries the dark-mode flag. updateScrollTipsMode sets it
        // again on a theme change.
        binding.setSelected(UIModeUtil.isDarkMode());
        binding.setTitleText(title);
        binding.setContentText(message);
        /// 确定
        findScrollTipsDismissView(binding).setOnClickListener(clickView -> onScrollTipsDismissClick(clickView));
        builder.setView(binding.getRoot()).setBeforeDarkModeChange(() -> updateScrollTipsMode(binding));

        // Built and shown inside the synchronized method, so two concurrent calls cannot both
        // assign the field.
        scrollTipsDialog = builder.build();
        scrollTipsDialog.show();
        LogM.logDebug(TAG, "show scroll tips dialog.");
    }

    /**
     * Expects scrollTipsDialog to still hold the dialog whose confirm button was tapped.
     */
    public static void onScrollTipsDismissClick(View clickView) {
        scrollTipsDialog.dismiss();
        scrollTipsDialog = null;
    }

    public static void updateScrollTipsMode(TravelDialogTipsLayoutBinding binding) {
        binding.setSelected(UIModeUtil.isDarkMode());
    }

    /**
     * 拉起拨号界面拨打电话
     */
    public static class CallPhoneListener implements CallNumberPhoneClicker {
        /**
         * Opens the dialer with the formatted number filled in. The DIAL action only shows the
         * number and places no call.
         */
        @Override
        public void onCallNumber(@NonNull String phone) {
            Intent intent = new Intent("android.intent.action.DIAL");
            // FLAG_ACTIVITY_NEW_TASK lets the dialer start even when CommonUtil.getContext() is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // Text in parentheses is removed only when both brackets exist, and the greedy pattern
            // cuts from the first "(" to the last ")". For example, "(office) 12345" becomes
            // "12345" after trim.
            if (phone.contains("(") && phone.contains(")")) {
                phone = phone.replaceAll("\\(.*\\)", "").trim();
                data = Uri.parse("tel: " + TravelStringUtil.formatPhoneNumber(phone));
            } else {
                // Both branches build the same kind of tel URI; they differ only in the stripping
                // done above.
                data = Uri.parse("tel: " + TravelStringUtil.formatPhoneNumber(phone));
            }
            intent.setData(data);
            // Without a context, the intent is built but never started, and the caller gets no
            // signal.
            if (CommonUtil.getContext() != null) {
                final SafeIntent safeIntent = new SafeIntent(intent);
                IntentUtils.safeStartActivity(CommonUtil.getContext(), safeIntent);
            }
        }
    }

    /**
     * 需要出现底部列表的电话的操作点击
     */
    public interface CallNumberPhoneClicker {
        /**
         * 点击拨打电话的时候调用
         *
         * @param phoneNumber 电话号码
         */
        default void onCallNumber(@NonNull String phoneNumber) {

        }
    }

    /**
     * 显示拨打电话的列表弹框
     *
     * @param activity  activity
     * @param title     "拨打电话"
     * @param phones    电话列表
     * @param details   details
     * @param clickable 接口电话的点击事件
     */
    public static void showCallPhoneDialog(final Activity activity, String title, List<String> phones, OrderDetail details, @NonNull CallNumberPhoneClicker clickable) {
        // Neither activity nor phones is null-checked, so the caller must pass both.
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity);
        TravelCallPhoneDialogLayoutBinding callPhoneBinding = TravelCallPhoneDialogLayoutBinding
                .inflate(LayoutInflater.from(activity));
        // The dark flag is read once. Row text colors use this value, while updateCallPhoneMode
        // only refreshes the binding's selected variable.
        boolean isDark = UIModeUtil.isDarkMode();
        callPhoneBinding.setSelected(isDark);
        // The title argument is bound to the layout's phoneNumber variable.
        callPhoneBinding.setPhoneNumber(title);
        View callPhoneDialogView = callPhoneBinding.getRoot();
        builder.setView(callPhoneDialogView).
                setBeforeDarkModeChange(() -> updateCallPhoneMode(callPhoneBinding));

        // The local is also stored in the static callPhoneDialog, so dismissAllDialogs can close
        // this dialog as well as its own number and cancel handlers.
        MapAlertDialog callPhoneDialog = builder.build();
        TravelDialogUtil.callPhoneDialog = callPhoneDialog;

        // 加载电话列表
        LinearLayout phonesLayout = callPhoneDialogView.findViewById(R.id.travel_phones_layout);
        // Clears the container first, so only the rows built below appear.
        phonesLayout.removeAllViews();
        for (String phone : phones) {
            // Each number gets its own inflated row, appended in list order. An empty list leaves
            // only the cancel button.
            View phoneView = View.inflate(activity, R.layout.travel_phone_item_layout, null);
            phonesLayout.addView(phoneView);
            MapTextView phoneText = phoneView.findViewById(R.id.phone_text_view);
            phoneText.setText(phone);
            // An entry exactly equal to "110" is drawn in the hos_collect_delete color. All other
            // entries use the primary activated color for the current mode.
            if (TextUtils.equals("110", phone)) {
                phoneText.setTextColor(CommonUtil.getColor(R.color.hos_collect_delete));
            } else {
                phoneText.setTextColor(CommonUtil.getColor(isDark ?
                        R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated));
            }

            // The lambda keeps the local dialog, so a tap dismisses the dialog that holds this row
            // even if the static field was reassigned later.
            phoneText.setOnClickListener(clickView -> onCallNumberClick(callPhoneDialog, clickable, phone, details, clickView));
        }
        // Cancel closes the dialog and reports an empty button type with status "N".
        callPhoneDialogView.findViewById(R.id.call_cancel_text_view).setOnClickListener(view -> onCallCancelClick(callPhoneDialog, details, view));
        callPhoneDialog.show();
    }

    public static void updateCallPhoneMode(TravelCallPhoneDialogLayoutBinding binding) {
        binding.setSelected(UIModeUtil.isDarkMode());
    }

    public static void onCallNumberClick(final MapAlertDialog callPhoneDialog,
                                          final CallNumberPhoneClicker clickable,
                                          final String phone,
                                          final OrderDetail details,
                                          final View view) {
        // The dialog is closed and the field cleared before the clicker runs, so a dialog opened
        // by the clicker is not affected. The click is reported afterwards with status "Y".
        callPhoneDialog.dismiss();
        TravelDialogUtil.callPhoneDialog = null;
        clickable.onCallNumber(phone);
        reportCallClick(phone, "Y", details);
    }

    /**
     * The view parameter is not used; the dialog to close is the one captured when the listener
     * was bound.
     */
    public static void onCallCancelClick(final MapAlertDialog callPhoneDialog, final OrderDetail details, final View view) {
        callPhoneDialog.dismiss();
        TravelDialogUtil.callPhoneDialog = null;
        reportCallClick("", "N", details);
    }

    /**
     * 上报拨打电话弹框的点击
     *
     * @param buttonType 点击的电话
     * @param status     status
     * @param details    details
     */
    public static void reportCallClick(String buttonType, String status, OrderDetail details) {
        // Without order details, nothing is reported for either a number tap or a cancel.
        if (details == null || details.getOrder() == null) {
            return;
        }
        OrderDetail.OrderDTO order = details.getOrder();
        String clickType = details.getCallType();
        // The call type picks the event. Any value other than "call_sos" or "call_driver" sends
        // nothing.
        if ("call_sos".equals(clickType)) {
            reportCallSos(order, buttonType, status);
        } else if ("call_driver".equals(clickType)) {
            reportCallDriver(order);
        }
    }

    /**
     * Called from reportCallClick with the tapped number and "Y", or with an empty string and "N"
     * on cancel.
     */
    public static void reportCallSos(OrderDetail.OrderDTO order, String buttonType, String status) {
        if (order == null) {
            return;
        }
        String platformGroupName = order.getGroupName();
        String platformTypeName = order.getPlatformTypeName();
        // The group name is appended directly after the platform type name. For example, type "A"
        // with group "B" reports car_partner "AB".
        if (!TextUtils.isEmpty(platformGroupName)) {
            platformTypeName = platformTypeName.concat(platformGroupName);
        }
        String orderStatus = order.getOrderStatus();
        // An empty value (cancel) and "110" pass through unchanged. Any other number is replaced
        // by the fixed label 紧急联系人, so the raw number is never sent in button_type.
        if (!TextUtils.isEmpty(buttonType) && !"110".equals(buttonType)) {
            buttonType = "紧急联系人";
        }
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(order.getOrderType()));
        params.put("car_partner", platformTypeName);
        params.put("button_type", buttonType);
        params.put("call_sos_status", status);
        params.put("call_sos_phase", TravelBIReportUtil.getEmergencyLabel(orderStatus));
        TravelBIReportUtil.reportEventWithParams("hilive_call_sos", params);
    }

    /**
     * The order is not null-checked here; reportCallClick has already rejected a null order.
     * Button and status are not part of this event.
     */
    public static void reportCallDriver(OrderDetail.OrderDTO order) {
        String platformGroupName = order.getGroupName();
        String platformTypeName = order.getPlatformTypeName();
        if (!TextUtils.isEmpty(platformGroupName)) {
            platformTypeName = platformTypeName.concat(platformGroupName);
        }
        String orderStatus = order.getOrderStatus();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(order.getOrderType()));
        params.put("car_partner", platformTypeName);
        params.put("call_driver_phase", TravelBIReportUtil.getCallDriverLabel(orderStatus));
        TravelBIReportUtil.reportEventWithParams("hilive_click_call_driver", params);
    }

    // 获取重新呼叫的视图
    private static View findRecallConfirmView(final View recallDialogView) {
        // May return null; showRecallDialog then skips binding a click listener.
        return recallDialogView.findViewById(R.id.tvRecall);
    }

    // 获取确定的视图
    private static View findRecallDismissView(final View recallDialogView) {
        return recallDialogView.findViewById(R.id.tvOK);
    }

    // 获取提示弹框中的确定视图
    private static View findScrollTipsDismissView(TravelDialogTipsLayoutBinding binding) {
        return binding.confirmButton;
    }

    public interface CancelOrderClickListener {
        /**
         * 用户确定调用
         */
        default void onConfirm() {
        }
    }

    // 显示取消订单的dialog
    public static void showCancelOrderDialog(@NonNull Activity activity, boolean isDriverCancel, @NonNull CancelOrderClickListener onClickListener) {
        // Other open dialogs are not dismissed first, and a previously held cancel dialog
        // reference is overwritten.
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity);
        TravelCancelOrderDialogLayoutBinding binding = TravelCancelOrderDialogLayoutBinding
                .inflate(LayoutInflater.from(activity));
        binding.setSelected(UIModeUtil.isDarkMode());
        binding.setPreCar(isDriverCancel);
        View cancelOrderDialogView = binding.getRoot();
        builder.setView(cancelOrderDialogView).
                setBeforeDarkModeChange(() -> updateCancelOrderMode(binding));
        // Assigned before the buttons are bound, because both click handlers dismiss through this
        // field.
        cancelOrderDialog = builder.build();

        // 确定的按钮
        Optional
                .ofNullable(findCommonCancelOrderYesView(cancelOrderDialogView))
                .ifPresent(clickView -> bindCancelOrderPositive(onClickListener, clickView));

        // 取消的按钮
        Optional
                .ofNullable(findCommonCancelOrderNoView(cancelOrderDialogView))
                .ifPresent(clickView -> bindCancelOrderNegative(clickView));
        // A missing button view simply leaves that button without a listener.
        cancelOrderDialog.show();
    }

    private static View findCommonCancelOrderYesView(final View cancelOrderDialogView) {
        return cancelOrderDialogView.findViewById(R.id.order_cancel_positive_btn);
    }

    private static View findCommonCancelOrderNoView(final View cancelOrderDialogView) {
        return cancelOrderDialogView.findViewById(R.id.order_cancel_negative_btn);
    }


    /**
     * 修改目的地确定取消的弹框
     *
     * @param newPos   newPos
     * @param activity activity
     */
    public static void showChangeDestinationDialog(final Site newPos, final FragmentActivity activity) {
        // Only an earlier destination change dialog is replaced; other dialogs stay open.
        if (changeDestinationDialog != null) {
            changeDestinationDialog.dismiss();
            changeDestinationDialog = null;
        }
        String destinationName;
        // An unnamed site falls back to the marked_location string, so the highlighted text below
        // is never empty.
        if (TextUtils.isEmpty(newPos.getName())) {
            destinationName = CommonUtil.getString2(R.string.marked_location);
        } else {
            destinationName = newPos.getName();
        }
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity);
        TravelChangeDestinationDialogLayoutBinding binding = TravelChangeDestinationDialogLayoutBinding
                .inflate(LayoutInflater.from(activity));
        binding.setDark(UIModeUtil.isDarkMode());
        View changeDestinationDialogView = binding.getRoot();
        builder.setView(changeDestinationDialogView).
                setBeforeDarkModeChange(() -> updateChangeDestinationMode(binding));
        TextView messageTextView = findChangeDestinationMessageText(changeDestinationDialogView);
        // The localized template is filled with the name, and the span is placed on the first
        // place where the name occurs. For example, if "Park" starts at index 10, the highlighted
        // range is 10 to 14.
        String fullContent = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.travel_destination_change_message_str), destinationName);
        SpannableString changeMessage = new SpannableString(fullContent);
        int start = fullContent.indexOf(destinationName);
        int end = start + destinationName.length();
        changeMessage.setSpan(new ForegroundColorSpan(CommonUtil.getColor(UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTextView.setText(changeMessage);
        // Built after the message text is set, and assigned to the field before the listeners,
        // which read the field on cancel.
        changeDestinationDialog = builder.build();
        // Both buttons are fetched up front so each click handler can change the state of the
        // other button.
        HwButton confirmButton = findChangeDestinationConfirmView(changeDestinationDialogView);
        HwButton cancelButton = findChangeDestinationCancelView(changeDestinationDialogView);

        // Cancel and confirm each get handlers that receive both buttons, so the pair can be
        // locked together.
        findChangeDestinationCancelView(changeDestinationDialogView).setOnClickListener(cancelView -> onChangeDestinationCancelClick(cancelButton, confirmButton, activity, cancelView));
        findChangeDestinationConfirmView(changeDestinationDialogView).setOnClickListener(confirmView -> onChangeDestinationConfirmClick(confirmButton, cancelButton, newPos, activity, confirmView));
        changeDestinationDialog.show();
    }

    private static TextView findChangeDestinationMessageText(final View changeDestinationDialogView) {
        return changeDestinationDialogView.findViewById(R.id.change_destination_text_view);
    }

    private static HwButton findChangeDestinationConfirmView(final View changeDestinationDialogView) {
        return changeDestinationDialogView.findViewById(R.id.change_confirm_text);
    }

    private static HwButton findChangeDestinationCancelView(final View changeDestinationDialogView) {
        return changeDestinationDialogView.findViewById(R.id.change_cancel_text);
    }

    /**
     * Returns whatever modifyTravelDestination stored most recently, or null after
     * dismissAllDialogs cleared it.
     */
    public static IapPayCallBack getIapPayCallBack() {
        return iapPayCallBack;
    }

    public static void modifyTravelDestination(final Site site, final FragmentActivity activity) {
        // Bad input gets the same cleanup as a failed payment: a toast, an empty route tag, a
        // route refresh when an activity exists, and the closing of every dialog.
        if (activity == null || site == null) {
            LogM.logInfo(TAG, "modify Travel Destination error data exception");
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_modify_destion_error_default));
            com.huawei.maps.businessbase.manager.routeplan.RouteDataManager.getInstance().setRouteTag("");
            if (activity != null) {
                TravelNavUtil.refreshRoute(activity);
            }
            dismissAllDialogs();
            return;
        }
        // The view model is scoped to the activity, so it is the same PickupViewModel instance the
        // activity's other screens get.
        final PickupViewModel model = new ViewModelProvider(activity).get(PickupViewModel.class);
        // All four payment outcomes call restoreDrivingState. Fail, finish and cancel also show
        // the default modify-error toast; success only restores.
        iapPayCallBack = new IapPayCallBack() {
            @Override
            public void onPullPayFail() {
                LogM.logInfo(TAG, "travel set modify--onPullPayFail");
                restoreDrivingState(activity);
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_modify_destion_error_default));
            }

            @Override
            public void onFinish() {
                LogM.logInfo(TAG, "travel set modify--onPayOrderStateFailed");
                restoreDrivingState(activity);
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_modify_destion_error_default));
            }

            @Override
            public void onCancel() {
                LogM.logInfo(TAG, "travel set modify--onPayCancel");
                restoreDrivingState(activity);
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_modify_destion_error_default));
            }

            @Override
            public void onSuccess(String appId, String orderId, IapPayRequest payRequest) {
                LogM.logInfo(TAG, "travel set modify--prePay callback onPaySuccess");
                // 预付款支付成功
                restoreDrivingState(activity);
            }
        };
        // The listener is stored in the static field, and the same object is passed to the view
        // model below.
        modifyDestinationListener = new PickUpModifyDestination.ModifyDestinationListener() {
            @Override
            public void onPrepayNotNeeded() {
                LogM.logInfo(TAG, "travel set modify--destination success");
                // After a 2000 ms delay, modifyDestinationDone refreshes the order and the route
                // using whichever activity is current at that time.
                ExecutorUtils.postDelayed(() -> modifyDestinationDone(model, site), 2000L);
            }

            @Override
            public void onPrepayRequired(String orderId, String amount) {
                LogM.logInfo(TAG, "travel set modify--showPayDialog");
                // The prepay dialog shows the amount from the server under the modify-dialog
                // title. Cancel restores the driving state, which also closes this dialog through
                // dismissAllDialogs.
                showPrePayDialog(activity, new PrePayListener() {
                    @Override
                    public void onCancel() {
                        // 点击取消并且关闭dialog
                        LogM.logInfo(TAG, "travel set modify--prePay cancel");
                        restoreDrivingState(activity);
                    }

                    @Override
                    public void onConfirm() {
                        LogM.logInfo(TAG, "travel set modify--prePay confirm");
                        // The request is marked both as a prepay and as a modify-destination
                        // prepay before it is handed to the payment manager.
                        IapPayRequest payRequest = new IapPayRequest();
                        payRequest.setOrderId(orderId);
                        payRequest.setAmount(amount);
                        // 预付款模式
                        payRequest.setPrePay(true);
                        // 修改目的地拉起
                        payRequest.setModifyPrePay(true);
                        // The activity and callback must be set on the singleton before
                        // startIapPay, because the call takes only the request.
                        TravelIapPayManager.getInstance().setActivity(activity);
                        TravelIapPayManager.getInstance().setPayCallBack(getIapPayCallBack());
                        TravelIapPayManager.getInstance().startIapPay(payRequest);
                    }
                }, amount, CommonUtil.getContext().getString(R.string.travel_modify_dialog_title));
            }

            @Override
            public void onError(String message) {
                LogM.logInfo(TAG, "travel set modify-- message: " + message);
                // The error message is logged only; the user sees no toast on this path.
                restoreDrivingState(activity);
            }
        };
        model.modifyTravelDestination(site, modifyDestinationListener);
    }

    private static void modifyDestinationDone(PickupViewModel model, Site site) {
        // 修改目的地的逻辑
        Activity currentActivity = MapUIController.getInstance().getActivity();
        // With no current activity the method returns early, so the order is not refreshed and the
        // dialogs stay open.
        if (currentActivity == null) {
            return;
        }
        // 刷新订单的状态
        model.refreshOrderDetail(null);
        // 更新目的地
        TravelMapManager.getInstance().setUiFlag(true);
        // The UI flag is set before the new coordinate, and the route tag is cleared before
        // refreshRoute.
        TravelMapManager.getInstance().setCoordinate(site.getLocation());
        RouteDataManager.getInstance().setRouteTag("");
        TravelNavUtil.refreshRoute(currentActivity);
        dismissAllDialogs();
    }

    public static void onChangeDestinationConfirmClick(HwButton confirmButton, HwButton cancelButton, final Site site,
                                                        final FragmentActivity activity, View confirmView) {
        // 无网络时提示
        if (!SystemUtil.isNetworkConnected()) {
            // Offline taps show a toast and return before any button is changed, so the user can
            // retry.
            ToastUtil.showShort(CommonUtil.getString2(R.string.no_network));
            return;
        }
        // The confirm button is dimmed and switched to a waiting label, and cancel is disabled,
        // which blocks a second request while this one runs.
        confirmButton.setAlpha(.6f);
        confirmButton.setWaitingEnable(true, CommonUtil.getString2(R.string.travel_modify_destion_wait));
        cancelButton.setEnabled(false);
        cancelButton.setAlpha(.6f);
        LogM.logInfo(TAG, "travel set modify destination location");
        // From here, the outcome is handled by the listeners that modifyTravelDestination
        // installs.
        modifyTravelDestination(site, activity);
    }

    public static void onChangeDestinationCancelClick(HwButton cancelButton, HwButton confirmButton,
                                                       FragmentActivity activity, View cancelView) {
        // Both buttons are disabled first, so a quick second tap cannot start a modification.
        cancelButton.setEnabled(false);
        confirmButton.setEnabled(false);

        // Cancelling still resets the route tag and refreshes the route, the same reset
        // restoreDrivingState performs, but only this dialog is closed.
        com.huawei.maps.businessbase.manager.routeplan.RouteDataManager.getInstance().setRouteTag("");
        TravelNavUtil.refreshRoute(activity);

        if (changeDestinationDialog != null) {
            changeDestinationDialog.dismiss();
            changeDestinationDialog = null;
        }
        hideKeyboard();
    }

    public static void updateChangeDestinationMode(final TravelChangeDestinationDialogLayoutBinding binding) {
        binding.setDark(UIModeUtil.isDarkMode());
    }

    public static void updateCancelOrderMode(final TravelCancelOrderDialogLayoutBinding binding) {
        binding.setSelected(UIModeUtil.isDarkMode());
    }

    public static void bindCancelOrderPositive(CancelOrderClickListener listener, final View clickView) {
        clickView.setOnClickListener(click -> onCancelOrderConfirmClick(listener, click));
    }

    public static void bindCancelOrderNegative(final View clickView) {
        clickView.setOnClickListener(click -> onCancelOrderDismissClick(click));
    }

    public static void onCancelOrderDismissClick(View clickView) {
        // Expects cancelOrderDialog to still hold the dialog being tapped.
        cancelOrderDialog.dismiss();
        cancelOrderDialog = null;
    }

    public static void onCancelOrderConfirmClick(CancelOrderClickListener listener, View clickView) {
        // The listener runs before the dismiss, so it can still use the dialog state. It must be
        // non-null, as the @NonNull on showCancelOrderDialog states.
        listener.onConfirm();
        cancelOrderDialog.dismiss();
        cancelOrderDialog = null;
    }

    /**
     * Does nothing when no cancel dialog is held.
     */
    public static void dismissCancelOrderIfShowing() {
        // 取消订单的弹框正在显示时关闭
        Optional.ofNullable(cancelOrderDialog).ifPresent(dialog -> dismissIfShowing(dialog));
    }

    public static void dismissIfShowing(MapAlertDialog dialog) {
        // Nulls cancelOrderDialog whatever dialog is passed in, and only when that dialog is
        // showing; a hidden one keeps its field reference.
        if (dialog.isShowing()) {
            dialog.dismiss();
            cancelOrderDialog = null;
        }
    }

    /**
     * 显示预付款的弹框
     *
     * @param activity    activity
     * @param prePayCb    prePayListener
     * @param amount      预付的金额
     * @param detailsText 弹框的标题
     */
    public static void showPrePayDialog(@NonNull final Activity activity,
                                        @NonNull final PrePayListener prePayCb,
                                        String amount,
                                        String detailsText) {

        // Returns while any prepay dialog is held, shown or not. The field is cleared only by
        // dismissAllDialogs.
        if (prePayDialog != null) {
            LogM.logDebug(TAG, "driverCancelOrderDialog is showing.");
            return;
        }

        // Closing every dialog here also clears the two static listeners, but
        // modifyTravelDestination has set them before this point and the prepay path reads them
        // later.
        dismissAllDialogs();
        prePayConfirmed = false;
        TravelPrePayDialogLayoutBinding binding = TravelPrePayDialogLayoutBinding
                .inflate(LayoutInflater.from(activity));
        // The layout's cancelable variable carries the dark-mode flag, which bindPrePayMode
        // refreshes on a theme change.
        binding.setCancelable(UIModeUtil.isDarkMode());
        binding.titleText.setText(detailsText);
        // The listener is attached before setChecked(true), so the initial check already sets the
        // confirm button alpha to 1.0.
        binding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPrePayAgreementChanged(binding, buttonView, isChecked));
        binding.agreeCheckBox.setChecked(true);
        // The amount string is parsed with 0.1 as the second argument and shown with two decimals,
        // rounded HALF_UP; for example, "12.345" shows as 12.35.
        String unifiedPrice = NumberFormatUtil.formatNumberWithRounding(StringParseUtil.parseDouble(amount, 0.1), 2, RoundingMode.HALF_UP);
        binding.amountText.setText(unifiedPrice);
        binding.setLoading(false);
        binding.agreementText.setOnClickListener(clickView -> openPrePayAgreement(activity, clickView));
        binding.cancelButton.setOnClickListener(clickView -> onPrePayCancelClick(prePayCb, clickView));
        binding.confirmButton.setOnClickListener(clickView -> onPrePayConfirmClick(binding, prePayCb, clickView));
        // Back and outside touches are disabled, so the dialog closes only through the listener or
        // dismissAllDialogs. showDialog builds and shows it in one step.
        prePayDialog = new MapAlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(binding.getRoot())
                .setBeforeDarkModeChange(() -> bindPrePayMode(binding))
                .showDialog();
    }

    public static void bindPrePayMode(TravelPrePayDialogLayoutBinding binding) {
        Optional.ofNullable(binding).ifPresent(bind -> updatePrePayDialogMode(bind));
    }

    public static void onPrePayCancelClick(PrePayListener prePayCb, View clickView) {
        // Does not dismiss the dialog; the listener decides what closes it.
        prePayCb.onCancel();
    }

    public static void onPrePayAgreementChanged(TravelPrePayDialogLayoutBinding binding, CompoundButton buttonView, boolean isChecked) {
        Optional.ofNullable(binding).ifPresent(bind -> setPrePayButtonAlpha(isChecked, bind));
    }

    public static void setPrePayButtonAlpha(boolean alpha, TravelPrePayDialogLayoutBinding binding) {
        // An unchecked box only dims the confirm button to 0.5. The button stays clickable, and
        // onPrePayConfirmClick shows a toast instead.
        binding.confirmButton.setAlpha(alpha ? 1.0f : 0.5f);
    }

    public static void onPrePayConfirmClick(TravelPrePayDialogLayoutBinding binding, PrePayListener prePayCb, View clickView) {
        // This debounce key is shared with openPrePayAgreement, so a tap on either one also counts
        // against the other.
        if (DoubleClickUtil.isKeyDoubleClick("TravelDialogUtil")) {
            return;
        }
        // Confirmed only with the agreement checked. The buttons, the link and the checkbox are
        // then locked, so the choice cannot change while the payment runs.
        if (binding.agreeCheckBox.isChecked()) {
            binding.confirmButton.setWaitingEnable(true, CommonUtil.getString2(R.string.travel_pre_pay_confirm_pay));
            binding.cancelButton.setEnabled(false);
            binding.agreementText.setClickable(false);
            binding.cancelButton.setAlpha(0.5f);
            binding.confirmButton.setAlpha(0.5f);
            binding.agreeCheckBox.setEnabled(false);
            // Set before onConfirm, so a theme change during the payment restores the waiting
            // label.
            prePayConfirmed = true;
            prePayCb.onConfirm();
        } else {
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_pre_pay_notify_tip));
        }
    }

    public static void openPrePayAgreement(final Activity activity, final View clickView) {
        // 打开预付协议页面
        if (DoubleClickUtil.isKeyDoubleClick("TravelDialogUtil")) {
            return;
        }
        // The agreement page opens in the caller's activity; the prepay dialog stays open behind
        // it.
        PrivacyDeclareDetailsActivity.startWithFilePathAndTitle(activity,
                TravelH5Util.buildTravelH5Url("path_travel_page_prepay_pact"),
                CommonUtil.getString2(R.string.travel_petal_travel));
    }

    public static void updatePrePayDialogMode(TravelPrePayDialogLayoutBinding binding) {
        binding.setCancelable(UIModeUtil.isDarkMode());
        // A theme change rebuilds the binding state, so the waiting label is set again once the
        // user has confirmed.
        if (prePayConfirmed) {
            binding.confirmButton.setWaitingEnable(true, CommonUtil.getString2(R.string.travel_pre_pay_confirm_pay));
        }
    }

    /**
     * onCancel and onConfirm are each called at most once per tap. The dialog itself never
     * dismisses on either.
     */
    public interface PrePayListener {
        /**
         * 取消预付
         */
        void onCancel();

        /**
         * 确认预付
         */
        void onConfirm();
    }
}
