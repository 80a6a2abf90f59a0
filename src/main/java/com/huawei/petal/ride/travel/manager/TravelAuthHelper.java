/*
 * Runs the account authorization chain for a TravelBlankingFragment with RxJava and ends it by
 * either setting the view model's gotoTravel flag or navigating back. startAuth signs in on an io
 * thread, rejects child accounts by showing a dialog, launches the sign-in intent on a "need sign
 * in" error, ensures host addresses and API keys, then handles the outcome on the main thread.
 * When the sign-in activity returns, onActivityResult reruns the sign-in chain, blocking inside a
 * computation thread. authDisposable and dialogDisposable keep a second chain or dialog from
 * starting while one is active. Failures travel as AuthException codes: 0 means sign-in needed, -2
 * child account, 8 dialog closed.
 */
package com.huawei.petal.ride.travel.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.apikey.ApiKeyHandler;
import com.huawei.petal.ride.travel.fragment.TravelBlankingFragment;
import com.huawei.petal.ride.travel.viewmodel.TravelBlankingViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Travel auth helper.
 *
 */
public class TravelAuthHelper {
    /**
     * Non-null and not disposed means a chain is running; startAuth and onActivityResult both
     * return early in that case, and each terminal handler disposes it.
     */
    public Disposable authDisposable;

    /**
     * Guards showChildDialog against stacking dialogs; set to null when the dialog chain ends.
     */
    public Disposable dialogDisposable;

    /**
     * Returns -1 whatever the input; -1 is the value the success handlers treat as "open travel".
     */
    public static Integer checkLoginState(Integer integer) throws Throwable {
        return -1;
    }

    public static Integer checkSession(Integer integer) throws Throwable {
        return -1;
    }

    /**
     * A child account shows the dialog and throws code -2; both error handlers then return without
     * navigating, leaving the exit to the dialog.
     */
    private Integer checkChildAccount(TravelBlankingFragment fragment, Integer integer) throws Throwable {
        if (AccountFactory.getAccountApi().isChildAccount()) {
            showChildDialog(fragment);
            throw new AuthException(-2, "children account");
        }
        return -1;
    }

    /**
     * Runs on the io scheduler, so blocking on the first API-key emission is allowed; the input
     * value is passed on unchanged.
     */
    public static Integer prepareApiKey(Integer integer) throws Throwable {
        if (TextUtils.isEmpty(MapHttpClient.getTravelHostAddress())) {
            com.huawei.petal.ride.grs.MapHttpClient.initGrs();
        }
        if (TextUtils.isEmpty(MapApiKeyClient.getSiteApiKey())) {
            ApiKeyHandler.getInstance().queryApiKeys(integer).blockingFirst();
        }
        return integer;
    }

    /**
     * Code 8 makes handleChildDialogError navigate back; the onComplete call after onError has no
     * effect on the already terminated emitter.
     */
    public static void onChildDialogConfirm(ObservableEmitter<Integer> emitter, DialogInterface dialog, int which) {
        LogM.logInfo("TravelAuthManager", "click Child Account dialog");
        dialog.dismiss();
        emitter.onError(new AuthException(8, "close dialog"));
        emitter.onComplete();
    }

    /**
     * Every sign-in failure becomes code 0, which makes handleSignInRequired launch the sign-in
     * screen.
     */
    public static void emitAuthError(ObservableEmitter<Integer> emitter, Exception e) {
        emitter.onError(new AuthException(0, "has not sign in " + e.getMessage()));
        emitter.onComplete();
    }

    /**
     * Runs as a doOnError side effect: the error still reaches onTravelAuthError, which returns
     * silently for code 0 while the sign-in activity's result is awaited with request code 0.
     */
    public static void handleSignInRequired(TravelBlankingFragment fragment, Throwable throwable) throws Throwable {
        if (throwable instanceof AuthException
                && ((AuthException) throwable).errorCode == AuthException.FLAG_NEED_SIGN_IN) {
            LogM.logWarning("TravelAuthManager", "FLAG_NEED_SIGN_IN");
            fragment.startActivityForResult(AccountFactory.getAccountApi().getSignInIntent(), 0);
        }
    }

    /**
     * The account is not inspected; success is always emitted as -1.
     */
    public static void emitAccountLoaded(ObservableEmitter<Integer> emitter, Account account) {
        emitter.onNext(-1);
        emitter.onComplete();
    }

    /**
     * Code 8 goes back quietly; any other error first shows a connection or no-network toast
     * depending on connectivity.
     */
    public static void handleChildDialogError(TravelBlankingFragment fragment, Throwable throwable) throws Throwable {
        LogM.logInfo("TravelAuthManager", "error " + throwable.getMessage());
        if (throwable instanceof AuthException
                && ((AuthException) throwable).errorCode == AuthException.FLAG_CLOSE_DIALOG) {
            fragment.onBackPressed();
        } else {
            ToastUtil.showShort(SystemUtil.isNetworkConnected() ? R.string.connect_failed : R.string.no_network);
            fragment.onBackPressed();
        }
    }

