/*
 * Shows one ride order's detail screen. It reads the order id and status from navigation
 * arguments, asks the activity-scoped OrderViewModel to load the order, and when the observed
 * LiveData delivers a result it puts a child fragment chosen by status into the order container. A
 * failed load shows a lazily inflated error view whose retry queries again. Clicks for help,
 * driver call, invoicing, feedback and copying all read the latest order from that LiveData. A
 * static flag set before navigating decides whether initData checks for a coupon dialog, and
 * onDestroyView disposes requests and clears view model data.
 */
package com.huawei.petal.ride.travel.order.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.businessbase.databinding.LayoutNetErrorBinding;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.util.EmergencyContactUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelOrderDetailBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo;
import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelCouponReceivedDialog;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelStringUtil;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.secure.android.common.intent.SafeBundle;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Optional;

public class TravelOrderDetailFragment extends BaseFragment<FragmentTravelOrderDetailBinding>
        implements View.OnClickListener {

    private static final String TAG = "TravelOrderDetailFragment";

    private static final String STATUS_UNPAID = "unpaid";
    private static final String STATUS_CANCELED = "canceled";
    private static final String STATUS_CANCELED_REFUND = "canceled_refunding";

    private static final String STATUS_COMPLETED = "completed";
    private static final String STATUS_COMPLETED_REFUND = "completed_refunding";

    private static final String CALL_SOS = "call_sos";
    private static final String CALL_DRIVER = "call_driver";

    /**
     * Set only in navigateToOrderDetail and read by the next instance's initData.
     * navigateWithBundle does not reset it, so a direct call to that method keeps whatever value
     * was last stored.
     */
    public static boolean shouldShowCouponDialog;

    /**
     * Starts as the resolved status from the arguments. It is re-resolved when a loaded order
     * arrives while it is "unpaid", and again in refreshOrder. Both the title and the child
     * fragment are chosen from it.
     */
    public String orderStatus;

    /**
     * Created in initData, handed to the view model with every order query, and disposed in
     * onDestroyView.
     */
    public CompositeDisposable disposables;

    public OrderViewModel orderViewModel;

    public String orderId;

    public CommonExceptionBean networkErrorBean;

    public LayoutNetErrorBinding netErrorLayout;

    /**
     * Created only when the static flag is set or in refreshOrder. It is kept so dark mode changes
     * can reach it and so it can be released with the view.
     */
    public TravelCouponReceivedDialog couponDialog;

    /**
     * Simple class name of the last child fragment shown, used as its transaction tag and in click
     * logs. It is null until the first showFragment call.
     */
    public String currentFragmentTag;

    /**
     * True when the loaded order's receipt status equals "1". The invoicing click then shows a
     * toast instead of opening the invoice page.
     */
    public boolean hasReceipt;

    /**
     * The bundle carries the resolved status, not the raw one. Example: with isNeedRequestActivity
     * true and raw status "paid", the flag becomes true; with raw status "canceled" it becomes
     * false.
     */
    public static void navigateToOrderDetail(@NonNull Fragment fragment, @NonNull OrderDetailParams params) {
        String originalStatus = OrderUtil.resolveOrderStatus(params);
        TravelOrderDetailFragment.shouldShowCouponDialog = params.isNeedRequestActivity()
            && (STATUS_COMPLETED.equals(params.getOrderStatus())
            || "paid".equals(params.getOrderStatus()));
        navigateWithBundle(fragment, params.getOrderId(), originalStatus);
    }

    private void onTitleBackClick(View view) {
        // Pops this screen off the navigation stack.
        MapNavController.navigateUp(this);
    }

    public static void navigateWithBundle(@NonNull Fragment fragment, @NonNull String orderId, @NonNull String orderStatus) {
        SafeBundle safeBundle = new SafeBundle();
        // These keys must match the ones initData reads back with getSafeArguments.
        safeBundle.putString("order_id", orderId);
        safeBundle.putString("order_status", orderStatus);
        MapNavController.navigateToWithArgs(fragment, R.id.orderDetailFragment, safeBundle.getBundle());
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        if (couponDialog != null) {
            couponDialog.setDarkMode(isDarkMode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_order_detail;
    }

    @Override
    public void initData() {
        // The steps run in a fixed order. The view model is fetched before observeOrderInfo uses
        // it, and the status is read before updateStatusTitle so the title appears before any
        // data. initNetError must come before observing, because a result handler calls
        // showNetError, which dereferences networkErrorBean.
        MapUIController.getInstance().dismissPanels();
        ScrollHelper.getInstance().expandWithDuration(500);

        binding.headBinding.closeButton.setOnClickListener(this::onTitleBackClick);

        orderViewModel = getActivityViewModel(OrderViewModel.class);

        orderId = getSafeArguments().getString("order_id");
        orderStatus = getSafeArguments().getString("order_status");
        disposables = new CompositeDisposable();
        updateStatusTitle();
        initNetError();
        observeOrderInfo();

        if (TravelOrderDetailFragment.shouldShowCouponDialog) {
            couponDialog = new TravelCouponReceivedDialog();
            couponDialog.checkActivityInvolve(this);
        }
    }

    public final void observeOrderInfo() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed
        // rather than when the fragment is.
        orderViewModel.orderTotalInfoLiveData.observe(getViewLifecycleOwner(), this::handleOrderInfoResult);
    }

    @Override
    public void initView() {
        queryOrderInfo();
    }

    public String getOrderId() {
        return orderId;
    }

    public final void initNetError() {
        // Builds the bean that drives the error layout's text, visibility and retry click. The
        // layout itself is bound only when the stub inflates.
        networkErrorBean = new CommonExceptionBean();
        networkErrorBean.setDescText(CommonUtil.getString2(R.string.search_result_network_error));
        networkErrorBean.setOnClickListener(this::onRetry);
        binding.netErrorStub.setOnInflateListener(this::onNetErrorInflated);
    }

    private void onRetry(View view) {
        // Hides the error before querying again, so a second failure shows it anew.
        showNetError(false);
        queryOrderInfo();
    }

    public void queryOrderInfo() {
        // Loading is set before the view model check; handleOrderInfoResult or showNetError(true)
        // clears it.
        binding.setLoading(true);
        if (orderViewModel == null) {
            LogM.logError(TAG, "queryOrderInfo:viewModel == null");
            return;
        }
        orderViewModel.getOrderInfo(orderId, disposables);
    }

    private void onNetErrorInflated(ViewStub stub, View inflated) {
        // The bean is set right after binding, so a freshly inflated layout shows the current text
        // and visibility.
        netErrorLayout = DataBindingUtil.bind(inflated);
        if (netErrorLayout != null) {
            LogM.logWarning(TAG, "netErrorLayout inflated");
            netErrorLayout.setData(networkErrorBean);
        }
    }

    private void handleOrderInfoResult(OrderTotalInfo result) {
        // Results arriving after the fragment is detached, or null results, are dropped and the
        // loading state is left as is.
        if (!isAdded()) {
            return;
        }
        if (result == null) {
            LogM.logError(TAG, "result == null");
            return;
        }
        LogM.logWarning(TAG, "getOrderInfo result:" + result.isSuccess());
        binding.setLoading(false);
        OrderDetail orderDetail = result.getOrderDetail();
        // On success the status child fragment is shown even if the order detail is missing. Only
        // an "unpaid" status is recomputed from the server's order, payment and timeout status, so
        // an order paid meanwhile moves to another child fragment.
        if (result.isSuccess()) {
            showNetError(false);
            if (orderDetail != null) {
                OrderDetail.OrderDTO order = orderDetail.getOrder();
                if (order != null) {
                    if (STATUS_UNPAID.equals(orderStatus)) {
                        OrderDetailParams params = new OrderDetailParams();
                        params.setOrderStatus(order.getOrderStatus());
                        params.setPaymentStatus(order.getPaymentStatus());
                        params.setTimeoutStatus(order.getTimeoutStatus());
                        orderStatus = OrderUtil.resolveOrderStatus(params);
                    }
                    hasReceipt = "1".equals(order.getReceiptStatus());
                }
            }
            showStatusFragment();
        } else {
            showNetError(true);
        }
    }

    /**
     * Hiding before the stub was ever inflated only updates the bean, so no error view is
     * inflated. The first show inflates the stub and returns false, and onNetErrorInflated then
     * sets the data. Later calls find it inflated and push the new visibility here.
     */
    public final void showNetError(boolean isShowError) {
        if (isShowError) {
            binding.setLoading(false);
        }
        networkErrorBean.setVisibility(isShowError);
        if (!isShowError && netErrorLayout == null) {
            return;
        }
        if (ensureNetErrorInflated(binding.netErrorStub) && netErrorLayout != null) {
            netErrorLayout.setData(networkErrorBean);
        }
    }

    // 已填充时返回true；否则触发填充并返回false
    public final boolean ensureNetErrorInflated(ViewStubProxy netErrorStub) {

        // A null proxy counts as already inflated and returns true. The ViewStub's inflate runs
        // the inflate listener before this method returns.
        if (netErrorStub != null && !netErrorStub.isInflated()) {
            ViewStub viewStub = netErrorStub.getViewStub();
            if (viewStub != null) {
                viewStub.inflate();
            }
            return false;
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Resource ids are compared in an if chain; the annotation above suppresses the
        // non-constant id lint check.
        int id = v.getId();
        if (id == R.id.layout_call_help) {
            callForHelp();
        } else if (id == R.id.layout_call_driver) {
            callDriver();
        } else if (id == R.id.layout_invoicing) {
            LogM.logWarning(TAG, currentFragmentTag + ": invoicing");
            // Repeated taps on the same id are ignored, so the report and the page open only once
            // per tap burst.
            if (DoubleClickUtil.isIdDoubleClick(id)) {
                return;
            }
            OrderDetail.PriceDTO price = Optional.ofNullable(orderViewModel)
                .map(model -> model.orderTotalInfoLiveData.getValue())
                .map(OrderTotalInfo::getOrderDetail)
                .map(OrderDetail::getPrice)
                .orElse(null);
            // The amount falls back in a fixed order: need-pay price, then total price, then
            // cancel price, else "0". Example: need-pay "" and total "25.00" gives "25.00".
            String amount = "0";
            if (price != null) {
                String needPayPrice = price.getNeedPayPrice();
                String totalPrice = price.getTotalPrice();
                String cancelPrice = price.getCancelPrice();
                if (!TextUtils.isEmpty(needPayPrice)) {
                    amount = needPayPrice;
                } else if (!TextUtils.isEmpty(totalPrice)) {
                    amount = totalPrice;
                } else if (!TextUtils.isEmpty(cancelPrice)) {
                    amount = cancelPrice;
                }
            }
            // LinkedHashMap keeps the report parameters in insertion order.
            final LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("source", "\u5df2\u5b8c\u6210\u8ba2\u5355\u5165\u53e3");
            map.put("amount", String.valueOf(amount));
            map.put("order_number", orderId);
            TravelBIReportUtil.reportEventWithParamsOnce("hilive_invoice_apply_click", map);
            // An order already invoiced only gets a toast; otherwise the invoice H5 page opens
            // inside this screen.
            if (hasReceipt) {
                ToastUtil.showShort(R.string.travel_toast_has_invoiced);
            } else {
                final String invoiceUrl = TravelH5Util.buildTravelH5Url("path_travel_page_receipt_preReceipt");
                TravelH5Fragment.openInFragment(this, invoiceUrl);
            }
        } else if (id == R.id.layout_feedback) {
            LogM.logWarning(TAG, currentFragmentTag + ": feedback");
            TravelH5Fragment.openInFragment(this, TravelH5Util.buildTravelH5Url("path_travel_page_customer_service"));
        } else if (id == R.id.travel_copy_tv) {
            if (DoubleClickUtil.isIdDoubleClick(id)) {
                return;
            }
            // The copied id comes from the loaded order detail, not from the orderId field. If no
            // detail is loaded the id is empty, so nothing is copied and no toast appears.
            ClipboardManager copy = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (copy != null) {
                String orderIdText = Optional.ofNullable(orderViewModel)
                    .map(model -> model.orderTotalInfoLiveData.getValue())
                    .map(OrderTotalInfo::getOrderDetail)
                    .map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getOrderId).orElse("");
                if (!TextUtils.isEmpty(orderIdText)) {
                    copy.setPrimaryClip(ClipData.newPlainText(null, orderIdText));
                    ToastUtil.showWithDuration(getString(R.string.travel_copy_success),
                            2500);
                }
            }
        }
    }

    public final void callForHelp() {
        LogM.logWarning(TAG, currentFragmentTag + ":call for help");
        // The emergency contact is fetched with the account's access token. On failure the dialog
        // still opens, with a null contact passed to the phone list builder.
        EmergencyContactUtil.fetchEmergencyContact(AccountFactory.getAccountApi().getAccessToken(), new EmergencyContactUtil.EmergencyContactCallBack() {
            @Override
            public void onSuccess(EmergencyContact emergencyContact) {
                LogM.logWarning(TAG, "emergencyContact success");
                showEmergencyDialog(emergencyContact);
            }

            @Override
            public void onFailure(int errorCode) {
                LogM.logError(TAG, "getEmergencyContact error: " + errorCode);
                showEmergencyDialog(null);
            }
        });
    }

    public final void showEmergencyDialog(EmergencyContact emergencyContact) {
        // The callback can arrive after the screen is hidden or detached, so the dialog is shown
        // only while visible with an activity.
        FragmentActivity activity = getActivity();
        if (!isVisible() || activity == null) {
            return;
        }
        TravelDialogUtil.showCallPhoneDialog(activity, CommonUtil.getString2(R.string.travel_call_for_help_str),
                TravelUtil.getEmergencyContactPhones(emergencyContact),
                getOrderDetailForCall(CALL_SOS), new TravelDialogUtil.CallPhoneListener());
    }

    public final void callDriver() {
        LogM.logWarning(TAG, currentFragmentTag + ":call driver");
        // Reads the driver phone from the latest loaded order; a missing order or an empty phone
        // ends with a log and no dialog.
        String driverPhone = Optional.ofNullable(orderViewModel)
            .map(model -> model.orderTotalInfoLiveData.getValue())
            .map(OrderTotalInfo::getOrderDetail)
            .map(OrderDetail::getDriver)
            .map(OrderDetail.DriverDTO::getDriverPhone)
            .orElse("");
        if (TextUtils.isEmpty(driverPhone)) {
            LogM.logError(TAG, "driver no phone");
            return;
        }
        // The formatted number is offered as the only entry in the dialog's phone list.
        driverPhone = TravelStringUtil.formatPhoneNumber(driverPhone);
        TravelDialogUtil.showCallPhoneDialog(getActivity(), CommonUtil.getString2(R.string.travel_contact_driver),
                Collections.singletonList(driverPhone), getOrderDetailForCall(CALL_DRIVER), new TravelDialogUtil.CallPhoneListener());
    }

    public final OrderDetail getOrderDetailForCall(String type) {
        // Returns null until an order has loaded. The call type is set on the detail object taken
        // from the LiveData value before it is handed to the call dialog.
        OrderDetail orderDetail = Optional.ofNullable(orderViewModel)
            .map(model -> model.orderTotalInfoLiveData.getValue())
            .map(OrderTotalInfo::getOrderDetail)
            .orElse(null);
        if (orderDetail != null) {
            orderDetail.setCallType(type);
        }
        return orderDetail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁网络请求
        if (disposables != null) {
            disposables.dispose();
        }
        // 清除承接数据
        if (orderViewModel != null) {
            orderViewModel.clearData();
        }
        // 销毁优惠券弹窗
        if (couponDialog != null) {
            couponDialog.release();
        }
    }

    /**
     * The status is resolved from order and payment status only, with no timeout status. Title and
     * child fragment switch right away, before the query for the new order returns.
     */
    public void refreshOrder(String newOrderId, String newOrderStatus, String newPaymentStatus) {
        this.orderId = newOrderId;
        OrderDetailParams params = new OrderDetailParams();
        params.setOrderStatus(newOrderStatus);
        params.setPaymentStatus(newPaymentStatus);
        this.orderStatus = OrderUtil.resolveOrderStatus(params);
        updateStatusTitle();
        showStatusFragment();
        queryOrderInfo();
        // Posting true tells observers of the shared view model that the order list should reload.
        orderViewModel.needRefreshOrderList.postValue(Boolean.TRUE);
        // Unlike initData, the coupon check runs here whatever the static flag holds.
        couponDialog = new TravelCouponReceivedDialog();
        couponDialog.checkActivityInvolve(this);
    }

    public final void showStatusFragment() {
        // A null status leaves the container as it is. "unpaid" maps to the unpaid view, both
        // canceled statuses to the canceled view, and every other string, "paid" included, to the
        // completed view.
        if (orderStatus == null) {
            return;
        }
        updateStatusTitle();
        // Each call builds a new child instance that replaces the current one.
        switch (orderStatus) {
            case STATUS_UNPAID:
                showFragment(new OrderDetailUnPaidFragment());
                break;
            case STATUS_CANCELED:
            case STATUS_CANCELED_REFUND:
                showFragment(new OrderDetailCanceledFragment());
                break;
            case STATUS_COMPLETED:
            case STATUS_COMPLETED_REFUND:
            default:
                showFragment(new OrderDetailCompletedFragment());
                break;
        }
    }

    public final void updateStatusTitle() {
        // Uses the same status mapping as showStatusFragment, so the title and the child fragment
        // stay in step; unknown statuses get the completed title.
        if (orderStatus == null) {
            return;
        }
        switch (orderStatus) {
            case STATUS_UNPAID:
                binding.headBinding.titleText.setText(
                        CommonUtil.getString2(R.string.travel_order_status_unpaid));
                break;
            case STATUS_CANCELED:
            case STATUS_CANCELED_REFUND:
                binding.headBinding.titleText.setText(
                        CommonUtil.getString2(R.string.travel_order_status_canceled));
                break;
            case STATUS_COMPLETED:
            case STATUS_COMPLETED_REFUND:
            default:
                binding.headBinding.titleText.setText(
                        CommonUtil.getString2(R.string.travel_order_status_completed));
                break;
        }
    }

    public final void showFragment(@NonNull Fragment fragment) {
        currentFragmentTag = fragment.getClass().getSimpleName();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_order_parent, fragment, currentFragmentTag);
        // Commits synchronously so the child is in place right away, and does not throw when
        // called after state has been saved, such as from a late LiveData delivery.
        transaction.commitNowAllowingStateLoss();
        LogM.logWarning(TAG, "showFragment:" + currentFragmentTag);
    }

}
