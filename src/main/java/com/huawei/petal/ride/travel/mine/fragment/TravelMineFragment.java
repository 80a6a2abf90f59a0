/*
 * Runs the ride app's account page: a header showing the signed-in account's avatar and name, and
 * a menu that leads to orders, receipts, password-free payment, coupons, customer service and
 * settings. onCreateView inflates the binding and then calls initData, onUiModeChanged, initView
 * and initIapPay in that order. initView and onResume each start an account sign-in call through
 * AccountFactory, and its callbacks either fill the header or fall back to a stored account or to
 * sign-out. An explicit login launches a sign-in activity with a request code, and
 * onActivityResult sends the result through handleSignInResult to the action tied to that code.
 * The password-free payment flows query the channel list, publish it on the shared
 * TravelMineViewModel and open the payment page when the list is non-empty.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.picker.result.AuthAccountPicker;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.listener.OnApiKeyObtainedListener;
import com.huawei.maps.businessbase.manager.MapDataController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.HwPhoneAccountHelper;
import com.huawei.maps.businessbase.utils.account.OnAccountFailureListener;
import com.huawei.maps.businessbase.utils.account.OnAccountSuccessListener;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.businessbase.viewmodel.CollectAddressViewModel;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.grs.Config;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.broadcast.AccountReceiveManager;
import com.huawei.petal.ride.databinding.FragmentTravelMineLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager;
import com.huawei.petal.ride.travel.iappay.callback.DeletePactActionCallBack;
import com.huawei.petal.ride.travel.iappay.callback.SecretFreePayCallBack;
import com.huawei.petal.ride.travel.manager.FaqManager;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.AvatarFrameUtils;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelMineViewModel;
import com.huawei.petal.ride.utils.HmsUpdateUtil;
import com.huawei.petal.ride.utils.LogoUtil;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Acts as the single click handler for the header and menu views, dispatching by view id, and as
 * the payment manager's callback. onSecretFreePaySuccess and onSecretFreePayFailure handle the
 * opening of password-free payment, while onSuccess and onFailure(String) show toasts for closing
 * it.
 */