    /**
     * Exactly one of the two sign-in callbacks ends the emitter, with either -1 or a code 0
     * AuthException.
     */
    public static void requestAccount(ObservableEmitter<Integer> emitter) throws Throwable {
        AccountFactory.getAccountApi().signIn(account -> {
            emitAccountLoaded(emitter, account);
        }, throwable -> {
            emitAuthError(emitter, throwable);
        });
    }

    /**
     * Logs and returns -1 whatever the input.
     */
    public static Integer checkBindPhone(Integer integer) throws Throwable {
        LogM.logInfo("TravelAuthManager", "check bind phone");
        return -1;
    }

    /**
     * Returns -1 whatever the input.
     */
    public static Integer checkAccountStatus(Integer integer) throws Throwable {
        return -1;
    }

    /**
     * The dialog cannot be dismissed by touching outside or by back, so only its positive button
     * ends the emitter.
     */
    public static void showChildAccountDialog(TravelBlankingFragment fragment, ObservableEmitter<Integer> emitter)
            throws Throwable {
        LogM.logInfo("TravelAuthManager", "Child Account dialog");
        new MapAlertDialog.Builder(fragment.getActivity()).setMessageRes(R.string.travel_toast_no_support_account)
                .setCancelableOnTouchOutside(false).setCancelable(false)
                .setPositiveButtonRes(R.string.travel_dialog_i_know, (dialog, which) -> {
                    onChildDialogConfirm(emitter, dialog, which);
                }).showDialog();
    }

    /**
     * Returns its input unchanged.
     */
    public static Integer passThrough(Integer integer) throws Throwable {
        return integer;
    }

    /**
     * Outcomes: a non-AuthException or code 6 shows a network toast and goes back, code -2 returns
     * without navigating, code 7 shows the unsupported-account toast and goes back, and other
     * codes such as 0 go back without a toast.
     */
    private void onAuthError(TravelBlankingFragment fragment, Throwable throwable) throws Throwable {
        authDisposable.dispose();
        // Check whether the child account is used for login.
        if (throwable instanceof AuthException && ((AuthException) throwable).errorCode != 6) {
            if (((AuthException) throwable).errorCode == AuthException.FLAG_CHILD_ACCOUNT) {
                LogM.logInfo("TravelAuthManager", "auth error " + throwable.getMessage());
                return;
            } else if (((AuthException) throwable).errorCode == 7) {
                LogM.logInfo("TravelAuthManager", "auth error " + throwable.getMessage());
                ToastUtil.showShort(R.string.travel_toast_no_support_account);
            }
        } else {
            LogM.logInfo("TravelAuthManager", "auth error " + throwable.getMessage());
            ToastUtil.showShort(SystemUtil.isNetworkConnected() ? R.string.connect_failed : R.string.no_network);
        }
        fragment.onBackPressed();
    }

    /**
     * Setting the field to null lets the next showChildDialog call pass its guard.
     */
    private void closeChildDialog(Integer integer) throws Throwable {
        LogM.logInfo("TravelAuthManager", "cloase Account dialog");
        dialogDisposable.isDisposed();
        dialogDisposable = null;
    }

    /**
     * Same reset as closeChildDialog, taken when the dialog chain ends with an error.
     */
    private void onChildDialogError(Throwable throwable) throws Throwable {
        dialogDisposable.isDisposed();
        LogM.logInfo("TravelAuthManager", "cloase Account dialog");
        dialogDisposable = null;
    }

    /**
     * -1 opens travel through the view model; any other value goes back without finishing the
     * activity.
     */
    private void onAuthSuccess(TravelBlankingFragment fragment, Integer blankPage) throws Throwable {
        authDisposable.dispose();
        if (blankPage == -1) {
            TravelBlankingViewModel viewModel =
                    fragment.getFragmentViewModel(TravelBlankingViewModel.class);
            viewModel.gotoTravel.set(true);
        } else {
            fragment.onBackPressed();
        }
    }

    /**
     * Like onAuthSuccess, but also reports the enter-homepage event, and a non -1 value also
     * finishes the activity.
     */
    private void onTravelAuthSuccess(TravelBlankingFragment fragment, Integer blankPage) throws Throwable {
        authDisposable.dispose();
        if (blankPage == -1) {
            CommonBIReportUtil.reportHiliveEnterHomepage();
            TravelBlankingViewModel viewModel =
                    fragment.getFragmentViewModel(TravelBlankingViewModel.class);
            viewModel.gotoTravel.set(true);
        } else {
            fragment.onBackPressed();
            fragment.getActivity().finish();
        }
    }

    /**
     * Codes -2 and 0 return silently because the child dialog or sign-in screen takes over; a
     * non-AuthException or code 6 shows a network toast, and every other case goes back and
     * finishes the activity.
     */
    private void onTravelAuthError(TravelBlankingFragment fragment, Throwable throwable) throws Throwable {
        authDisposable.dispose();
        if (throwable instanceof AuthException && (((AuthException) throwable).errorCode == -2
                || ((AuthException) throwable).errorCode == 0)) {
            LogM.logWarning("TravelAuthManager", "auth error " + throwable.getMessage());
            return;
        }
        if (!(throwable instanceof AuthException) || ((AuthException) throwable).errorCode == 6) {
            LogM.logWarning("TravelAuthManager", "auth error " + throwable.getMessage());
            ToastUtil.showShort(SystemUtil.isNetworkConnected() ? R.string.connect_failed : R.string.no_network);
        }
        fragment.onBackPressed();
        fragment.getActivity().finish();
    }

