/*
 * Gates entry to the app behind a privacy agreement. checkPrivacy calls showPrivacyDialog, which
 * shows a ProtocolDialog wired to agreementHandler when the showHwProtocolDialog preference allows
 * it, and otherwise moves straight to the root check or completion. agreementHandler receives the
 * user's choice as message 1 (agree) or 2 (reject). Agreeing records the sign flag, starts an
 * agreement check on a new HandlerThread and stores the check time, then shows the root warning or
 * completes. completeAgreement initialises app info, starts a cleanup thread, calls the subclass
 * hook launchTargetPage and finishes; the steps share state only through PreferenceStore keys.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.ui.external.ExternalCenterActivity;
import com.huawei.lives.R;

import yedemo.AgreementCheckHandler;
import yedemo.AgreementLooperHandler;
import yedemo.AnalyticsUtil;
import yedemo.AppUtils;
import yedemo.CleanupUtil;
import yedemo.LocationManager;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.ModuleChecker;
import yedemo.PreferenceStore;
import yedemo.ProtocolDialog;
import yedemo.RootDetector;
import yedemo.UpdateTask;

@SuppressLint({"Registered", "InflateParams"})
public class BasePrivacyActivity extends Activity {
    // Created on the first showPrivacyDialog call and reused by later calls; released in
    // onDestroy.
    private ProtocolDialog protocolDialog;

    // Taken from LocationManager.getInstance() in the constructor and used to start location once
    // permission is granted for request code 6.
    private LocationManager privacyManager;

    // Message what values that agreementHandler acts on; any other value falls to the default
    // branch and is ignored.
    private static final int HANDLER_SIGN_REQUEST = 1;
    
    private static final int HANDLER_SIGN_CANCEL = 2;
    
    private UpdateTask locationDialogHolder;
    
    // Kept so that showRootTipsDialog does not open a second dialog while one is still showing.
    AlertDialog rootTipsDialog = null;

    public BasePrivacyActivity() {
        privacyManager = LocationManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    // Built with the no-argument Handler constructor, so it is bound to the looper of the thread
    // that constructs the activity; onDestroy clears its queue so a late message cannot act on a
    // destroyed activity.
    @SuppressLint("HandlerLeak")
    Handler agreementHandler = new Handler() {

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
            case HANDLER_SIGN_CANCEL:
                Logger.logInfo("BasePrivacyActivity", "Reject user privacy");
                // Rejecting closes only this activity; nothing is written to the preferences
                // first.
                finish();
                break;
            case HANDLER_SIGN_REQUEST:
                Logger.logInfo("BasePrivacyActivity", "Agree user privacy");
                
                // Marks the agreement as signed for this run; showPrivacyDialog resets the flag to
                // false at the start of every flow.
                PreferenceStore.put("isSignAgreementThisTime", true);
                // run the agreement check on a background thread
                AgreementCheckHandler agreementCheckHandler = new AgreementCheckHandler();
                // A fresh HandlerThread is started for each agreement; getLooper blocks until the
                // thread has prepared its looper and returns null only if the thread is no longer
                // alive.
                agreementCheckHandler.handlerThread = new HandlerThread("agreementHandlerThread");
                agreementCheckHandler.handlerThread.start();
                if (agreementCheckHandler.handlerThread.getLooper() == null) {
                    Logger.logInfo("AgreementCheckHandler", "HandlerThread get Looper is null");
                } else {
                    agreementCheckHandler.handler = new AgreementLooperHandler(agreementCheckHandler,
                            agreementCheckHandler.handlerThread.getLooper());
                    // The check's work runs on the background looper, so the main thread carries
                    // on to the root check without waiting for it.
                    agreementCheckHandler.handler.sendEmptyMessage(10);
                }
                // Stored as epoch milliseconds, whether or not the background check could be
                // started.
                PreferenceStore.putLong("lastCheckVersionTime", System.currentTimeMillis());

                // showRootTips defaults to true, so the warning appears on rooted devices until
                // the user picks continue; break leaves completion to that dialog's buttons.
                if (PreferenceStore.get("showRootTips", true) && RootDetector.isRooted()) {
                    showRootTipsDialog();
                    break;
                }
                
                completeAgreement();
                break;
            default:
                break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * Shows the privacy protocol dialog, or continues the agreement flow.
     * @param activity
     */
    public void showPrivacyDialog(Activity activity) {
        // Both session flags are reset on every call, before any branch runs.
        PreferenceStore.put("isSignAgreementThisTime", false);

        PreferenceStore.put("isShowProtocolDialogNow", false);
        // With no stored value the default is true, so the protocol dialog is shown on a first
        // run.
        if (PreferenceStore.get("showHwProtocolDialog", true)) {
            // Repeated calls show the same dialog instance rather than building a new one.
            if (protocolDialog == null) {
                protocolDialog = new ProtocolDialog(this, agreementHandler);
            }

            protocolDialog.show();
            Logger.logInfo("BasePrivacyActivity", "Show Protocol Dialog");
        } else if (null != activity && activity instanceof ExternalCenterActivity) {
            PreferenceStore.put("firstShowProtocolDialog", false);
            boolean isShowLocoationDialog = PreferenceStore.get(
                    "keyshowswitchdialog", true);
            if (isShowLocoationDialog && !(activity instanceof ExternalCenterActivity)) {
                if (!(null != locationDialogHolder && null != locationDialogHolder.dialog
                        && locationDialogHolder.dialog.isShowing())) {
                    locationDialogHolder = new UpdateTask();
                    UpdateTask dialogHolder = locationDialogHolder;
                    LocationManager locationManager = privacyManager;
                    LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity)
                            .inflate(R.layout.isw_hw_loction_dialog, null);
                    LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.content_layout);
                    int horizontalPadding = AppUtils.dipToPx(activity, 16.0F);
                    int topPadding = AppUtils.dipToPx(activity, 20.0F);
                    int emuiVersion = HwApplication.getiEmUi();
                    if (emuiVersion != 3 && emuiVersion != 2
                            && (emuiVersion != 1 || !HwApplication.isEmui3x())) {
                        if (emuiVersion == 1 && !HwApplication.isEmui3x()) {
                            contentLayout.setPadding(0, topPadding, 0, 0);
                        } else {
                            contentLayout.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        contentLayout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
                    }
                    dialogHolder.dialogCreated = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogView);
                    boolean locationEnabled = AppUtils.isLocationEnabled(activity);
                    builder.setNegativeButton(R.string.isw_forbid, dialogHolder.new ForbidClickListener(
                            locationManager, activity, horizontalPadding, topPadding));
                    if (locationEnabled) {
                        builder.setPositiveButton(R.string.usercenter_open,
                                dialogHolder.new OpenClickListener(locationManager, activity));
                    } else {
                        builder.setPositiveButton(R.string.usercenter_open,
                                dialogHolder.new OpenSettingsClickListener(locationManager, activity));
                    }
                    dialogHolder.dialog = builder.create();
                    dialogHolder.dialog.setOnKeyListener(new UpdateTask.DialogKeyListener(activity));
                    dialogHolder.dialog.setCanceledOnTouchOutside(false);
                    dialogHolder.dialog.show();
                }
            } else if (LocationManager.checkPermission(activity)
                    && !(activity instanceof ExternalCenterActivity)) {
                LocationPermissionUtil.init();
				if (LocationPermissionUtil.hasPermission(activity)) {
					privacyManager.startLocation(activity);
	            }
            } else if(PreferenceStore.get("showRootTips", true) &&
                    RootDetector.isRooted()) {
                showRootTipsDialog();
            } else {
                completeAgreement();
            }
        } else {
            // With the protocol dialog turned off and no ExternalCenterActivity as caller
            // (including a null activity), the flow goes straight to the root check and then
            // completion.
            PreferenceStore.put("firstShowProtocolDialog", false);
            if(PreferenceStore.get("showRootTips", true) &&
                    RootDetector.isRooted()) {
                showRootTipsDialog();
            } else {
                completeAgreement();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantPermissionsResults) {
        // The result is granted only if every entry equals PERMISSION_GRANTED, and the loop stops
        // at the first denial; for example {GRANTED, DENIED} gives false.
        boolean grantResult = true;
        for (int i = 0; i < grantPermissionsResults.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantPermissionsResults[i]) {
                grantResult = false;
                break;
            }
        }
        // An empty array would leave grantResult at its initial true, so it is passed on as false
        // explicitly; Android delivers empty arrays when a request is cancelled.
        if (0 < grantPermissionsResults.length) {
            onPermissionResult(grantResult, requestCode);
        } else {
            onPermissionResult(false, requestCode);
        }
    }

    public void onPermissionResult(boolean grantResult, int requestCode) {
        // Location starts only for request code 6 with every permission granted; subclasses may
        // override this to handle other codes.
        if (grantResult && 6 == requestCode) {
            privacyManager.startLocation(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (agreementHandler != null) {
            // Dropping pending messages keeps a queued agree or reject from calling finish or
            // completeAgreement after destruction.
            agreementHandler.removeCallbacksAndMessages(null);
        }

        if (protocolDialog != null) {
            protocolDialog.release();
        }
    }


    final void showRootTipsDialog() {
        // A new dialog is built unless the previous one is still showing, so a dismissed dialog is
        // replaced rather than shown again.
        if (rootTipsDialog == null || !rootTipsDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.isw_rootTips);
            builder.setPositiveButton(getResources().getText(R.string.isw_rootCtUse),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // completeAgreement calls finish, but finish does not return early, so
                            // the flag is still stored and the tip stays off on later runs.
                            completeAgreement();
                            PreferenceStore.put("showRootTips", false);
                        }
                    });
            builder.setNegativeButton(getResources().getText(R.string.isw_rootNeUse),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Declining leaves the app; an ExternalCenterActivity closes through
                            // its own releaseAndFinish instead of a plain finish.
                            if (BasePrivacyActivity.this instanceof ExternalCenterActivity) {
                                ((ExternalCenterActivity) BasePrivacyActivity.this).releaseAndFinish();
                            } else {
                                finish();
                            }
                        }
                    });
            // Cancelling with the back key is treated the same as declining.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    if (BasePrivacyActivity.this instanceof ExternalCenterActivity) {
                        ((ExternalCenterActivity) BasePrivacyActivity.this).releaseAndFinish();
                    } else {
                        finish();
                    }
                }
            });
            rootTipsDialog = builder.create();
            rootTipsDialog.show();
        }
    }
    
    public void completeAgreement() {
        // App info is initialised before cleanup and the launch of the target page, and finish
        // comes last so the launch happens from a live activity.
        initAppInfo();
        // The cleanup thread is not joined, so it may still be running after this activity
        // finishes.
        new CleanupThread().start();
        launchTargetPage();
        finish();
    }

    /**
     * Starts the privacy flow; once it completes, launchTargetPage opens the page this activity
     * was started for.
     */
    protected void checkPrivacy() {
        // Passes itself as the activity, so the ExternalCenterActivity branch is taken only when
        // the subclass is one.
        showPrivacyDialog(this);
    }

    /**
     * The page to open once the privacy flow has completed; the base opens none.
     */
    protected void launchTargetPage() {
    }
    
    // Static, so it holds no reference to the activity; the private constructor means only this
    // class creates it.
    static final class CleanupThread extends Thread {
        
        private CleanupThread() {
        }

        @Override
        public final void run() {
            CleanupUtil.clean();
        }
    }
    
    protected void initAppInfo() {
        HwApplication.initTid(true);
        HwApplication.initAppLog(HwApplication.getContext());
        
        // TextUtils.isEmpty treats null as empty too, so a missing or empty tid after init sets
        // the retry flag for a later attempt.
        if (TextUtils.isEmpty(HwApplication.getTid())) {
            // tid init failed, try it again later
            HwApplication.setNeedTryTidInit(true);
        }
        // Analytics start is reported when the module is installed and ready; otherwise it is
        // reported only if LocationPermissionUtil.hasPermission returns true.
        if (!ModuleChecker.isModuleInstalled(this, getPackageName()) || !ModuleChecker.isReady()) {
            LocationPermissionUtil.init();
            if (!LocationPermissionUtil.hasPermission((Context) this)) {
                return;
            }
        }

        AnalyticsUtil.reportStart(this);
    }
}
