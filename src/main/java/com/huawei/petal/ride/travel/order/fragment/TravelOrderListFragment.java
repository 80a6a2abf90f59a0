/*
 * Displays a paged list of travel orders in a RecyclerView, requesting pages of ten through
 * OrderViewModel and appending each result to orderList, which also backs OrderListAdapter. A
 * scroll listener asks for the next page when scrolling stops on the last item. onOrderListLoaded
 * then chooses between the list, the empty-state stub and the network-error stub; the stubs get
 * their bindings only when they inflate. An item's more action opens a popup whose delete entry
 * shows a confirmation dialog, deletes through TravelManager with a current access token (signing
 * in first if needed), then reloads from page one. Tapping an item either returns to pickup for an
 * ongoing order or opens its detail page.
 */
package com.huawei.petal.ride.travel.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.businessbase.databinding.LayoutNetErrorBinding;
import com.huawei.maps.businessbase.databinding.LayoutNoDataBinding;
import com.huawei.maps.businessbase.listener.OnSettingsWirelessBackListener;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.TimeUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.databind.OnItemClickListener;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.popwindow.CustomPopWindow;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.DeleteOrderRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.PageRequest;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDetailInfoDTO;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.DeleteOrderConfirmDialogBinding;
import com.huawei.petal.ride.databinding.DeleteOrderPopwindowBinding;
import com.huawei.petal.ride.databinding.FragmentOrderListBinding;
import com.huawei.petal.ride.travel.order.adapter.OrderListAdapter;
import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * 订单列表页面
 */
public class TravelOrderListFragment extends BaseFragment<FragmentOrderListBinding> implements OnSettingsWirelessBackListener {
    private static final String TAG = "TravelOrderListFragment";

    /**
     * Page size sent with every PageRequest; ten items are requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private MapAlertDialog alertDialog;

    private CustomPopWindow popWindow;

    private DeleteOrderPopwindowBinding popWindowBinding;

    /**
     * Every page loaded so far, in arrival order. This instance is handed to the adapter's
     * constructor, and each change here is followed by notifyDataSetChanged.
     */
    private final List<PetalOrderListDetailInfoDTO> orderList = new ArrayList<>();

    private OrderViewModel orderViewModel;

    private OrderListAdapter orderListAdapter;

    private CommonExceptionBean networkErrorBean;

    private CommonExceptionBean noDataBean;

    private LayoutNetErrorBinding netErrorLayout;

    private LayoutNoDataBinding noDataLayout;

    /**
     * One-based number of the last page requested. It is reset to 1 by a refresh and
     * pre-incremented by loadMore before each request.
     */
    private int pageNo;

    /**
     * True while fewer orders are held than the server's totalCount. It is recomputed on every
     * load and gates loadMore.
     */
    private boolean hasMore;

    private OrderRequestObserver orderRequestObserver;

    /**
     * Order type and creation date of the item whose more menu was opened last. They are kept only
     * to fill the report sent after a delete succeeds.
     */
    private String orderType;

    private String orderDate;

    /**
     * Set when a next-page request is sent and cleared when any result arrives, so repeated
     * scroll-end events cannot request the same page twice.
     */
    private boolean loadingMore;

    private void initViewOnce() {
        // Runs only from onCreateView's first pass. The adapter must exist before initListeners,
        // because that method sets the adapter's item click listener.
        binding.publicHead.titleText.setText(CommonUtil.getString2(R.string.travel_order_list_title));
        orderViewModel = getFragmentViewModel(OrderViewModel.class);
        binding.setLoading(true);

        orderListAdapter = new OrderListAdapter(orderList);
        orderListAdapter.setDeleteOrderAction((view, dto, type) -> onOrderItemMore(view, dto, type));
        binding.orderList.setAdapter(orderListAdapter);
        initListeners();

        orderRequestObserver = new OrderRequestObserver(this);
        // Observed with the fragment itself as lifecycle owner rather than the view, which matches
        // the binding outliving its view; onDestroy removes this observer.
        orderViewModel.petalOrderListDTOMutableLiveData.observe(this, orderRequestObserver);
        pageNo = 1;
        // The list is cleared before the first request because onOrderListLoaded appends rather
        // than replaces.
        orderList.clear();
        orderViewModel.getOrderList(new PageRequest(pageNo, PAGE_SIZE));
    }

