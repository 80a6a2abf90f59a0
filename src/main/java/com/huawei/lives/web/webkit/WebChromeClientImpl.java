/*
 * Handles a WebView's browser-side callbacks by turning them into app dialogs, listener events and
 * activity changes. Progress and title updates go out to the OnWebListener objects in listeners,
 * which addListener, removeListener and the addProgressCallback and addTitleCallback wrappers
 * manage under lock. JavaScript alert, confirm and prompt calls and geolocation requests become
 * SimpleDialog or EditDialog instances shown through the BaseViewModel, and each dialog action
 * settles the matching JsResult or permission callback. Fullscreen views go through customView and
 * customViewCallback, which switch the top activity between landscape and portrait on unfolded
 * devices. File choosing runs the WebView's chooser intent through the top BaseActivity.
 */
package com.huawei.lives.web.webkit;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.manager.CpLocationCacheMgr;
import com.huawei.lives.widget.dialog.EditDialog;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WebChromeClientImpl implementation
 */
public class WebChromeClientImpl extends WebChromeClient {

    private static final String TAG = "WebChromeClientImpl";

    /* 两天内不重复请求定位权限 */
    private static final long TIME_LIMITED = 172800000L;

    /**
     * Copy-on-write lets the progress and title loops iterate a snapshot without holding lock.
     * lock only keeps the contains-then-add step in addListener atomic.
     */
    public final CopyOnWriteArrayList<OnWebListener> listeners = new CopyOnWriteArrayList<>();

    public final Object lock = new Object();

    /**
     * Non-null while a fullscreen view is shown. onShowCustomView sets it, onHideCustomView clears
     * it, and it also serves as the "already showing" flag.
     */
    public View customView = null;

    public CustomViewCallback customViewCallback = null;

    /**
     * showDialog and onGeolocationPermissionsShowPrompt accept a null viewModel. The custom-view
     * methods need one because they update getCustomViewIsShow.
     */
    public final BaseViewModel viewModel;

