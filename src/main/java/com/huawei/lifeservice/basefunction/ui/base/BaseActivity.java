/*
 * Base Activity for the app's screens. onCreate locks portrait orientation, calls
 * HwApplication.initTid once the phone-state permission is held or requests it with code 3,
 * finishes on an exitApp extra, and runs a throttled update check. setContentView builds a custom
 * action bar from isw_baseactivity_layout when emuiVersion is 0, and the title getter and setter
 * choose between that bar and ActionBarHelper by the same test. Back, home and finish all pass
 * through returnToHomepage, which reopens HWSYNewActivity once for the screen recorded in
 * onResume. onActivityResult routes account sign-in replies to AccountManager and
 * connection-resolution replies to ApiClientManager.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.SignInResult;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.homepage.HWSYNewActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.updatesdk.UpdateSdkAPI;

import huawei.android.widget.DensityUtil;

import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.ActionBarHelper;
import yedemo.AnalyticsUtil;
import yedemo.ApiClientManager;
import yedemo.AppUtils;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.PreferenceStore;
import yedemo.ResolutionState;
import yedemo.UpdateCallback;

/**
 * BaseActivity
 */
@SuppressLint({ "Registered", "InflateParams" })
public class BaseActivity extends FragmentActivity {

    /** actionBarHelper */
    private ActionBarHelper actionBarHelper;

    /** leftButton */
    protected TextView leftButton;

    /** rightButton */
    protected TextView rightButton;

    // Copied from HwApplication.isBackIndex() in onCreate; it must be true for onResume to record
    // this screen and for returnToHomepage to reopen the homepage.
    private boolean backIndex;

    protected boolean enabled = true;

    /**
     * emuiVersion
     */
    public int emuiVersion = 0;

    // Set only by setCustomView; while it is non-null, setContentView installs it instead of
    // inflating the default bar layout.
    private View customView = null;

    public boolean active = false;

    /**
     * Theme of the page's action bar: 1 and 2 are the dark title styles; 0, the default, is the
     * light one.
     */
    public int themeStyle = 0;

    /**
     * titleView
     */
    protected TextView titleView;