    /**
     * Cold observable: each subscription calls signIn again, then applies the child-account check.
     */
    public final Observable<Integer> createAuthObservable(TravelBlankingFragment fragment) {
        return Observable.create(TravelAuthHelper::requestAccount).map(
                integer -> checkChildAccount(fragment, integer)).subscribeOn(Schedulers.io());
    }

    /**
     * Ignores its input and blocks the calling computation thread until the sign-in chain yields
     * one value; its errors are rethrown into the outer chain and reach onAuthError.
     */
    private Integer fetchChildStatus(TravelBlankingFragment fragment, Integer integer) throws Throwable {
        return createAuthObservable(fragment).blockingSingle();
    }

    /**
     * Start auth.
     *
     * @param fragment {@link TravelBlankingFragment}
     */
    public void startAuth(TravelBlankingFragment fragment) {
        // A missing or detached fragment cannot host dialogs or navigation, so nothing starts.
        if (fragment == null || fragment.isDetached()) {
            LogM.logWarning("TravelAuthManager", "TravelBlankingFragment not found");
            return;
        }
        if (authDisposable != null && !authDisposable.isDisposed()) {
            LogM.logWarning("TravelAuthManager", "Observable has started");
            return;
        }
        // Without a network the flow ends at once with a toast, back navigation and finishing the
        // activity.
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logWarning("TravelAuthManager", "no network");
            ToastUtil.showShort(R.string.no_network);
            fragment.onBackPressed();
            fragment.getActivity().finish();
            return;
        }

        // Steps run in order on io (sign-in, child check, pass-through checks, host and API keys);
        // only the final callbacks switch to the main thread.
        authDisposable = createAuthObservable(fragment).doOnError(throwable -> handleSignInRequired(fragment, throwable))
                .map(integer -> checkLoginState(integer)).map(integer -> checkSession(integer))
                .map(integer -> prepareApiKey(integer)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> onTravelAuthSuccess(fragment, integer),
                        throwable -> onTravelAuthError(fragment, throwable));
    }

    public void onActivityResult(TravelBlankingFragment fragment, int requestCode, int resultCode,
            @Nullable Intent data) {
        // Only request codes 0, 1 and 2 resume authorization; 0 is the code startAuth's sign-in
        // intent uses.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
            if (fragment == null || fragment.isDetached()) {
                LogM.logInfo("TravelAuthManager", "TravelBlankingFragment not found");
                return;
            }
            if (authDisposable != null && !authDisposable.isDisposed()) {
                LogM.logInfo("TravelAuthManager", "auth on result has run " + requestCode);
                return;
            }
            LogM.logInfo("TravelAuthManager", "auth on result " + requestCode);
            // Starts from -1 and reruns sign-in through fetchChildStatus; all later maps return
            // -1, so success opens travel.
            authDisposable = Observable.just(-1).map(integer -> fetchChildStatus(fragment, integer))
                    .map(integer -> passThrough(integer)).map(integer -> checkBindPhone(integer))
                    .map(integer -> checkAccountStatus(integer)).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> onAuthSuccess(fragment, integer),
                            throwable -> onAuthError(fragment, throwable));
        } else {
            LogM.logInfo("TravelAuthManager", "not auth on result");
        }
    }

    public final void showChildDialog(TravelBlankingFragment fragment) {
        if (dialogDisposable != null && !dialogDisposable.isDisposed()) {
            LogM.logInfo("TravelAuthManager", "Child Account dialog has shown");
            return;
        }
        LogM.logInfo("TravelAuthManager", "Child Account dialog shown");
        // subscribeOn the main thread lets checkChildAccount call this from an io thread while the
        // dialog is still built on the UI thread.
        dialogDisposable =
                Observable.<Integer>create(emitter -> showChildAccountDialog(fragment, emitter))
                        .doOnError(throwable -> handleChildDialogError(fragment, throwable))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> closeChildDialog(integer),
                                throwable -> onChildDialogError(throwable));
    }

    /**
     * An int code lets handlers tell failure kinds apart; being unchecked, it can be thrown from
     * the map steps and passed to emitters.
     */
    public static class AuthException extends RuntimeException {
        /**
         * Codes compared by the handlers: 0 means sign-in needed, -2 child account, 8 dialog
         * closed.
         */
        private static final int FLAG_NEED_SIGN_IN = 0;

        private static final int FLAG_CHILD_ACCOUNT = -2;

        private static final int FLAG_CLOSE_DIALOG = 8;

        public int errorCode;

        public AuthException(int errorCode, String msg) {
            super(msg);
            this.errorCode = errorCode;
        }
    }
}