    /**
     * 构造函数
     */
    public WebChromeClientImpl(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * addListener
     */
    public void addListener(OnWebListener webListener) {
        synchronized (lock) {
            // Duplicates are found with equals, so the same listener object is registered only
            // once.
            if (listeners.contains(webListener)) {
                Logger.info(TAG, "already exist in StatusListenerList");
                return;
            }
            listeners.add(webListener);
            Logger.debug(TAG, "add listener to StatusListenerList " + listeners.size());
        }
    }

    /**
     * With no viewModel the dialog is built but never displayed, so its actions never run.
     */
    public final void showDialog(BaseDialog dialog) {
        if (viewModel != null) {
            viewModel.showDialog(dialog);
        }
    }

    public SimpleDialog showLocationDialog(final String origin, final GeolocationPermissions.Callback callback) {
        SimpleDialog simpleDialog = new SimpleDialog();
        String message = String.format(Locale.ROOT, ResUtils.getString(R.string.isw_location_info_access), origin);
        simpleDialog.setTitle(ResUtils.getString(R.string.isw_location_info))
                .setMessage(message)
                .setCancelable(true)
                .setPositive(ResUtils.getString(R.string.isw_location_allow))
                .setNegative(ResUtils.getString(R.string.isw_location_forbid));
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Allow and retain: the WebView remembers this grant for the origin.
                callback.invoke(origin, true, true);
                return super.handleKeyBack();
            }
        });
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Deny without retaining, then store the refusal time per host. For the next two
                // days onGeolocationPermissionsShowPrompt then answers that host without showing a
                // dialog.
                callback.invoke(origin, false, false);
                String urlHost = UriUtil.getHostByURI(origin);
                CpLocationCacheMgr.getInstance().saveLocationRequest(urlHost, System.currentTimeMillis());
                return super.handleKeyBack();
            }
        });
        showDialog(simpleDialog);
        return simpleDialog;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
        Logger.info(TAG, "onGeolocationPermissionsHidePrompt");
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        Logger.info(TAG, "The WebView Loaded Page Need GeolocationPermissions");

        // The view model gets the first chance. A true return means it has taken over the
        // callback, and no dialog is shown.
        if (viewModel != null && viewModel.onGeolocationPermissionsShowPrompt(origin, callback)) {
            return;
        }

        String urlHost = UriUtil.getHostByURI(origin);
        long lastRequestTime = CpLocationCacheMgr.getInstance().getLastRequestTime(urlHost);
        long currentTime = System.currentTimeMillis();
        Logger.debug(TAG, "urlHost " + urlHost + " currentTime:" + currentTime + " lastRequestTime:" + lastRequestTime);
        // Example: a refusal 24 hours ago gives 86400000, which is below 172800000, so the request
        // is denied silently. After 48 hours the dialog appears again.
        if ((currentTime - lastRequestTime) < TIME_LIMITED) {
            Logger.info(TAG, "request location in two days.");
            callback.invoke(origin, false, false);
            return;
        }

        Logger.info(TAG, "request location show dialog.");
        showLocationDialog(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // A hide without a matching show returns early, so the orientation reset and
        // onCustomViewHidden run once per shown view.
        if (customView == null) {
            return;
        }
        // Unfolded devices go back to sensor portrait, undoing the landscape set in
        // onShowCustomView. A folded device keeps its orientation in both directions.
        if (!FoldScreenUtil.isFolded(ContextUtils.getAppContext())) {
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Order matters: the flag is turned off and the field cleared before customViewCallback is
        // told the view is hidden.
        viewModel.getCustomViewIsShow().setValue(false);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * Returning true tells the WebView the app shows its own alert. The page waits until the
     * positive button calls jsResult.confirm or the dialog's cancel action calls jsResult.cancel.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        Logger.info(TAG, "The WebView loaded WebPage Ready To Called Alert Window ");
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog.setTitle(ResUtils.getString(R.string.isw_js_alert_tip))
                .setMessage(message)
                .setPositive(ResUtils.getString(R.string.isw_js_prompt_ok));
        simpleDialog.setCancelable(true);
        // Touching outside doesn't dismiss the dialog, but it stays cancelable, and the onCancel
        // action answers a cancel with jsResult.cancel.
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onJsAlert onPositiveClick(), confirm");
                if (jsResult != null) {
                    jsResult.confirm();
                }
                return super.handleKeyBack();
            }
        });
        simpleDialog.onCancel(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "onJsAlert onCancel()");
                if (jsResult != null) {
                    jsResult.cancel();
                }
            }
        });
        showDialog(simpleDialog);
        return true;
    }

    /**
     * Same blocking contract as onJsAlert, but with three exits. Positive confirms, while negative
     * and cancel both cancel, so the page's confirm() returns true only for the positive button.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        Logger.info(TAG, "The WebView loaded WebPage Ready To Called Confirm Window ");
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog.setTitle(ResUtils.getString(R.string.isw_js_Confirm_tip))
                .setMessage(message)
                .setPositive(ResUtils.getString(R.string.isw_js_prompt_ok))
                .setNegative(ResUtils.getString(R.string.isw_js_prompt_cancel))
                .setCanceledOnTouchOutside(false)
                .setCancelable(true);
        simpleDialog.onCancel(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "onJsConfirm onCancel");
                if (jsResult != null) {
                    jsResult.cancel();
                }
            }
        });
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onJsConfirm onPositiveClick(), confirm");
                if (jsResult != null) {
                    jsResult.confirm();
                }
                return super.handleKeyBack();
            }
        });
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onJsConfirm onNegativeClick(), cancel");
                if (jsResult != null) {
                    jsResult.cancel();
                }
                return super.handleKeyBack();
            }
        });
        showDialog(simpleDialog);
        return true;
    }

    /**
     * The edit field starts with the page's default value. Positive returns the edited text to the
     * page's prompt() through jsPromptResult.confirm, while negative or cancel make prompt()
     * return null.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, final String defaultValue, final JsPromptResult jsPromptResult) {
        Logger.info(TAG, "The WebView loaded WebPage Ready To Called Prompt Window ");
        EditDialog simpleDialog = new EditDialog();
        simpleDialog.setEditText(defaultValue)
                .setTitle(ResUtils.getString(R.string.isw_js_alert_tip))
                .setMessage(message)
                .setPositive(ResUtils.getString(R.string.isw_js_prompt_ok))
                .setNegative(ResUtils.getString(R.string.isw_js_prompt_cancel));
        simpleDialog.onCancel(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "onJsPrompt onCancel");
                if (jsPromptResult != null) {
                    jsPromptResult.cancel();
                }
            }
        });
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onJsPrompt onPositiveClick(), confirm");
                if (jsPromptResult != null) {
                    // The text is read from the dialog at click time, not when the dialog was
                    // built.
                    jsPromptResult.confirm(simpleDialog.getEditText());
                }
                return super.handleKeyBack();
            }
        });
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onJsPrompt onNegativeClick(), cancel");
                if (jsPromptResult != null) {
                    jsPromptResult.cancel();
                }
                return super.handleKeyBack();
            }
        });
        showDialog(simpleDialog);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.debug(TAG, "onProgressChanged newProgress:" + newProgress);
        // Listeners run in registration order on the calling thread. A listener added or removed
        // during the loop takes effect from the next event.
        for (OnWebListener listener : listeners) {
            listener.onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.debug(TAG, "onReceivedTitle title:" + title);

        for (OnWebListener listener : listeners) {
            listener.onTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one is active is refused at once by telling the new callback its
        // view is hidden. The existing view and callback stay in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (!FoldScreenUtil.isFolded(ContextUtils.getAppContext())) {
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The callback and view are stored before the flag is set, so anything reacting to
        // getCustomViewIsShow can already read getCustomView().
        this.customViewCallback = callback;
        this.customView = view;
        viewModel.getCustomViewIsShow().setValue(true);
    }

    /**
     * Returning false leaves the chooser to the WebView and filePathCallback unused. Returning
     * true commits this code to answering filePathCallback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null) {
            Logger.warn(TAG, "onShowFileChooser(), FileChooserParams is null");
            return false;
        }

        final Intent intent = fileChooserParams.createIntent();
        if (intent == null) {
            Logger.warn(TAG, "onShowFileChooser(), FileChooserParams.createIntent() is null");
            return false;
        }

        if (filePathCallback == null) {
            Logger.warn(TAG, "onShowFileChooser(), ValueCallback is null");
            return false;
        }

        // The intent runs through the top BaseActivity so the result comes back as a promise. A
        // top screen that isn't an active BaseActivity ends with false.
        BaseActivity baseActivity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.warn(TAG, "onShowFileChooser(), BaseActivity invalid");
            return false;
        }

        baseActivity.startActivityForPromise(intent).thenAccept(new ConsumerEx<BaseActivity.ActivityResult>() {
            @Override
            public void acceptMainThread(Promise.Result<BaseActivity.ActivityResult> result) {
                BaseActivity.ActivityResult activityResult = PromiseUtils.getResult2(result, null);
                // Both branches answer filePathCallback, passing null when the chooser returned
                // nothing, so the WebView always gets a value after a true return.
                if (activityResult == null || activityResult.getData() == null) {
                    Logger.warn(TAG, "onShowFileChooser(), startActivityForResult is null");
                    filePathCallback.onReceiveValue(null);
                    return;
                }
                // parseResult maps the result code and data to a Uri array, and gives null when
                // the result code isn't RESULT_OK.
                filePathCallback.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(activityResult.getResultCode(), activityResult.getData()));
            }
        });
        return true;
    }

    /**
     * removeListener
     */
    public void removeListener(OnWebListener webListener) {
        synchronized (lock) {
            listeners.remove(webListener);
            Logger.debug(TAG, "remove listener from StatusListenerList " + listeners.size());
        }
    }

    /**
     * getCustomView
     * @return the value of customView
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * addProgressCallback
     * @param callback Callback
     */
    public void addProgressCallback(final Action1<Integer> callback) {
        // Each call wraps the Action1 in a new OnWebListener that overrides only onProgress, so
        // the inherited no-ops cover the other events. addListener compares wrappers, so
        // registering the same Action1 twice calls it twice.
        if (callback == null) {
            return;
        }

        /* 构造监听者 */
        final OnWebListener listener = new OnWebListener() {
            @Override
            public void onProgress(int progress) {
                callback.call(progress);
            }
        };
        addListener(listener);
    }

    /**
     * addTitleCallback
     * @param callback Callback
     */
    public void addTitleCallback(final Action1<String> callback) {
        // Same wrapping as addProgressCallback, forwarding only titles.
        if (callback == null) {
            return;
        }

        /* 构造监听者 */
        final OnWebListener listener = new OnWebListener() {
            @Override
            public void onTitle(String title) {
                callback.call(title);
            }
        };
        addListener(listener);
    }
}