    @Override
    protected void onCreate(final Bundle arg0) {
       // Every subclass is locked to portrait, requested before super.onCreate runs.
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       super.onCreate(arg0);
        // For the homepage subclass with the phone-state permission already granted, a message
        // with what = 1 goes to its mainHandler now; when the permission is requested instead,
        // handlePermissionResult sends the same message after the reply, so the homepage receives
        // it on either path.
        if (this instanceof HWSYNewActivity) {
            if (LocationPermissionUtil.getInstance().hasPhoneStatePermission((Context) this)) {
                Logger.info("BaseActivity", "checkPhoneStatePermission is OK , go to getLocationPermission()");
                Handler handler = ((HWSYNewActivity) this).mainHandler;
                Message message = Message.obtain();
                message.what = 1;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        }
        // initTid(true) runs here only when the permission is already held; otherwise
        // READ_PHONE_STATE is requested with code 3, and handlePermissionResult calls
        // initTid(true) if it is granted.
        HwApplication.setNeedTryTidInit(false);
        if (LocationPermissionUtil.getInstance().hasPhoneStatePermission((Context) this)) {
            HwApplication.initTid(true);
        } else {
            Logger.info("BaseActivity", "checkPhoneStatePermission is not OK, go to requestPhoneStatePermission");
            LocationPermissionUtil.getInstance().requestPermissions(this, new String[] { "android.permission.READ_PHONE_STATE" },
                    3);
        }
        // An emuiVersion of 0 selects the custom title bar in setContentView, getTitleText and
        // setTitleText; any other value uses the system bar and ActionBarHelper.
        emuiVersion = HwApplication.getiEmUi();
        backIndex = HwApplication.isBackIndex();
        // Must exist before setContentView runs, since refreshActionBar and setTitleText skip
        // their work while it is null.
        actionBarHelper = new ActionBarHelper(this);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.emui_white));
        }
        boolean exitApp = false;
        // An exitApp extra of true finishes this activity; onCreate still runs to the end, but the
        // !exitApp test below skips the update check.
        if (null != this.getIntent()) {
            SafeIntent safeIntent = new SafeIntent(getIntent());
            exitApp = safeIntent.getBooleanExtra("exitApp", false);
            Logger.info("BaseActivity", "Exit App: " + exitApp);
            if (exitApp) {
                finish();
            }
        }
        // The update check runs only when online, and the homepage also gets locationChecked set.
        if (AppUtils.isNetworkConnected(this) && !exitApp) {
            Logger.info("BaseActivity", "Network is Available");
            checkUpdate();
            if (this instanceof HWSYNewActivity) {
                Logger.info("BaseActivity", "Homepage check update");
                ((HWSYNewActivity) this).locationChecked = true;
            }
        }
    }

    /**
     * checkUpdate
     */
    public final void checkUpdate() {
        // Checks only when the time since the stored "beforeTime" exceeds the interval
        // HwTools.parseUpdateInterval derives from the "checkUpdateAPPNew" string. With no stored
        // time the default of 0 makes the elapsed value the whole current epoch time in
        // milliseconds, so the check runs unless the parsed interval is larger. This method does
        // not write "beforeTime".
        if (System.currentTimeMillis() - PreferenceStore.getLong("beforeTime",(long) 0) > HwTools.parseUpdateInterval(PreferenceStore.getString("checkUpdateAPPNew", ""))) {
            Logger.info("BaseActivity", "update check");
            UpdateSdkAPI.checkClientOTAUpdate(this, new UpdateCallback(1,this), false, 0, false);
        }
    }

    /**
     * setContentView
     *
     * @param layoutResID Int
     */
    @Override
    public void setContentView(final int layoutResID) {
        // The custom bar is set up only when emuiVersion is 0 and an action bar exists; in every
        // case refreshActionBar runs before the layout is attached through super.setContentView.
        ActionBar actionBar = getActionBar();
        if (emuiVersion == 0 && actionBar != null) {
            if (customView == null) {
                // With no stored customView, the default bar layout is inflated again on each
                // call, and titleView, leftButton and rightButton are bound to the new views.
                ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                actionBar.setCustomView(((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.isw_baseactivity_layout, null), layout);

                actionBar.setDisplayShowTitleEnabled(false);
                // setDisplayOptions replaces all flags, so home-as-up has to be enabled after this call,
                // not before.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
                titleView = (TextView) actionBar.getCustomView().findViewById(R.id.hw_title);
                leftButton = (TextView) actionBar.getCustomView().findViewById(R.id.left_btn);
                rightButton = (TextView) actionBar.getCustomView().findViewById(R.id.right_btn);
                leftButton.setOnClickListener(new LeftButtonClickListener());
                rightButton.setOnClickListener(new RightButtonClickListener());
            } else {
                // A view given to setCustomView replaces the default bar; titleView and the
                // buttons are not re-bound here.
                actionBar.setCustomView(customView);
            }
        }
        refreshActionBar();
        super.setContentView(layoutResID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // success is true only if every entry is PERMISSION_GRANTED, e.g. [GRANTED, DENIED] gives
        // false; an empty array, as for an interrupted request, is passed on as failure.
        boolean success = true;
        for(int i = 0; i < grantResults.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                success =false;
                break;
            }
        }

        if(0 < grantResults.length) {
            handlePermissionResult(success, requestCode);
        }else {
            handlePermissionResult(false, requestCode);
        }
    }
    // Handles only request code 3, the phone-state request from onCreate. A grant calls
    // initTid(true) and reports the grant to AnalyticsUtil; the homepage gets its what = 1 message
    // whether or not the permission was granted.
    public void handlePermissionResult(boolean success,
                                       int requestCode){
        if (requestCode == 3) {
            if (success) {
                HwApplication.initTid(true);
                AnalyticsUtil.reportPermissionGranted(this);
            }
              if (this instanceof HWSYNewActivity) {

                Logger.info("BaseActivity", "onPermisionsResult about phone is coming\uff0candgo to getLocationPermission()");

                Handler handler = ((HWSYNewActivity) this).mainHandler;
                Message message = Message.obtain();
                message.what = 1;
                if (handler != null) {
                    handler.sendMessage(message);
                }

            }

        }

    }

  @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home/up finishes the activity, and finish() runs returnToHomepage first; the result of
        // super is still returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * RightButtonClickListener
     */
    final class RightButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View v) {
        }
    }

    /**
     * LeftButtonClickListener
     */
    final class LeftButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View v) {
        }
    }

    /**
     * setCustomView
     *
     * @param view view
     */
    public void setCustomView(final View view) {
        // Does nothing without an action bar, and customView then stays unchanged; unlike the
        // default bar built in setContentView, home-as-up is turned off here.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            customView = view;
        }
    }

    /**
     * getTitleText
     *
     * @return String
     */
    public final String getTitleText() {
        // Reads from the same place setTitleText writes: the action bar title when emuiVersion is
        // non-zero, titleView otherwise; returns "" when either is missing or holds no text.
        if (emuiVersion != 0) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null && null != actionBar.getTitle()) {
                return actionBar.getTitle().toString();
            }
        } else {
            if (titleView != null && null != titleView.getText()) {
                return titleView.getText().toString();
            }
        }
        return "";
    }

    /**
     * setTitleFromResource
     *
     * @param id int
     */
    public final void setTitleFromResource(final int id) {
        // getString throws Resources.NotFoundException for an id that is not a string resource.
        setTitleText(this.getString(id));
    }

    /**
     * Shows the string as the page's title.
     */
    protected void initTitle(final int id) {
        setTitleFromResource(id);
    }

    /**
     * Shows a short message.
     */
    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * setTitleText
     *
     * @param text String
     */
    public final void setTitleText(final String text) {
        // With a non-zero emuiVersion the text goes through ActionBarHelper, but only once its
        // titleHolder exists; with 0 it needs titleView, which setContentView binds. Until those
        // are ready the call does nothing.
        if (emuiVersion != 0) {
            if (actionBarHelper != null && actionBarHelper.titleHolder != null) {
                actionBarHelper.setTitle(text);
            }
        } else if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * refreshActionBar
     */
    protected void refreshActionBar() {
        // prepare is called before apply; both are skipped while there is no action bar or no
        // helper.
        if (getActionBar() != null && actionBarHelper != null) {
            actionBarHelper.prepare();
            actionBarHelper.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // State is flushed and the homepage reopened before the default back handling; if that
        // handling ends in finish(), returnToHomepage runs again but does nothing, because the
        // first call cleared the recorded activity name.
        AppUtils.flushState(this,0);
        returnToHomepage();
        super.onBackPressed();
    }

    /**
     * Called when the network state changes; changed is false when the state stayed the same.
     *
     * @param changed boolean
     * @param state int
     */
    public void onStateChanged(boolean changed, int state) {
    }

    /**
     * isNetworkAvailable
     *
     * @return boolean
     */
    public final boolean isNetworkAvailable() {
        // Returns false when the connectivity service is absent or when there is no active
        // network, or it is not available.
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // Gets the information for the currently active data network
            NetworkInfo network = cm.getActiveNetworkInfo();

            if (network != null && network.isAvailable()) {
                return true;
            }
        }
        return false;
    }


   @Override
    public void onSaveInstanceState(Bundle outState) {
       // Instance state is deliberately not saved.
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The same flushState(this, 0) call also runs in onStop and onBackPressed; here it comes
        // after super.onPause, and in onStop before super.onStop.
        AppUtils.flushState(this,0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // remember the first activity opened from an external source other than the homepage

        if (TextUtils.isEmpty(HwApplication.getExterNalActivity()) && backIndex && !TextUtils.isEmpty(HwApplication.getSource()) && !HwApplication.getSource().equals("homepage")) {
            // The simple class name stored here is what returnToHomepage compares against; a name
            // already recorded is not overwritten, so only the first qualifying screen counts.
            HwApplication.setExterNalActivity(getClass().getSimpleName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        AppUtils.flushState(this,0);
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public void finish() {
        // Every finish, including the home-button path, may reopen the homepage before this
        // activity closes.
        returnToHomepage();
        super.finish();
    }

    /**
     * return to previous HWSYNewActivity
     */
    private void returnToHomepage() {

        // Fires only for the screen recorded in onResume, while backIndex is true, and never when
        // the recorded name is HWSYNewActivity. It resets both HwApplication values first, so it
        // acts once. FLAG_ACTIVITY_CLEAR_TOP brings an existing HWSYNewActivity forward and closes
        // the activities above it in the task.
        if (this.getClass().getSimpleName().equals(HwApplication.getExterNalActivity()) && backIndex && !"HWSYNewActivity".equals(HwApplication.getExterNalActivity())) {
            HwApplication.setIsBackIndex(false);
            HwApplication.setExterNalActivity("");
            Intent intent = new Intent(this, HWSYNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Handles account sign-in and connection error resolution results.
     * @param resultCode int
     * @param data Intent
     * @param requestCode int
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 10002, 10003 and 10005 are account replies and return before the resolution switch
        // below; any other code falls through to it.
        super.onActivityResult(requestCode, resultCode, data);
        // Account sign-in results
        if (requestCode == 10002 ||
                requestCode == 10003 || requestCode == 10005) {
            AccountManager manager = AccountManager.getInstance();
            // On success for 10002 the homepage drops its pending account check and login is
            // retried; on failure the cached account, signInId, token and nickName are cleared
            // with the stored account, notifyFailure is called and onAuthFailure gets 2.
            if (requestCode == 10002) {
                if (resultCode == RESULT_OK) {
                    Logger.info("HwAccount", "Account--user login success");
                    if (this instanceof HWSYNewActivity) {
                        ((HWSYNewActivity)this).needAccountCheck = false;
                    }
                    manager.login(this, true);
                } else {
                    Logger.info("HwAccount", "Account--user login failed or not logged in");
                    manager.account = null;
                    manager.signInId = null;
                    manager.token = null;
                    manager.nickName = null;
                    AccountUtil.clearAccount();
                    manager.notifyFailure();
                    manager.onAuthFailure(2);
                }
            } else if (requestCode == 10003) {
                // For 10003, the sign-in result is read from the returned Intent and its id saved
                // only when it reports success; any other outcome only calls notifyFailure.
                if (resultCode == RESULT_OK) {
                    Logger.info("HwAccount", "Account--authorized by user");
                    SignInResult signResult = HuaweiId.HuaweiIdApi.getSignInResultFromIntent(data);
                    if (signResult.isSuccess()) {
                        Logger.info("HwAccount", "Account--authorization successed");
                        manager.saveSignIn(signResult.getSignInHuaweiId());
                    } else {
                        manager.notifyFailure();
                    }
                } else {
                    Logger.info("HwAccount", "Account--user is not authorized");
                    manager.notifyFailure();
                }
            } else if (requestCode == 10005) {
                // 10005 follows the 10002 pattern without touching the homepage, and passes 3 to
                // onAuthFailure.
                if (resultCode == RESULT_OK) {
                    manager.login(this, true);
                } else {
                    manager.account = null;
                    manager.signInId = null;
                    manager.token = null;
                    manager.nickName = null;
                    AccountUtil.clearAccount();
                    manager.notifyFailure();
                    manager.onAuthFailure(3);
                }
            }
            return;
        }

        int errorCode = 0;

        switch (requestCode) {
            case 10016:
                // resolving is reset before the result is inspected, so it is cleared whether the
                // resolution succeeded or not.
                ResolutionState.getInstance().resolving = false;
                if (requestCode == 10016) {
                    if (resultCode == RESULT_OK) {
                        SafeIntent safeIntent = new SafeIntent(data);
                        // The outcome code comes from the "intent.extra.RESULT" extra and defaults
                        // to 0 when absent, which takes the success branch.
                        errorCode = safeIntent.getIntExtra(
                                "intent.extra.RESULT", 0);
                        // Codes 0 and 8 both reconnect the client, but only when it is neither
                        // connecting nor connected, so a connection in progress is not restarted;
                        // 13 and other codes only log.
                        if (errorCode == 0) {
                            Logger.info(ResolutionState.TAG, "The error was successfully solved");
                            ApiClientManager apiClientManager = ApiClientManager.getInstance();
                            if (!apiClientManager.client.isConnecting() && !apiClientManager.client.isConnected()) {
                                apiClientManager.client.connect(null);
                            }
                        } else if (errorCode == 8) {
                            Logger.info(ResolutionState.TAG, "An internal error has occurred,please retry");
                            ApiClientManager apiClientManager = ApiClientManager.getInstance();
                            if (!apiClientManager.client.isConnecting() && !apiClientManager.client.isConnected()) {
                                apiClientManager.client.connect(null);
                            }
                        } else if (errorCode == 13) {
                            Logger.info(ResolutionState.TAG,
                                    "The resolution process was canceled by user");
                        } else {
                            Logger.info(ResolutionState.TAG, "unknown code");
                        }
                    } else {
                        Logger.info(ResolutionState.TAG, "Error occurred calling the solution");
                    }
                }
                break;
            default:
                break;
        }
    }

    protected final void adjustSearchFrameMargin() {
        // Applies from API 28, the first level above O_MR1. The platform's search_edit_frame id is
        // looked up by name and its bottom margin set to 4 dp converted to pixels; the current
        // layout must hold a search view whose edit frame is a LinearLayout with LinearLayout
        // layout params.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            int searchFrameId = getResources().getIdentifier("android:id/search_edit_frame", null, null);
            LinearLayout llSearchView = (LinearLayout) findViewById(searchFrameId);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llSearchView.getLayoutParams();
            params.bottomMargin = DensityUtil.dip2px(this, 4);
        }
    }
}