    private void onOrderItemMore(View view, PetalOrderListDetailInfoDTO dto, String orderType) {
        if (dto != null) {
            this.orderType = orderType;
            // Records the values that deleteOrder's success report will read later, then anchors
            // the popup on the tapped view.
            orderDate = TimeUtil.formatTimestamp(dto.getCreateTime());
            showPopWindow(view, dto);
        }
    }

    private void goToInvoices(View view) {
        LogM.logInfo(TAG, "go to invoices");
        // Sends the invoice-apply report once with a source value and empty amount and order
        // number, then opens the receipt page as an H5 page inside this fragment.
        LinkedHashMap<String, String> reportMap =  new LinkedHashMap<>();
        reportMap.put("source", "\u8ba2\u5355\u5217\u8868\u5165\u53e3");
        reportMap.put("amount", "");
        reportMap.put("order_number", "");
        TravelBIReportUtil.reportEventWithParamsOnce("hilive_invoice_apply_click", reportMap);
        TravelH5Fragment.openInFragment(this, TravelH5Util.buildTravelH5Url("path_travel_page_receipt_preReceipt"));
    }

    private void initListeners() {
        binding.publicHead.closeButton.setOnClickListener(v -> onBackClick(v));
        // Pagination hook: the listener calls back here, and loadMore decides whether a request is
        // actually sent.
        binding.orderList.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                TravelOrderListFragment.this.loadMore();
            }
        });
        binding.actionButton.setOnClickListener(this::goToInvoices);
        orderListAdapter.setOnItemClickListener(new CustomItemClickListener());
        // The error and empty-state beans are built before either stub inflates, so the inflate
        // listeners below can bind them immediately.
        networkErrorBean = new CommonExceptionBean();
        networkErrorBean.setDescText(CommonUtil.getString2(R.string.search_result_network_error));
        networkErrorBean.setOnClickListener(v -> onRetryClick(v));
        noDataBean = new CommonExceptionBean();
        noDataBean.setImage(ContextCompat.getDrawable(CommonUtil.getContext(), R.drawable.hos_ic_no_result));
        noDataBean.setDescText(CommonUtil.getString2(R.string.travel_no_order_now));

        // The stub layouts get their bindings only when inflated. The set*Visible methods trigger
        // that inflation through ensureInflated.
        binding.netErrorLayout.setOnInflateListener((stub, view) -> onNetErrorInflated(stub, view));
        binding.noDataLayout.setOnInflateListener((stub, view) -> onNoDataInflated(stub, view));
    }

    private void onBackClick(View view) {
        MapNavController.navigateUp(this);
    }

    private void onRetryClick(View view) {
        refreshOrderList();
    }

    /**
     * Full reload: shows the loading state, hides the list and error view, and restarts at page 1
     * with an empty list. Retry, post-payment return and successful deletion all use it.
     */
    private void refreshOrderList() {
        binding.setLoading(true);
        binding.setShowingList(false);
        setNetErrorVisible(false);
        pageNo = 1;
        orderList.clear();
        orderViewModel.getOrderList(new PageRequest(pageNo, PAGE_SIZE));
    }

    private void onNetErrorInflated(ViewStub viewStub, View inflated) {
        // Binds the freshly inflated error view and pushes the current bean into it; this covers
        // the first display, where ensureInflated returns false.
        netErrorLayout = DataBindingUtil.bind(inflated);
        if (netErrorLayout != null) {
            LogM.logInfo(TAG, "netErrorLayout inflated");
            netErrorLayout.setData(networkErrorBean);
        }
    }

    // 绑定空布局数据
    private void onNoDataInflated(ViewStub viewStub, View inflated) {
        noDataLayout = DataBindingUtil.bind(inflated);
        if (noDataLayout != null) {
            LogM.logInfo(TAG, "noDataLayout inflated");
            noDataLayout.setData(noDataBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives the view, so initViewOnce runs once and the loaded orders, page and
        // observer survive a return to this page. Dark mode is still reapplied on every view
        // creation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            binding.setLifecycleOwner(this);
            initViewOnce();
        }
        initScrollHelper();
        darkMode = UIModeUtil.isDarkMode();
        onUiModeChanged(darkMode);
        // Sets binding variable h0 to the dark-mode flag on every view creation, together with the
        // adapter update done in onUiModeChanged.
        binding.setVariable(com.huawei.petal.ride.BR.h0, darkMode);
        return binding.getRoot();
    }

    @Override
    public void onUiModeChanged(boolean darkMode) {
        super.onUiModeChanged(darkMode);
        if (orderListAdapter != null) {
            orderListAdapter.setDarkMode(darkMode);
        }
    }

    @Override
    public void initView() {
        // Reads a flag from the activity-scoped OrderViewModel, which is a different instance from
        // the fragment-scoped one used for loading. Posting null afterwards consumes the flag, so
        // the refresh happens once per set.
        Boolean needRefresh = getActivityViewModel(OrderViewModel.class).needRefreshOrderList.getValue();
        if (needRefresh != null && needRefresh) {
            LogM.logInfo(TAG, "refresh data after pay");
            refreshOrderList();
            getActivityViewModel(OrderViewModel.class).needRefreshOrderList.postValue(null);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Each part of the chain may be null if the view was never created. Optional skips removal
        // in that case instead of throwing.
        Optional.ofNullable(orderViewModel)
                .map(orderViewModel -> orderViewModel.petalOrderListDTOMutableLiveData)
                .ifPresent(liveData -> liveData.removeObserver(orderRequestObserver));
        super.onDestroy();
    }

    private void showDeleteDialog(final String orderId) {
        // Inflated without a parent so the dialog can host the root; if inflation yields no
        // binding, nothing is shown.
        DeleteOrderConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.delete_order_confirm_dialog, null, false);
        if (dialogBinding == null) {
            return;
        }
        dialogBinding.setCancelListener(view -> onCancelDeleteClick(view));
        dialogBinding.setDeleteListener(view -> confirmDeleteOrder(orderId, view));
        // The dialog is kept in a field so the cancel and delete handlers can dismiss it.
        alertDialog = new MapAlertDialog.Builder(getContext())
                .setCustomView(dialogBinding.getRoot(), dialogBinding.getDialogParams())
                .showDialog();
    }

    private void confirmDeleteOrder(String orderId, View view) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A missing token or one flagged as due for refresh triggers a sign-in. Its callback then
        // deletes with the new account's token; otherwise the stored token is used directly.
        String accessToken = AccountFactory.getAccountApi().getAccessToken();
        if (TextUtils.isEmpty(accessToken) || AccountFactory.getAccountApi().isRefreshDue()) {
            LogM.logInfo(TAG, "deleteOrder::isExpireAccount");
            AccountFactory.getAccountApi().signIn(account -> deleteOrderWithAccount(orderId, account), null);
        } else {
            deleteOrder(orderId, accessToken);
        }
    }

    private void deleteOrderWithAccount(String orderId, Account account) {
        deleteOrder(orderId, account.getAccessToken());
    }

    private void deleteOrder(final String orderId, String accessToken) {
        DeleteOrderRequest request = new DeleteOrderRequest();
        request.setAccessToken(accessToken);
        request.setOrderId(orderId);
        TravelManager.getInstance().deleteOrder(request, new DefaultObserver<TravelBaseResp>() {
            @Override
            public void onSuccess(TravelBaseResp resp) {
                // Only this exact return code counts as success. It shows a toast, reloads from
                // page 1 so the removed order disappears, and reports the type and date stored by
                // onOrderItemMore. Any other code, or a transport failure, only shows the failure
                // toast.
                if ("000000".equals(resp.getReturnCode())) {
                    ToastUtil.show(CommonUtil.getString2(R.string.travel_del_success), 2000);
                    refreshOrderList();
                    LinkedHashMap<String, String> reportMap =  new LinkedHashMap<>();
                    reportMap.put("order_type", orderType);
                    reportMap.put("order_date", orderDate);
                    TravelBIReportUtil.reportEventWithParams("hilive_click_me_order_center_delete", reportMap);
                } else {
                    ToastUtil.show(CommonUtil.getString2(R.string.travel_del_fail), 2000);
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData responseData, String message) {
                ToastUtil.show(CommonUtil.getString2(R.string.travel_del_fail), 2000);
            }

        });
    }

    private void onCancelDeleteClick(View view) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void onPopDeleteClick(PetalOrderListDetailInfoDTO dto, View view) {
        // The popup is closed before the confirmation dialog opens, so the two never overlap.
        popWindow.onDismiss();
        showDeleteDialog(dto.getOrderId());
    }

    @Override
    public void onWirelessSettingsBack() {
        LogM.logInfo(TAG, "onSettingsWirelessBack");
        // When the user comes back from wireless settings with a working connection, all three
        // footer flags are cleared. This removes the no-network footer set by loadMore.
        if (SystemUtil.isNetworkConnected() && orderListAdapter != null) {
            orderListAdapter.setFooterState(false, false, false);
        }
    }

    private void loadMore() {
        // Sends a request only when no page is in flight and the server reported more orders.
        // Example: with totalCount 23, pages 2 and 3 are requested, and after page 3 holds 23
        // orders hasMore is false.
        if (!loadingMore && hasMore) {
            if (SystemUtil.isNetworkConnected()) {
                loadingMore = true;
                orderListAdapter.setFooterState(true, false, false);
                // pageNo is incremented before the request is built, so the request asks for the
                // next page and the log shows that number.
                orderViewModel.getOrderList(new PageRequest(++pageNo, PAGE_SIZE));
                LogM.logInfo(TAG, "onLoadMore(), pageNo:" + pageNo);
            } else {
                // Offline: no request is sent and pageNo is unchanged, so the next scroll to the
                // end retries the same page.
                orderListAdapter.setFooterState(false, true, false);
            }
            // Scrolls as far down as possible so the footer just updated is brought into view.
            binding.orderList.scrollBy(0, Integer.MAX_VALUE);
        } else {
            LogM.logInfo(TAG, "onLoadMore hasMore:" + hasMore);
        }
    }

    /**
     * Showing the list hides loading, empty and error views. Hiding it only clears the list flag,
     * which lets the other two setters call it without looping back.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            binding.setLoading(false);
            setNoDataVisible(false);
            setNetErrorVisible(false);
        }
        binding.setShowingList(visible);
    }

    private void setNetErrorVisible(boolean visible) {
        if (visible) {
            binding.setLoading(false);
            setContentVisible(false);
            setNoDataVisible(false);
        }
        // The bean's visibility is updated even while the stub is uninflated. The stub is inflated
        // only to show it, or refreshed if it already exists, so hiding an error that never
        // appeared inflates nothing.
        networkErrorBean.setVisibility(visible);
        if (visible || netErrorLayout != null) {
            // On first inflation ensureInflated returns false, and onNetErrorInflated binds the
            // bean instead; only an already inflated stub is rebound here.
            if (ensureInflated(binding.netErrorLayout)) {
                if (netErrorLayout != null) {
                    netErrorLayout.setData(networkErrorBean);
                }
            }
        }
    }

    private void setNoDataVisible(boolean visible) {
        if (visible) {
            binding.setLoading(false);
            binding.setShowingList(false);
            setNetErrorVisible(false);
        }
        // Same lazy pattern as the error view: the empty layout is inflated only when first shown,
        // and rebound afterwards.
        noDataBean.setVisibility(visible);
        if (visible || noDataLayout != null) {
            if (ensureInflated(binding.noDataLayout)) {
                if (noDataLayout != null) {
                    noDataLayout.setData(noDataBean);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onOrderListLoaded(PetalOrderListDTO dto) {
        binding.setLoading(false);
        // hasMore is reset first, so a null result (shown as a network error) also stops further
        // paging until a refresh.
        hasMore = false;
        if (dto != null) {
            int totalCount = dto.getTotalCount();
            List<PetalOrderListDetailInfoDTO> itemList = dto.getOrderList();
            if (!ValidateUtil.isEmptyCollection(itemList)) {
                orderList.addAll(itemList);
                orderListAdapter.notifyDataSetChanged();
            }
            // Compares the accumulated count with the server total. Example: 10 held of 23 gives
            // true; an empty page with totalCount 0 gives false and leads to the empty state.
            hasMore = orderList.size() < totalCount;
            if (!hasMore) {
                // With nothing left, the footer is set with only its third flag, the state used
                // when no further pages exist.
                orderListAdapter.setFooterState(false, false, true);
            }

            // Decided on the whole accumulated list, not on this page alone, so an empty later
            // page keeps the existing items shown.
            if (orderList.isEmpty()) {
                setNoDataVisible(true);
            } else {
                setContentVisible(true);
            }
            LogM.logInfo(TAG, "totalCount:" + totalCount + " hasMore:" + hasMore);
        } else {
            setNetErrorVisible(true);
        }
        // Cleared for every outcome, including null, so a failed next-page load does not block
        // later attempts.
        loadingMore = false;
    }

    /**
     * Returns true if the stub is already inflated (or the proxy is null). Otherwise it inflates
     * the stub and returns false, because the inflate listener then does the binding.
     */
    private boolean ensureInflated(ViewStubProxy viewStubProxy) {
        if (viewStubProxy != null && !viewStubProxy.isInflated()) {
            ViewStub stub = viewStubProxy.getViewStub();
            if (stub != null) {
                stub.inflate();
            }
            return false;
        }
        return true;
    }

    private void showPopWindow(View anchorView, PetalOrderListDetailInfoDTO dto) {
        if (anchorView == null) {
            return;
        }

        Context context = getContext();
        // The popup layout binding is created once and reused for every popup. Its click listener
        // is replaced on each show so it targets the current order.
        if (popWindowBinding == null) {
            popWindowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delete_order_popwindow, null, false);
        }

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // All sizes are converted from dp. Example at density 3: width 96dp is 288px, 45dp is
        // 135px, 62dp is 186px, and 24dp is 72px.
        int popWidth = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 96.0F);

        int defaultOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 45.0F);
        int offset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 62.0F);
        // Horizontal position is taken from the anchor's window coordinates. Example at density 3
        // with the anchor at x 900: left-to-right gives 900 - 135 = 765, and right-to-left gives
        // 900 - (288 - 186) = 798.
        int xOffset = location[0] - (DeviceInfoUtils.isRtlLayout() ? popWidth - offset : defaultOffset);
        // The popup is placed 24dp below the anchor's top edge. Example: anchor y 500 at density 3
        // gives 572.
        int yOffset = location[1] + (HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24.0F));

        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setAnchorView(popWindowBinding.getRoot())
                .setSize(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
                .showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset, yOffset);

        popWindowBinding.getRoot().setOnClickListener(v -> onPopDeleteClick(dto, v));
    }


    /**
     * Fires onLoadMore when scrolling comes to rest with the last adapter position fully visible,
     * but only if the last scroll delta was downward. This keeps an upward fling that settles at
     * the end from triggering a load.
     */
    private abstract static class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private boolean isScrollingDown = false;

        abstract void onLoadMore();

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Only LinearLayoutManager is handled; any other layout manager never triggers a
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    if (isScrollingDown) {
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Overwritten on every scroll step, so only the direction of the most recent movement
            // before idle counts.
            isScrollingDown = dy > 0;
        }
    }

    private static class OrderRequestObserver implements Observer<PetalOrderListDTO> {
        /**
         * Held weakly so the LiveData subscription does not keep the fragment alive after it is
         * gone.
         */
        private final WeakReference<TravelOrderListFragment> fragmentRef;

        public OrderRequestObserver(TravelOrderListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(PetalOrderListDTO petalOrderListDTO) {
            LogM.logInfo(TAG, "getOrderList onChanged");
            TravelOrderListFragment fragment = fragmentRef.get();
            // Results arriving while the fragment is not attached are dropped; otherwise
            // onOrderListLoaded would touch a detached binding.
            if (fragment != null && fragment.isAdded()) {
                fragment.onOrderListLoaded(petalOrderListDTO);
            }
        }
    }

    private class CustomItemClickListener implements OnItemClickListener<PetalOrderListDetailInfoDTO> {
        @Override
        public void onItemClick(PetalOrderListDetailInfoDTO item, int position) {
            if (item != null) {
                String orderId = item.getOrderId();
                // Items without an order id are ignored, since both navigation paths need the id.
                if (TextUtils.isEmpty(orderId)) {
                    LogM.logWarning(TAG, "onItemClick orderId is null");
                    return;
                }
                LogM.logInfo(TAG, "onItemClick: orderStatus=" + item.getOrderStatus() + ", payStatus=" + item.getPaymentStatus()
                        + ", timeOutStatus=" + item.getTimeoutStatus() + ", refundStatus=" + item.getRefundStatus());
                // A "doing" status stores the order number in the activity-scoped
                // TravelShareViewModel and returns to the pickup flow. Every other status opens
                // the detail page with the id and the computed status.
                String orderStatus = OrderUtil.getListOrderStatus(item);
                if ("doing".equals(orderStatus)) {
                    LogM.logInfo(TAG, "onItemClick: doing order");
                    TravelShareViewModel viewModel = getActivityViewModel(TravelShareViewModel.class);
                    viewModel.setOrderNumber(orderId);

                    // go to pickup if rent is doing
                    TravelNavUtil.popToPickUp(getActivity());
                } else {
                    LogM.logInfo(TAG, "onItemClick: go to orderDetailFragment");
                    TravelOrderDetailFragment.navigateWithBundle(TravelOrderListFragment.this, orderId, orderStatus);
                }
            } else {
                LogM.logWarning(TAG, "item is null");
            }
        }
    }
}