public class TravelMineFragment extends BaseFragment<FragmentTravelMineLayoutBinding> implements View.OnClickListener,
        DeletePactActionCallBack, SecretFreePayCallBack {
    private static final String TAG = "TravelMineFragment";

    // HMS siginin api receive code
    private static final int REQUEST_SIGN_IN_LOGIN = 1000;

    /**
     * Request code whose sign-in result leads to the help page, with the FAQ SDK initialized first
     * when it is not ready yet.
     */
    private static final int REQUEST_SIGN_IN_LOGIN_FAQ = 1002;

    /**
     * Request code used when My Orders is tapped while logged out; once sign-in succeeds,
     * handleSignInResult opens the order list.
     */
    private static final int REQUEST_SIGN_IN_ORDER_LIST = 1003;

    /**
     * Each listener field is created on first use by the method that registers it and kept, so
     * onDestroy can pass the same instance to removeListeners. Evaluating a method reference again
     * would produce a different object from the one that was registered.
     */
    public OnAccountFailureListener accountCenterFailureListener;
    public OnAccountSuccessListener accountCenterSuccessListener;
    public OnAccountFailureListener accountLoginFailureListener;
    public OnAccountSuccessListener accountLoginSuccessListener;
    public OnAccountSuccessListener signInSuccessListener;
    public OnAccountFailureListener silentSignInFailureListener;
    public OnAccountSuccessListener silentSignInSuccessListener;
    public OnAccountFailureListener signInFailureListener;
    public OnAccountSuccessListener resumeSuccessListener;

    public OnApiKeyObtainedListener apiKeyObtainedListener;

    /**
     * Holds the result of isAccountUnchanged, which initData recomputes each time the view is
     * created.
     */
    public boolean accountUnchanged = false;

    public OnAccountFailureListener loginRetryFailureListener;

    /**
     * The last screen display status seen by observeScreenDisplay. It stays null until the first
     * emission, which is only recorded and causes no update.
     */
    public ScreenDisplayStatus displayStatus;

    /**
     * Handles the channel-list query started by tapping password-free payment. An empty list means
     * no channel is bound, so the view model gets an empty list and the withholding-plan flow
     * starts. A non-empty list is published and the management page opens. Both outcomes report
     * one BI event that carries a status label, and a null data field ends the call without
     * reporting anything.
     */
    public final DefaultObserver<TravelBaseResp> pactStatusObserver = new DefaultObserver<TravelBaseResp>() {
        @Override
        public void onSuccess(TravelBaseResp travelBaseResp) {
            LogM.logWarning(TAG, "queryPactActionMessage success");
            if (travelBaseResp.getData() != null) {
                // The payload is cast to a raw List; any other payload type throws
                // ClassCastException here.
                List hasChannelList = (List) travelBaseResp.getData();
                LogM.logWarning(TAG, "hasChannelList " + hasChannelList.size());
                String openStatus;
                if (hasChannelList.isEmpty()) {
                    // postValue allows this callback to run on any thread; LiveData observers
                    // receive the value later on the main thread.
                    getActivityViewModel(
                            TravelMineViewModel.class)
                            .getChannelList().postValue(new ArrayList<>());
                    TravelIapPayManager.getInstance().addWithholdingPlan();
                    openStatus = "未开通";
                } else {
                    getActivityViewModel(
                            TravelMineViewModel.class)
                            .getChannelList().postValue(hasChannelList);
                    TravelNavUtil.navigateToSecretPayment(getActivity());
                    openStatus = "已开通";
                }
                // A LinkedHashMap keeps the report parameters in insertion order.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("password_free_payment_status", openStatus);
                TravelBIReportUtil.reportEventWithParams("hilive_click_me_password_free_payment_management", linkedHashMap);
            }
        }

        @Override
        public void onFailure(int code, @NonNull ResponseData responseData, String msg) {
            // A failed query is only logged; the user sees no message and the view model is not
            // updated.
            LogM.logWarning(TAG, "queryPactActionMessage fail");
        }
    };

    /**
     * Checks whether the signed-in account is the same as the stored one and stores the current one.
     *
     * @return true user account not change.
     */
    public final boolean isAccountUnchanged() {
        String userId;
        try {
            // The uid is hashed before it is compared or stored, so the preference holds the
            // digest rather than the raw uid.
            userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            String userLastId = MapSharedPreUtil.getString("user_id", "",
                    getContext());
            // A matching digest returns true with no side effects; for example, the same user
            // reopening the page keeps the saved avatar pendant.
            if (userId.equals(userLastId)) {
                return true;
            } else {
                // If account change
                if (AccountFactory.getAccountApi().isLoggedIn()) {
                    // A different logged-in user replaces the stored digest, and the previous
                    // user's pendant choice and cached pendant files are cleared, so they are not
                    // shown for the new account.
                    MapSharedPreUtil.putString("user_id", userId, getContext());

                    // sign in -> sign in: reset the saved avatar pendant
                    MapSharedPreUtil.putString("avatarPendantSaveSelectedAvatarIdUrl", "",
                            getContext());
                    MapSharedPreUtil.putString("avatarPendantSaveSelectedAvatarId", "", getContext());
                    AvatarFrameUtils.clearDirectory(AvatarFrameUtils.getFilesDirPath(
                            "/avatarPendant"));
                } else {
                    // sign in -> sign out
                    MapSharedPreUtil.putString("user_id", "user_id", getContext());
                }
                // Both the user-switch branch and the signed-out branch return false.
                return false;
            }
        } catch (Exception e) {
            // Any exception, for example from reading the uid, is logged at debug level, and the
            // method falls through to return false as if the account had changed.
            LogM.logDebug(TAG, "check user account not change: " + e.getMessage());
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_mine_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        // The first call comes from onCreateView after the binding exists; the null check covers
        // later mode changes after onDestroyView has cleared the binding.
        if (binding == null) {
            return;
        }
        binding.accountLayout.setDark(isDarkMode);
        updateMenuTitles();
    }

    @Override
    public void initView() {
        // The sign-in started here ends in onResumeSignInSuccess or onResumeSignInFailure: success
        // fills the header, and failure falls back to the stored account or signs out.
        binding.accountLayout.headerView.refreshScroll();
        if (resumeSuccessListener == null) {
            resumeSuccessListener = this::onResumeSignInSuccess;
        }
        if (signInFailureListener == null) {
            signInFailureListener = this::onResumeSignInFailure;
        }
        AccountFactory.getAccountApi().signIn(resumeSuccessListener, signInFailureListener);
        updateMenuTitles();
    }

    @Override
    public void initData() {
        // Besides setting the flag, this call resets the stored avatar pendant when a different
        // user has signed in.
        accountUnchanged = isAccountUnchanged();
        // Map Page Show
        MapBIReport.getInstance().reportPageShow("mine page");
        // Prepares the shared map for this page by hiding other panels and the logo and enabling
        // rotate and tilt gestures; onDestroyView turns those gestures off again.
        MapUIController.getInstance().resetScrollHelper();
        MapUIController.getInstance().hideOtherView();
        MapUIController.getInstance().resetPendingState();
        LogoUtil.getInstance().hideLogo();
        MapHelper.getInstance().setRotateTiltGestures(true);
        // Listener binding needs the inflated binding, which onCreateView creates before it calls
        // initData.
        bindClickListeners();
        MapUIController.getInstance().updateLogoVisibility();
    }

    @Override
    public boolean onBackPressed() {
        // Navigation up happens here, the toolbar is hidden, and false is returned to the caller.
        NavController navHostFragment =
                NavHostFragment.findNavController(this);
        navHostFragment.navigateUp();
        TravelNavUtil.setToolbarVisible(false, true);
        return false;
    }

    public final void initIapPay() {
        // The payment manager keeps this activity for its payment flows and receives it again on
        // every view creation.
        TravelIapPayManager.getInstance().setActivity(getActivity());
    }

    public final void closeFragment() {
        MapNavController.navigateUp(this);
    }

    public final void bindClickListeners() {
        // Registers this fragment as the payment manager's callback and as TravelMineUtil's
        // callback; onDestroy clears both. The header and menu views all share onClick, which
        // dispatches on the view id.
        if (binding == null) {
            return;
        }
        TravelIapPayManager.getInstance().setSecretFreePayCallBack(this);
        binding.accountLayout.headerView.headerContainer.setOnClickListener(this);
        binding.accountLayout.headerView.cardIcon.setOnClickListener(this);
        binding.accountLayout.headerView.avatarImage.setOnClickListener(this);
        binding.accountLayout.headerView.loginTextView.setOnClickListener(this);
        binding.accountLayout.headerView.loginTextViewNologin.setOnClickListener(this);
        binding.accountLayout.closeButton.setOnClickListener(this);
        binding.contactButton.setOnClickListener(this);
        binding.couponButton.setOnClickListener(this);
        binding.invoiceButton.setOnClickListener(this);
        binding.historyButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
        TravelMineUtil.setCallback(this);
    }

    public final void updateAccountInfo(String avatarUri, String displayName) {
        // Sign-in callbacks can arrive after the fragment is detached or its view is destroyed,
        // and both checks stop writes to a view that no longer exists.
        if (!isAdded()) {
            return;
        }
        if (binding == null) {
            return;
        }
        // An empty or null avatar URI shows the default login drawable; otherwise GlideUtil loads
        // the URI into the avatar view.
        if (TextUtils.isEmpty(avatarUri)) {
            binding.accountLayout.headerView.avatarImage.setImageResource(R.drawable.login_avatar);
        } else {
            Context context = getContext();
            if (context != null) {
                GlideUtil.loadAvatarIfChanged(context, binding.accountLayout.headerView.avatarImage, avatarUri);
            }
        }
        // A null display name hides the name view. The not-logged-in label is hidden in every
        // case, because this method only runs for an account.
        if (displayName != null) {
            binding.accountLayout.headerView.loginTextView.setText(displayName);
            binding.accountLayout.headerView.loginTextView.setVisibility(View.VISIBLE);
        } else {
            binding.accountLayout.headerView.loginTextView.setVisibility(View.GONE);
        }
        binding.accountLayout.headerView.loginTextViewNologin.setVisibility(View.GONE);
        // The scroll-rate update is posted to run after the current view changes; the binding can
        // be null by then, hence the second check. The rate is 1 when the header is at the top and
        // 0 otherwise.
        binding.accountLayout.headerView.loginTextView
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        binding.accountLayout.headerView
                                .updateScrollRate(binding.accountLayout.headerView
                                        .isTop() ? 1f : 0);
                    }
                });
    }

    /**
     * Saves and displays the account first, then acts on the request code. For example, code 1003
     * opens the order list, and code 1000 posts true to the shared login-success LiveData.
     */
    public final void handleSignInResult(Account autoPageAccount, int requestCode) {
        saveSignedInAccount(autoPageAccount);
        switch (requestCode) {
            case REQUEST_SIGN_IN_LOGIN:
                getActivityViewModel(CollectAddressViewModel.class)
                        .getLoginSuccess().postValue(true);
                break;
            case REQUEST_SIGN_IN_LOGIN_FAQ:
                // When the account is non-null and the FAQ SDK is not ready, the SDK is
                // initialized with the account's service country code and help is not opened in
                // this call. When the SDK is ready or the account is null, help opens directly.
                if (autoPageAccount != null && !FaqManager.getInstance().isReady()) {
                    FaqManager.getInstance().initFaqSdk(autoPageAccount.getServiceCountryCode());
                    return;
                }
                FaqManager.getInstance().openHelp(getActivity());
                break;
            // Completes the My Orders tap that had to wait for login.
            case REQUEST_SIGN_IN_ORDER_LIST:
                TravelNavUtil.navigateToGraph(getActivity(), TravelNavUtil.PageName.orderList);
                break;
            default:
                break;
        }
    }

    /**
     * The logged-out flag is posted before the isAdded check, so observers learn of the sign-out
     * even when the fragment is detached. Clearing the account and resetting the views only
     * happens while the fragment is attached.
     */
    public final void signOut() {
        getActivityViewModel(CollectAddressViewModel.class)
                .getLoginSuccess().postValue(false);
        LogM.logWarning(TAG, "signOut: ");
        if (!isAdded()) {
            return;
        }
        // The in-memory account is set to null first, then the stored account is cleared.
        AccountFactory.getAccountApi().setAccount(null);
        AccountFactory.getAccountApi().clearAccount();

        // The views are reset only while a binding exists; after onDestroyView only the account
        // state changes.
        Optional.ofNullable(binding).ifPresent(this::resetLoginViews);
    }

    /**
     * The parameter shadows the field. The posted runnable reads the field instead, so it sees
     * null if the view is destroyed before it runs.
     */
    private void resetLoginViews(FragmentTravelMineLayoutBinding binding) {
        binding.accountLayout.headerView.avatarImage.setImageResource(R.drawable.login_avatar);
        binding.accountLayout.headerView.loginTextViewNologin.setVisibility(View.VISIBLE);
        binding.accountLayout.headerView.loginTextView.setVisibility(View.GONE);
        binding.accountLayout.headerView.loginTextViewNologin.post(new Runnable() {
            @Override
            public void run() {
                if (TravelMineFragment.this.binding == null) {
                    return;
                }
                TravelMineFragment.this.binding.accountLayout.headerView.updateScrollRate(
                        TravelMineFragment.this.binding.accountLayout.headerView
                        .isTop() ? 1f : 0);
            }
        });
    }

    /**
     * Used by onResume when the network is connected. On success the header is refreshed and the
     * FAQ token may be saved; on failure the stored account is used, or the user is signed out.
     */
    public final void signInWithAccount() {
        if (accountLoginFailureListener == null) {
            accountLoginFailureListener = this::onAccountLoginFailure;
        }
        if (accountLoginSuccessListener == null) {
            accountLoginSuccessListener = this::onAccountLoginSuccess;
        }
        AccountFactory.getAccountApi().refreshSignIn(accountLoginSuccessListener,
                accountLoginFailureListener);
    }

    /**
     * Used by onResume when there is no network. The cached-sign-in handlers are passed to the
     * account API's signOut call; success shows the supplied account in the header, and failure
     * logs the status code.
     */
    public final void refreshSilentSignIn() {
        if (silentSignInSuccessListener == null) {
            silentSignInSuccessListener = this::handleCachedSignIn;
        }
        if (silentSignInFailureListener == null) {
            silentSignInFailureListener = TravelMineFragment::logSilentSignInFailure;
        }
        AccountFactory.getAccountApi().signOut(silentSignInSuccessListener,
                silentSignInFailureListener);
    }

    @Override
    public void onSecretFreePayFailure() {
        LogM.logWarning(TAG, "onSecretFreePayFail");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("password_free_payment_open_status", "开通失败");
        linkedHashMap.put("password_free_payment_open_failure_reason", "用户取消开通");
        TravelBIReportUtil.reportEventWithParams("hilive_click_me_password_free_payment_management_open", linkedHashMap);
    }

    /**
     * With no network, a toast is shown and nothing else happens. Otherwise signIn runs with no
     * success listener, and only its failure launches the sign-in activity with a request code;
     * the result returns through onActivityResult.
     */
    public final void startSignInForResult(int requestCode) {
        if (checkNetworkAvailable()) {
            return;
        }
        if (loginRetryFailureListener == null) {
            loginRetryFailureListener =
                    exception -> launchSignInForResult(requestCode, exception);
        }
        AccountFactory.getAccountApi().signIn(null, loginRetryFailureListener);
    }

    /**
     * A null account skips the header update but is still passed to saveAccount.
     */
    public final void saveSignedInAccount(Account account) {
        LogM.logWarning(TAG, "signIn get code success.");
        if (account != null) {
            updateAccountInfo(account.getAvatarUriString(), account.getDisplayName());
        }
        AccountFactory.getAccountApi().saveAccount(account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no request-code filter, so every activity result, including the account-center
        // launch with 10009, is run through getSignInResult. A null task is reported as a login
        // exception and ignored.
        Task<?> accountTask = AccountFactory.getAccountApi().getSignInResult(data);
        if (accountTask == null) {
            MapOpeReportUtil.reportLoginException(new Exception("login task is null"), false);
            return;
        }

        if (accountTask.isSuccessful()) {
            // An account-picker result carries an authorization code. signInWithListeners runs
            // with that code on a pool thread, and its outcome goes to handleSignInResult with the
            // original request code, or to signOut on error.
            if (accountTask.getResult() instanceof AuthAccountPicker) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AccountFactory.getAccountApi().signInWithListeners(
                                ((AuthAccountPicker) accountTask.getResult()).getAuthorizationCode(),
                                this::handleAccountResult,
                                this::handleAccountError
                        );
                    }

                    private void handleAccountResult(Account account) {
                        handleSignInResult(account, requestCode);
                    }

                    private void handleAccountError(Exception e) {
                        signOut();
                    }
                });
            } else {
                // Any other successful result is parsed into an Account on the current thread and
                // handled at once.
                Account autoPageAccount = AccountFactory.getAccountApi().parseAccount(accountTask.getResult());
                handleSignInResult(autoPageAccount, requestCode);
            }
        } else {
            // Local state is cleared only when no account is logged in, so an existing session
            // survives a failed or cancelled sign-in dialog. The exception is reported in both
            // cases.
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                signOut();
            }
            MapOpeReportUtil.reportLoginException(accountTask.getException(), true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // All menu and header taps share one debounce key, so when DoubleClickUtil flags a repeat,
        // the tap is dropped whichever view it hit.
        if (DoubleClickUtil.isKeyDoubleClick("SETTING_CLICK_GROUP_ID")) {
            return;
        }
        int id = view.getId();
        // Any of the four header views starts the account flow in promptAccountLogin.
        if (id == R.id.avatar_frame || id == R.id.login_des || id == R.id.display_name
                || id == R.id.avatar) {
            promptAccountLogin();
        } else if (id == R.id.closeIV) {
            closeFragment();
        } else if (id == R.id.my_order) {
            // A logged-out tap first signs in with code 1003; handleSignInResult then opens the
            // order list.
            if (AccountFactory.getAccountApi().isLoggedIn()) {
                TravelNavUtil.navigateToGraph(getActivity(), TravelNavUtil.PageName.orderList);
            } else {
                startSignInForResult(REQUEST_SIGN_IN_ORDER_LIST);
            }
        } else if (id == R.id.receipt_center) {
            //发票中心
            TravelBIReportUtil.reportEvent("hilive_click_me_invoice_center");
            // Web pages open through TravelH5Fragment from this fragment, with a URL that
            // TravelH5Util builds from a path key.
            TravelH5Fragment.openInFragment(this, TravelH5Util.buildTravelH5Url("path_travel_page_receipt"));

        } else if (id == R.id.secret_free_payment_management) {
            onSecretFreePaymentClicked();
        } else if (id == R.id.my_coupon) {
            //优惠券中心
            TravelBIReportUtil.reportEvent("hilive_click_me_coupon_center");
            TravelH5Fragment.openInFragment(this, TravelH5Util.buildTravelH5Url("path_travel_page_coupons_center"));

        } else if (id == R.id.customer_service_center) {
            //客服中心
            TravelBIReportUtil.reportEvent("hilive_click_me_service_center");
            TravelH5Fragment.openInFragment(this, TravelH5Util.buildTravelH5Url("path_travel_page_customer_service"));
        } else if (id == R.id.settings) {
            // Travel settings
            TravelNavUtil.navigateToGraph(getActivity(), TravelNavUtil.PageName.travelSettings);
        }
    }

    /**
     * When signIn succeeds, the account center or the account API's resume step runs; when it
     * fails, the sign-in picker launches with REQUEST_SIGN_IN_LOGIN. With no network, a toast
     * appears and nothing else happens.
     */
    public final void promptAccountLogin() {
        if (checkNetworkAvailable()) {
            return;
        }
        if (accountCenterSuccessListener == null) {
            accountCenterSuccessListener = this::handleAccountCenterSuccess;
        }
        if (accountCenterFailureListener == null) {
            accountCenterFailureListener = this::launchAccountPicker;
        }
        // The receive manager is marked logged in before the sign-in call returns.
        AccountReceiveManager.getInstance().setLoggedIn(true);
        AccountFactory.getAccountApi().signIn(accountCenterSuccessListener, accountCenterFailureListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogM.logDebug(TAG, "onCreate.");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogM.logDebug(TAG, "onCreateView.");
        // An existing binding is reused. onDestroyView sets it to null, so a recreated view gets a
        // fresh inflation bound to this fragment's lifecycle.
        if (binding == null) {
            binding =
                    DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            binding.setLifecycleOwner(this);
        }
        // The dark-mode state is read once per view creation, bound into the layout, and passed to
        // onUiModeChanged below.
        darkMode = UIModeUtil.isDarkMode();
        binding.setVariable(com.huawei.petal.ride.BR.darkMode, darkMode);
        // The order matters: initData binds click listeners that need the binding, onUiModeChanged
        // styles the header, and initView then starts the sign-in whose callbacks write into the
        // header views.
        observeScreenDisplay();
        initData();
        onUiModeChanged(darkMode);
        initView();
        initIapPay();
        if (apiKeyObtainedListener == null) {
            apiKeyObtainedListener = this::requestSilentSignIn;
        }
        return binding.getRoot();
    }

    /**
     * Runs after a successful sign-in from a header tap. A separate debounce key guards opening
     * the account center twice.
     */
    private void handleAccountCenterSuccess(Account authAccount) {
        if (!isAdded()) {
            return;
        }
        if (DoubleClickUtil.isKeyDoubleClick("SETTING_CLICK_ACCOUNT_CENTER_GROUP_ID")) {
            return;
        }
        // The HMS account center opens in an HMS environment, or when HMS is available and the
        // phone account helper is in use with a logged-in account. In every other case the
        // activity is handed to the account API's onResume.
        if (EnvironmentUtil.isHmsEnvironment(CommonUtil.getContext())) {
            openHmsAccountCenter();
        } else if (HmsUpdateUtil.isHmsAvailableNoCache(CommonUtil.getContext())
                && AccountFactory.getAccountApi() instanceof HwPhoneAccountHelper
                && AccountFactory.getAccountApi().isLoggedIn()) {
            openHmsAccountCenter();
        } else {
            AccountFactory.getAccountApi().onResume(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each listener pair is removed in the same shape it was registered in, with null where
        // that registration had no success or failure listener.
        AccountFactory.getAccountApi().removeListeners(signInSuccessListener, null);
        AccountFactory.getAccountApi().removeListeners(resumeSuccessListener, signInFailureListener);
        AccountFactory.getAccountApi().removeListeners(silentSignInSuccessListener, silentSignInFailureListener);
        AccountFactory.getAccountApi().removeListeners(accountLoginSuccessListener, accountLoginFailureListener);
        AccountFactory.getAccountApi().removeListeners(null, loginRetryFailureListener);
        AccountFactory.getAccountApi().removeListeners(accountCenterSuccessListener, accountCenterFailureListener);
        // Clears the callbacks set in bindClickListeners, so the payment manager and
        // TravelMineUtil no longer refer to this fragment.
        TravelIapPayManager.getInstance().clearSecretFreePayCallBack();
        TravelMineUtil.setCallback(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the view-scoped setup: loading observers are removed and the rotate and tilt
        // gestures that initData enabled are turned off.
        MapDataController.getInstance().getLoadingState().removeObservers(this);
        if (MapHelper.getInstance().getHuaweiMap() != null) {
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setRotateGesturesEnabled(false);
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setTiltGesturesEnabled(false);
        }

        if (binding != null) {
            // Once the binding is null, late sign-in and post callbacks stop at their null checks.
            binding = null;
        }
        getActivityViewModel(
                TravelMineViewModel.class).getChannelList().removeObservers(this);
    }

    @Override
    public void onResume() {
        LogM.logWarning(TAG, "MineFragment onResume.");
        super.onResume();
        // Offline, the cached account is shown through refreshSilentSignIn; online,
        // signInWithAccount refreshes the sign-in.
        if (!SystemUtil.isNetworkConnected()) {
            refreshSilentSignIn();
        } else {
            signInWithAccount();
        }
    }

    private void requestSilentSignIn() {
        // Stops early once the fragment is no longer attached, before starting a sign-in refresh.
        if (!isAdded()) {
            return;
        }
        AccountFactory.getAccountApi().refreshSignIn(signInSuccessListener, null);
    }

    private void onResumeSignInSuccess(Account account) {
        onSilentSignInSuccess(account);
    }

    private void onResumeSignInFailure(Exception e) {
        onSignInCodeFailed(e);
    }

    /**
     * The status code is logged only for an ApiException. A stored account is then treated as a
     * successful silent sign-in; with no stored account the user is signed out.
     */
    public final void onSignInCodeFailed(Exception e) {
        if (e instanceof ApiException) {
            LogM.logError(TAG, "signIn get code failed: " + ((ApiException) e).getStatusCode());
        }
        if (AccountFactory.getAccountApi().loadAccountFromStorage() != null) {
            onSilentSignInSuccess(AccountFactory.getAccountApi().loadAccountFromStorage());
        } else {
            signOut();
        }
    }

    /**
     * The header update is skipped for a null account, but when Config.feedbackDefaultConfig is
     * set, the FAQ access token is saved either way.
     */
    public final void onSilentSignInSuccess(Account account) {
        LogM.logWarning(TAG, "silentSignIn success");
        if (account != null) {
            updateAccountInfo(account.getAvatarUriString(), account.getDisplayName());
        } else {
            LogM.logError(TAG, "silentSignIn onSuccess: Account is null");
        }
        if (Config.feedbackDefaultConfig) {
            LogM.logWarning(TAG, "SdkProblemManager saveSdk FaqConstants.FAQ_ACCESS");
            FaqManager.getInstance().saveAccessToken();
        }
    }

    private void onAccountLoginFailure(Exception e) {
        onSignInCodeFailed(e);
    }

    private void onAccountLoginSuccess(Account data) {
        onSilentSignInSuccess(data);
    }

    /**
     * Offline counterpart of onSilentSignInSuccess: it fills the header but does not save the FAQ
     * access token.
     */
    private void handleCachedSignIn(Account authAccount) {
        LogM.logWarning(TAG, "silentSignIn success NetDisconnected");
        if (authAccount != null) {
            updateAccountInfo(authAccount.getAvatarUriString(), authAccount.getDisplayName());
        } else {
            LogM.logError(TAG, "silentSignInFromCache onSuccess: Account is null");
        }
    }

    /**
     * startActivityForResult needs an attached fragment, so a detached fragment returns before
     * launching. The exception is not used.
     */
    private void launchAccountPicker(Exception e) {
        if (!isAdded()) {
            return;
        }
        startActivityForResult(AccountFactory.getAccountApi().getSignInIntent(), REQUEST_SIGN_IN_LOGIN);
    }

    /**
     * Launches the sign-in screen with the caller's request code, so onActivityResult can pick the
     * follow-up action. This path has no isAdded check.
     */
    private void launchSignInForResult(int requestCode, Exception e) {
        startActivityForResult(AccountFactory.getAccountApi().getSignInIntent(), requestCode);
    }

    @Override
    public void onSuccess() {
        showCloseSuccessToast();
    }

    public final void showCloseSuccessToast() {
        ToastUtil.showShort(CommonUtil.getContext().getString(R.string.close_secret_free_payment_success));
    }

    @Override
    public void onFailure(String resultCode) {
        // Result code 110143 gets a dedicated unbinding-failure message. Any other code, including
        // null, gets the generic message, because the literal's equals returns false for null.
        if ("110143".equals(resultCode)) {
            ToastUtil.showShort(CommonUtil.getContext().getString(R.string.travel_unbinding_fail_tips));
        } else {
            ToastUtil.showShort(CommonUtil.getContext().getString(R.string.travel_close_pay_tips));
        }
    }

    @Override
    public void onSecretFreePaySuccess(Map<String, Object> map) {
        LogM.logWarning(TAG, "onSecretFreePaySuccess");
        TravelRequest travelRequest = new TravelRequest();
        travelRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getChannelList(travelRequest, new DefaultObserver<TravelBaseResp>() {
            @Override
            public void onSuccess(TravelBaseResp travelBaseResp) {
                LogM.logWarning(TAG, "getChannelList success");
                // A null payload ends the callback without touching the view model or reporting
                // anything.
                if (travelBaseResp.getData() == null) {
                    return;
                }
                List channelList = (List) travelBaseResp.getData();
                LogM.logWarning(TAG, "getChannelList size : " + channelList.size());
                if (channelList.isEmpty()) {
                    getActivityViewModel(
                            TravelMineViewModel.class)
                            .getChannelList().postValue(new ArrayList<>());
                } else {
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("password_free_payment_open_status", "开通成功");
                    TravelBIReportUtil.reportEventWithParams("hilive_click_me_password_free_payment_management_open",
                            linkedHashMap);
                    getActivityViewModel(
                            TravelMineViewModel.class)
                            .getChannelList().postValue(channelList);
                    TravelNavUtil.navigateToSecretPayment(getActivity());
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData responseData, String msg) {
                LogM.logWarning(TAG, "getChannelList fail");
            }
        });
    }

    public final void onSecretFreePaymentClicked() {
        // Logged-out users get a toast and no request is sent; otherwise the channel query result
        // is handled by pactStatusObserver.
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logError(TAG, "account has not login ,can not click this.");
            ToastUtil.showShort(CommonUtil.getContext().getString(R.string.account_not_login));
            return;
        }
        TravelRequest travelRequest = new TravelRequest();
        travelRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getChannelList(travelRequest, pactStatusObserver);
    }

    public final void openHmsAccountCenter() {
        try {
            // A VIEW intent for the account-center URI is pinned to the package name that
            // HMSPackageManager returns. Its result comes back through onActivityResult like any
            // other result.
            SafeIntent intent = new SafeIntent(
                    new Intent("android.intent.action.VIEW", Uri.parse("hwid://com.huawei.hwid/AccountCenter")));
            intent.setPackage(HMSPackageManager.getInstance(CommonUtil.getContext()).getHMSPackageName());
            startActivityForResult(intent, 10009);
        } catch (Exception e) {
            LogM.logMessage(TAG, "goToHMSAccountCenter error : " + e.getMessage(), true);
        }
    }

    /**
     * Despite the name, returns true when there is no network connection, after showing a toast;
     * callers stop when it returns true.
     */
    public final boolean checkNetworkAvailable() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showShort(getString(R.string.no_network));
            return true;
        } else {
            return false;
        }
    }

    public static void logSilentSignInFailure(Exception e) {
        // Logs -1 when the exception is not an ApiException and so carries no status code.
        int statusCode = -1;
        if (e instanceof ApiException) {
            statusCode = ((ApiException) e).getStatusCode();
        }
        LogM.logError(TAG, "onResume silentSignIn onFailure：" + statusCode);
    }

    /**
     * Tied to the view lifecycle. The first status is only stored; later emissions recompute the
     * header's maximum text width only when the status differs from the stored one by ==.
     */
    public final void observeScreenDisplay() {
        getActivityViewModel(ActivityViewModel.class)
                .getScreenDisplayStatus().observe(getViewLifecycleOwner(),
                new Observer<ScreenDisplayStatus>() {
                    @Override
                    public void onChanged(ScreenDisplayStatus displayStatus) {
                        if (TravelMineFragment.this.displayStatus == null) {
                            TravelMineFragment.this.displayStatus = displayStatus;
                            return;
                        }
                        if (TravelMineFragment.this.displayStatus == displayStatus) {
                            return;
                        }
                        TravelMineFragment.this.displayStatus = displayStatus;
                        if (binding == null) {
                            return;
                        }
                        binding.accountLayout.headerView
                                .updateTextMaxWidth();
                    }
                });
    }

    /**
     * The binding field names do not match the titles they show. contactButton shows My Orders,
     * couponButton the receipt center, invoiceButton password-free payment, historyButton coupons,
     * favoriteButton customer service, and helpButton settings. Dividers are hidden on
     * contactButton, favoriteButton and helpButton.
     */
    public final void updateMenuTitles() {
        if (binding == null) {
            return;
        }
        binding.contactButton.titleView
                .setText(CommonUtil.getString2(R.string.my_order));
        binding.contactButton.divider.setVisibility(View.GONE);
        binding.couponButton.titleView
                .setText(CommonUtil.getString2(R.string.receipt_center));
        binding.invoiceButton.titleView
                .setText(CommonUtil.getString2(R.string.secret_free_payment_management));
        binding.historyButton.titleView
                .setText(CommonUtil.getString2(R.string.my_coupon));
        binding.favoriteButton.titleView
                .setText(CommonUtil.getString2(R.string.customer_service_center));
        binding.favoriteButton.divider.setVisibility(View.GONE);
        binding.helpButton.titleView
                .setText(CommonUtil.getString2(R.string.my_settings));
        binding.helpButton.divider.setVisibility(View.GONE);
    }
}
