/*
 * Hosts a two-page home screen: a custom pager holds a HomeFragment and a PersonCenterFragment,
 * switched from the bottom navigation bar, and getRealPosition mirrors page indexes in
 * right-to-left locales. onCreate wires the pager, system bars, a location listener, an account
 * listener and a push message receiver, then forwards a splash_fn or messageUrl extra to other
 * screens. Startup work runs as a chain on mainHandler, each case posting the next. Agreement
 * version results arrive on agreementHandler and the protocol dialog's answer on privacyHandler.
 * The activity reads and writes both fragments' fields directly, and onDestroy undoes the
 * registrations.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.controller.agreement.bean.VersionRes;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageMainResponseBean;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageRequestBean;
import com.huawei.lifeservice.basefunction.ui.homepage.view.HPViewPager;
import com.huawei.lifeservice.basefunction.ui.webview.FinalWebViewActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.updatesdk.UpdateSdkAPI;

import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AccountChangeListener;
import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.AdManager;
import yedemo.AgreementUtil;
import yedemo.AnalyticsUtil;
import yedemo.AppUtils;
import yedemo.AutoScrollHelper;
import yedemo.CardJumper;
import yedemo.CityRefreshTask;
import yedemo.CityStorage;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.DialogClickListener;
import yedemo.HeaderScrollListener;
import yedemo.HomeDataLoader;
import yedemo.HomeFragment;
import yedemo.HotSearchRequest;
import yedemo.LocationInfo;
import yedemo.LocationManager;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.LoginObserverUtil;
import yedemo.MapLauncher;
import yedemo.MessageStateUtil;
import yedemo.PersonCenterFragment;
import yedemo.PreferenceStore;
import yedemo.ProtocolDialog;
import yedemo.TaskExecutor;
import yedemo.UpdateTask;
import yedemo.UrlUtil;
import yedemo.AccountObserverUtil;
import yedemo.UserIdUtil;

/**
 * Implements the pager, header scroll and bottom-navigation callbacks itself. The HandlerLeak
 * suppression covers the anonymous Handler subclasses declared as fields below, each of which
 * keeps a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class HWSYNewActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, HeaderScrollListener, HwBottomNavigationView.BottomNavListener {
    /**
     * TAG
     */
    private static String TAG = "HWSYNewActivity";

    /**
     * viewPager
     */
    public HPViewPager viewPager;

    /**
     * pageChangeListeners
     */
    private ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners;

    /**
     * pageCount
     */
    private int pageCount = 2;

    /**
     * Logical index of the home page; a pager position must go through getRealPosition before it
     * is compared with this or with MESSAGE_INDEX.
     */
    private static final int MAIN_INDEX = 0;

    /**
     * Logical index of the person-center page, also used as the bottom-navigation item that
     * carries the unread-message dot; package-private so HWSYNewActivityRefreshTask can use it.
     */
    static final int MESSAGE_INDEX = 1;

    /**
     * onKeyDown
     * @param keyCode
     * keyCode
     * @param event
     * event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works as a double press: a press more than 2000 ms after the last stamped one only
        // shows a toast and stamps the time, and a press within 2000 ms exits. Example: presses at
        // t=0 and t=1500 ms exit; presses at t=0 and t=2500 ms show the toast twice.
        // lastBackPressTime starts at 0, so the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.hw_hp_exittext), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                // finish() runs first so its override can stop the location client before the
                // process is killed.
                Process.killProcess(Process.myPid());
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onCreate
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the pager gets its adapter and listener, because the page callbacks
        // iterate it without a null check and setCurrentItem below can already fire
        // onPageSelected.
        pageChangeListeners = new ArrayList<>();

        setContentView(R.layout.isw_hw_activity_shouye_nohw);

        viewPager = findViewById(R.id.viewPager);
        bottomNavigation = findViewById(R.id.rg_bottom_tab);
        // The item is checked before the listener is attached, so this initial check cannot reach
        // onBottomNavItemSelected.
        bottomNavigation.setItemChecked(MAIN_INDEX);
        bottomNavigation.setBottomNavListener(this);
        // A framework action bar, if the theme provides one, is hidden; navigation comes from the
        // bottom bar.
        final ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }

        // The adapter fills homeFragment and personFragment on this activity, both from getItem
        // and from instantiateItem after a restore.
        pagerAdapter = new HWSYNewActivity.HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(true);
        int layoutDirection = 0;
        // Below API 17 the locale direction is not queried, layoutDirection stays 0 and the pager
        // starts at position 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        }
        // Any direction other than RTL is folded to 0, so the non-zero test on the next line means
        // RTL only.
        layoutDirection = layoutDirection == View.LAYOUT_DIRECTION_RTL ? layoutDirection : 0;
        // With pageCount 2, RTL gives 2 - 1 - 0 = 1, so the home page sits at the last pager
        // position; otherwise position 0 is shown.
        viewPager.setCurrentItem(layoutDirection != 0 ? pageCount - 1 - MAIN_INDEX : layoutDirection);

        // On KitKat and later the tint manager is created only once; an existing statusBarTint is
        // reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarTint == null) {
                TranslucentStatusUtil.setTranslucentStatus(this, true);
                statusBarTint = new HiLivesSystemBarTintManager(this);
            }

            statusBarTint.mStatusBarTintTag = true;
            // Both edits to the tint view are guarded by mStatusTranslucentBar; when it is false
            // the view is left untouched.
            if (statusBarTint.mStatusTranslucentBar) {
                statusBarTint.mStatusBarTintView.setVisibility(View.VISIBLE);
            }
            if (statusBarTint.mStatusTranslucentBar) {
                statusBarTint.mStatusBarTintView.setBackgroundResource(R.color.transparent);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Any translucent-status flag is cleared and the window is told to draw its own system
            // bar backgrounds, which setStatusBarColor needs to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.emui_color_gray_1));
        }

        // The listener is added only when absent, so this activity's listener is not listed twice
        // on the instance from LocationManager.getInstance(); onDestroy removes it again.
        LocationManager locationManager = this.locationManager;
        LocationManager.LocationListener locationListener = this.locationListener;
        if (!locationManager.listeners.contains(locationListener)) {
            locationManager.listeners.add(locationListener);
        }

        AnalyticsUtil.onEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from Main");
        AnalyticsUtil.flush(this);

        AccountManager accountManager = AccountManager.getInstance();
        // accountListener is registered here and again in the CHECK_ACCOUNT step; onDestroy clears
        // the manager's whole listener list.
        accountManager.registerListener(accountListener);

        Intent intent = this.getIntent();
        if (intent != null) {
            SafeIntent safeIntent = new SafeIntent(intent);
            splashFn = safeIntent.getStringExtra("splash_fn");
            // A non-empty splash_fn is handed to CardJumper through a zero-delay post on the main
            // thread, so the jump runs after onCreate has returned rather than inside it.
            if (!TextUtils.isEmpty(splashFn)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // splashFn is read when the runnable runs, not when it was posted;
                        // onDestroy resets it to empty.
                        CardJumper.jump(HWSYNewActivity.this, splashFn, "HomePage");
                    }
                }, 0);
            }
        }

        AppUtils.initAppConfig();

        AccountManager.getInstance();
        if (!AccountManager.hasAccount(this)) {
            AppUtils.handleNoAccount();
        }

        // The receiver holds mainHandler; it is unregistered in onDestroy.
        messageReceiver = new HuaWeiPushManager.NewMessageReceiver(mainHandler);
        messageReceiver.register(this);

        // A non-empty messageUrl extra opens a web page: each single backslash becomes a slash, so
        // x\y turns into x/y, and the formatted URL is passed on as the url extra.
        String url = new SafeIntent(getIntent()).getStringExtra(HWSYNewActivity.MESSAGEURL);
        if (url != null && !url.equals("")) {
            Bundle bundle = new Bundle();
            String newUrl = url.replaceAll("\\\\", "/");
            bundle.putString("url", UrlUtil.formatUrl(newUrl));
            // A white-list result of zero or less stops here; since this is the last step of
            // onCreate, the early return only skips the web-view launch.
            if (MapLauncher.checkWhiteList(UrlUtil.formatUrl(newUrl)) <= 0) {
                Logger.info(HWSYNewActivity.TAG, "NC Message:White List Check Failed");
                return;
            }
            Intent startIntent = new Intent();
            bundle.putBoolean("isChangeTitle", true);
            bundle.putBoolean("showTitle", true);
            startIntent.putExtras(bundle);
            startIntent.setClass(this, FinalWebViewActivity.class);
            startActivity(startIntent);
        }
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // The location callback shows the city-change dialog only while this flag is true; it is
        // set false again in onDestroy.
        resumed = true;
        if (bottomNavigation != null) {
            // Unread state is re-read on every resume so the dot on the person-center item matches
            // the current state after returning from other screens.
            MessageStateUtil.getInstance();
            if (MessageStateUtil.hasUnreadMessage()) {
                bottomNavigation.notifyDotMessage(MESSAGE_INDEX, true);
            } else {
                bottomNavigation.notifyDotMessage(MESSAGE_INDEX, false);
            }
        }
        // Clears HwApplication's back-index flag and external-activity value each time this screen
        // resumes.
        HwApplication.setIsBackIndex(false);
        HwApplication.setExterNalActivity("");
    }

    @Override
    public final void handlePermissionResult(boolean isGranted, int requestCode) {
        // The base class handles the result first. A granted location request (code 6) starts
        // locating; a granted update request (code 5) lets the person-center fragment check for an
        // upgrade, if that fragment exists yet.
        super.handlePermissionResult(isGranted, requestCode);
        if (isGranted) {
            if (ACCESS_LOCATION_REQUEST == requestCode) {
                Logger.info(TAG, "location---onPermisionsResult about location is true, go to startLocation");
                locationManager.startLocation(this);
            } else if (ACCESS_UPDATE_PERMISSIONS_REQUEST == requestCode) {
                Logger.info(TAG, "app update---onPermisionsResult about ACCESS_UPDATE_PERMISSIONS_REQUEST");
                if (personFragment != null) {
                    Logger.info(TAG, "app update---onPermisionsResult checkUpgrade");
                    personFragment.checkUpgrade();
                }
            }
        } else {
            // A denied update request is dropped without logging; only a denied location request
            // is logged.
            if (ACCESS_LOCATION_REQUEST == requestCode) {
                Logger.info(TAG, "location---onPermisionsResult about location is false, can not go to startLocation");
            }
        }
    }

    private static final int ACCESS_LOCATION_REQUEST = 6;
    private static final int ACCESS_UPDATE_PERMISSIONS_REQUEST = 5;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set by getItem or by instantiateItem when the pager restores a fragment; it stays null until
     * the pager creates page 0, which is why most callers check it.
     */
    private HomeFragment homeFragment;
    /**
     * personFragment
     */
    PersonCenterFragment personFragment;

    /**
     * Package-private so HWSYNewActivityRefreshTask can set the message dot; it is non-null once
     * onCreate has run.
     */
    HwBottomNavigationView bottomNavigation;
    /**
     * cityName and cityId are filled from the located city's id-name string in the location
     * callback and reset to empty in onDestroy.
     */
    String cityName = "";
    String cityId = "";

    private static final String MESSAGEURL = "messageUrl";

    private float headerAlpha;

    private float headerAlphaMax;

    private HuaWeiPushManager.NewMessageReceiver messageReceiver;

    /**
     * Wall-clock time of the last back press that showed the exit toast.
     */
    private long lastBackPressTime;
    private HWSYNewActivity.HomePagerAdapter pagerAdapter;
    /**
     * Kept so that a location result arriving while this dialog is still showing does not open a
     * second one.
     */
    private AlertDialog cityChangeDialog;
    private boolean resumed = false;
    private HiLivesSystemBarTintManager statusBarTint;

    /**
     * Set when the user cancels the city-change dialog; the prompt then stays suppressed until
     * onDestroy resets it.
     */
    boolean cityTipShown = false;
    private UpdateTask updateTask;
    private ProtocolDialog protocolDialog;
    private AdManager adManager;

    /**
     * onCreate adds locationListener to this manager's listener list, onDestroy removes it, and
     * finish() stops its location client.
     */
    public LocationManager locationManager = LocationManager.getInstance();
    /**
     * Kept in a field so the jump posted in onCreate can read it later.
     */
    private String splashFn = "";
    /**
     * Dismissed in onDestroy when non-null.
     */
    private Dialog dialog = null;
    private Dialog pendingDialog = null;
    public boolean needRefresh = false;

    /**
     * locationListener
     */
    public LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onReceiveLocation(LocationInfo location) {
            Logger.info(TAG, "location onReceiveLocation");
            // Only a result with both latitude and longitude continues, and the city is then taken
            // from CityStorage's located-city string rather than from the coordinates; an empty
            // string ends the callback.
            if (!TextUtils.isEmpty(location.latitude)) {
                if (TextUtils.isEmpty(location.longitude)) {
                    return;
                }
                String city = CityStorage.getLocatedCity();
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                // The string is expected as id-name. Example: 12-Alpha gives cityId 12 and
                // cityName Alpha, and 12-Alpha-North still gives cityName Alpha because only the
                // first two parts are used. A value without a dash makes cityInfo[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] cityInfo = city.split("-");
                cityId = cityInfo[0];
                cityName = cityInfo[1];
                // The decision runs on the UI thread because it may show a dialog and touches the
                // home fragment's views; cityName is read when the runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the located city differs from the selected one: if the user picked
                        // the city by hand, ask before switching; otherwise switch straight away.
                        if (isCityChanged(cityName)) {
                            if (isUserSelectedCity()) {
                                // The dialog is offered only while it has not been cancelled and
                                // the activity has been resumed.
                                if (!cityTipShown && resumed && resumed) {
                                    String message = getResources().getString(R.string.hw_city_loction_dialog_message);
                                    if (!TextUtils.isEmpty(cityName)) {
                                        message = String.format(
                                                getResources().getString(R.string.hw_city_loction_dialog_message),
                                                cityName);
                                    }
                                    if (null != cityChangeDialog && cityChangeDialog.isShowing()) {
                                        Logger.info(TAG, "changeCityDialog is showing!");
                                    } else {
                                        cityChangeDialog = AppUtils.createAlertDialog(HWSYNewActivity.this,
                                                getResources().getString(R.string.hw_city_loction_dialog_title),
                                                message, null, false, true,
                                                getResources().getString(R.string.isw_cancel),
                                                getResources().getString(R.string.hw_switch),
                                                new DialogClickListener() {
                                            @Override
                                            public void cancelBtnClick(DialogInterface dialog) {
                                                // Cancel suppresses further prompts until onDestroy;
                                                // confirm hands off to switchCity without setting
                                                // cityTipShown, so a later differing result can
                                                // prompt again.
                                                dialog.dismiss();
                                                cityTipShown = true;
                                            }

                                            @Override
                                            public void confirmBtnClick(DialogInterface dialog) {
                                                dialog.dismiss();
                                                homeFragment.switchCity();
                                            }

                                            @Override
                                            public void onKeyClick(DialogInterface dialog, int keyCode,
                                                    KeyEvent event) {}
                                        });
                                        cityChangeDialog.show();
                                    }
                                }
                            } else {
                                homeFragment.switchCity();
                            }
                        }
                        // Runs whether or not the city changed, so the location state and view
                        // refresh on every result that passed the checks above.
                        if (homeFragment != null) {
                            homeFragment.refreshLocationState();
                            homeFragment.refreshLocationView();
                        }
                    }
                });
            }
        }
    };

    /**
     * onActivityResult stores true under userSelectedCity when it receives result code 103; false
     * when nothing was stored.
     */
    private static boolean isUserSelectedCity() {
        return PreferenceStore.getBoolean("userSelectedCity", false);
    }

    /**
     * Compares against the name part of the selected-city id-name string and returns false for an
     * empty current name. Example: selected 12-Alpha with current Beta gives true, current Alpha
     * gives false. A selected value without a dash makes cityInfo[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean isCityChanged(String currentCity) {
        String city = CityStorage.getSelectedCity();
        String[] cityInfo = city.split("-");
        String name = cityInfo[1];
        return !TextUtils.isEmpty(currentCity) && !currentCity.equals(name);
    }

    /**
     * setHeaderOffset
     * @param isTransparent
     * isTransparent
     */
    @Override
    public final void setHeaderOffset(boolean isTransparent) {
        // Only records the header opacity target: 0 for a transparent header, 1 otherwise;
        // headerAlphaMax is 1 after every call.
        if (isTransparent) {
            headerAlpha = 0f;
        } else {
            headerAlpha = 1f;
        }
        headerAlphaMax = 1f;
    }

    /**
     * onBottomNavItemSelected
     * @param menuItem
     * menuItem
     * @param position
     * position
     */
    @Override
    public void onBottomNavItemSelected(MenuItem menuItem, int position) {
        // Bottom-nav positions are logical indexes and go through getRealPosition before reaching
        // the pager; passing false skips the smooth-scroll animation. Example in RTL: tapping item
        // 0 selects pager position 1. Other positions are ignored.
        Logger.info(TAG, "bottomNavigation--setCurrentItem position = " + position);
        if (position == 0) {
            viewPager.setCurrentItem(getRealPosition(0), false);
        } else if (position == MESSAGE_INDEX) {
            viewPager.setCurrentItem(getRealPosition(1), false);
        }
    }

    @Override
    public void onBottomNavItemReselected(MenuItem menuItem, int position) {
        // Reselecting the home item calls smoothScrollTo(0, 0) on the home fragment's scrollView;
        // reselecting any other item does nothing.
        if (position == 0) {
            if (homeFragment != null) {
                homeFragment.scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void onBottomNavItemUnselected(MenuItem menuItem, int position) {}

    @Override
    public void finish() {
        // super.finish() runs first; the location client is then stopped behind a chain of null
        // checks. The double-back exit reaches this before killing the process.
        super.finish();
        if (locationManager != null) {
            if (locationManager.locationService != null) {
                if (locationManager.locationService.client != null) {
                    locationManager.locationService.client.stop();
                }
            }
        }
    }

    /**
     * onActivityResult
     * @param requestCode
     * requestCode
     * @param resultCode
     * resultCode
     * @param data data
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // For result code 103 the userSelectedCity preference is stored before the null check, so
        // it is set even when no data comes back; the params extra is then parsed as JSON.
        if (resultCode == 103) {
            PreferenceStore.putBoolean("userSelectedCity", true);
            // Returning here also skips the request-code checks below and super.onActivityResult.
            if (data == null) {
                return;
            }
            String result = new SafeIntent(data).getStringExtra("params");
            try {
                // Malformed JSON lands in the catch below and is only logged.
                JSONObject jsonParams = new JSONObject(result);
                if (homeFragment != null) {
                    HomeFragment fragment = homeFragment;
                    String selectedCity = jsonParams.optString("cityname");
                    jsonParams.optString("cityid");
                    // Only a non-empty city name with a bound city label triggers a reload: the
                    // label is set, the content is cleared and the home content is requested
                    // again.
                    if (fragment.cityTextView != null && !TextUtils.isEmpty(selectedCity)
                            && !selectedCity.equals("")) {
                        fragment.cityTextView.setText(selectedCity);
                        fragment.clearContent();
                        HomeDataLoader loader = fragment.dataLoader;
                        // The last path segment is the stored hwhp_tsVersion, 0 when unset; with a
                        // stored 7 the path ends in /7.
                        String contentUrl = new StringBuilder("https://api.service.example/portal/newcontent")
                                .append(File.separator).append(PreferenceStore.getString("hwhp_tsVersion", "0"))
                                .toString();
                        HomePageRequestBean requestBean = fragment.requestBean;
                        HomePageMainResponseBean responseBean = fragment.responseBean;
                        // The request is skipped when the loader has no callback yet.
                        if (loader.callback != null) {
                            loader.requester.request(contentUrl, requestBean, loader, responseBean);
                        }
                        // The city refresh runs 50 ms later on the fragment's own handler, after
                        // this method has returned.
                        fragment.handler.postDelayed(new CityRefreshTask(fragment), 50L);
                        if (fragment.cityTipView != null && null != fragment.cityTipView.getTag()
                                && !((String) fragment.cityTipView.getTag()).equals(fragment.cityTextView.getText())) {
                            fragment.cityTipView.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.info(HWSYNewActivity.TAG, "onActivityResult --JSONException");
            }
        }

        //location service
        if (requestCode == 10086 && LocationManager.isLocationAvailable(this)) {
            // For request 10086, once location is available, the permission check is posted to
            // mainHandler so it runs after this method returns; locating starts only if
            // checkPermissions returns true for fine and coarse location.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LocationPermissionUtil.getInstance();
                    if (LocationPermissionUtil.checkPermissions(HWSYNewActivity.this,
                            new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"}, ACCESS_LOCATION_REQUEST)) {
                        locationManager.startLocation(HWSYNewActivity.this);
                    }
                }
            });
        }

        //system location btn
        if (requestCode == 10087) {
            // For request 10087 the warning header in the activity layout is hidden when location
            // is available, otherwise AppUtils shows it.
            RelativeLayout locHead = findViewById(R.id.loc_hw_warning_head);
            if (locHead == null) {
                // A missing header view returns early, which also skips the later check and
                // super.onActivityResult.
                return;
            }
            if (LocationManager.isLocationAvailable(this)) {
                locHead.setVisibility(View.GONE);
            } else {
                AppUtils.showLocationWarning(locHead, this);
            }
        }

        // Result of the settings screen opened by showLocationSettingDialog: with system location
        // on, locating starts once requestLocationPermission returns true; with it off, the home
        // fragment's warning header is made visible.
        if (requestCode == SETSYSTEMLOCATIONCODE) {
            if (AppUtils.isSystemLocationOpened(this)) {
                LocationPermissionUtil.getInstance();
                Logger.info(TAG, "location onActivityResult----requestCode = SETSYSTEMLOCATIONCODE,and is opened");
                if (LocationPermissionUtil.requestLocationPermission(this)) {
                    Logger.info(TAG, "location onActivityResult----requestLocationPermission,and is permission, go to startLocation");
                    locationManager.startLocation(this);
                }
            } else {
                Logger.info(TAG, "location onActivityResult----requestCode = SETSYSTEMLOCATIONCODE,but is not opened");
                if (homeFragment != null) {
                    Logger.info("HWHomePageFragment", "location setSystemLocationTip");
                    // Looks the header up in the fragment's rootView, unlike the 10087 branch,
                    // which searches the activity layout.
                    View locTip = (RelativeLayout) homeFragment.rootView.findViewById(R.id.loc_hw_warning_head);
                    if (locTip != null) {
                        locTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Reached for every request code unless one of the early returns above fired.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * refreshActionBar
     */
    @Override
    public final void refreshActionBar() {
        final ActionBar ab = getActionBar();
        // Switches a framework action bar, if there is one, to tab mode with the home icon and
        // title hidden.
        if (ab != null) {
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);

            ab.newTab().setText(getResources().getString(R.string.isw_homepagenew));
            ab.newTab().setText(getResources().getString(R.string.isw_homepage_mine));
        }
    }

    /**
     * onPageScrollStateChanged
     * @param state
     * state
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Forwards the event to every listener in pageChangeListeners, in list order.
        for (int i = 0, n = pageChangeListeners.size(); i < n; i++) {
            pageChangeListeners.get(i).onPageScrollStateChanged(state);
        }

        // On each scroll-state change the home fragment's auto-scroll is re-enabled and its task
        // rescheduled 5000 ms out; removing the pending task first keeps at most one queued from
        // this path.
        if (homeFragment != null && homeFragment.autoScrollHelper != null) {
            AutoScrollHelper autoScrollHelper = homeFragment.autoScrollHelper;
            autoScrollHelper.autoScrollEnabled = true;
            autoScrollHelper.handler.removeCallbacks(autoScrollHelper.scrollTask);
            autoScrollHelper.handler.postDelayed(autoScrollHelper.scrollTask, 5000L);
        }
    }

    /**
     * onPageScrolled
     * @param arg0
     * arg0
     * @param arg1
     * arg1
     * @param arg2
     * arg2
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        for (int i = 0, n = pageChangeListeners.size(); i < n; i++) {
            pageChangeListeners.get(i).onPageScrolled(arg0, arg1, arg2);
        }

        // While the pager moves, auto-scroll is disabled and its pending task removed;
        // onPageScrollStateChanged restarts the 5000 ms countdown afterwards.
        if (homeFragment != null && homeFragment.autoScrollHelper != null) {
            AutoScrollHelper autoScrollHelper = homeFragment.autoScrollHelper;
            autoScrollHelper.autoScrollEnabled = false;
            autoScrollHelper.handler.removeCallbacks(autoScrollHelper.scrollTask);
        }
    }

    /**
     * onPageSelected
     * @param position
     * position
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0, n = pageChangeListeners.size(); i < n; i++) {
            pageChangeListeners.get(i).onPageSelected(position);
        }

        // position is the pager position, mirrored in RTL. The message dot is refreshed and the
        // status bar tint is made fully opaque, since alpha 255 is 100 percent.
        if (getRealPosition(position) == MESSAGE_INDEX) {
            MessageStateUtil.getInstance();
            if (MessageStateUtil.hasUnreadMessage()) {
                bottomNavigation.notifyDotMessage(MESSAGE_INDEX, true);
            } else {
                bottomNavigation.notifyDotMessage(MESSAGE_INDEX, false);
            }
            // statusBarTint is only created on KitKat and later, so it can be null here; the tint
            // view is recoloured only for a translucent bar.
            if (statusBarTint != null) {
                if (statusBarTint.mStatusTranslucentBar) {
                    statusBarTint.mStatusBarTintView.setBackgroundResource(R.color.isw_actionbar_icon_color);
                }
                if (statusBarTint.mStatusTranslucentBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    statusBarTint.mStatusBarTintView.getBackground().setAlpha(255);
                }
            }
        }
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // Analytics are flushed before super.onDestroy; then every handler queue is emptied so no
        // queued startup step, agreement result or posted runnable runs against the destroyed
        // activity.
        AnalyticsUtil.flush(this);
        super.onDestroy();
        if (agreementHandler != null) {
            agreementHandler.removeCallbacksAndMessages(null);
        }
        if (privacyHandler != null) {
            privacyHandler.removeCallbacksAndMessages(null);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        resumed = false;
        // Removes this activity's listener from the manager so later location results no longer
        // reach it.
        if (locationManager.listeners.contains(locationListener)) {
            locationManager.listeners.remove(locationListener);
        }
        cityName = "";
        cityId = "";
        cityTipShown = false;
        HwApplication.setbActiveCommon(false);
        // Drops every account and login observer and clears the account manager's listener list,
        // which removes all listeners in it, not only accountListener.
        AccountObserverUtil.getInstance();
        AccountObserverUtil.unregisterAll();
        LoginObserverUtil.getInstance();
        LoginObserverUtil.unregisterAll();
        Logger.info(TAG, "unRegisterAllAccountObserver");
        final AccountManager accountManager = AccountManager.getInstance();
        accountManager.listeners.clear();
        splashFn = "";
        // showHwProtocolDialog defaults to true and processUnsignedAgreememnt sets it to true, so
        // unless false has been stored, destroying the activity kills the process and the cleanup
        // below may not run.
        if (PreferenceStore.getBoolean("showHwProtocolDialog", true)) {
            //Before agreement confirmation, exit the application
            Process.killProcess(Process.myPid());
        }

        // Sets isCancelled on the AdManager created in the CREATE_AD_DIR step.
        if (adManager != null) {
            adManager.isCancelled = true;
        }
        if (null != messageReceiver) {
            messageReceiver.unregister();
        }
        if (null != updateTask) {
            if (updateTask.task != null) {
                updateTask.task.cancel();
            }
        }
        UpdateSdkAPI.releaseCallBack();
        if (null != protocolDialog) {
            protocolDialog.release();
        }
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * SETSYSTEMLOCATIONCODE
     */
    private static final int SETSYSTEMLOCATIONCODE = 10088;

    /**
     * Held in a field because both button listeners dismiss the dialog through it.
     */
    private AlertDialog locationDialog;

    /**
     * showLocationSettingDialog
     */
    public final void showLocationSettingDialog() {
        // Builds the dialog that offers to open the system location settings; cancel reveals the
        // home fragment's location warning header, the positive button opens settings for
        // SETSYSTEMLOCATIONCODE (10088), handled in onActivityResult.
        String message = getString(R.string.isw_setting_location_msg);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.usercenter_dialog_info);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.isw_cancel),
                new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // locationDialog is assigned below before show(), so it is non-null when a button
                // is pressed.
                locationDialog.dismiss();
                if (homeFragment != null) {
                    Logger.info("HWHomePageFragment", "location setSystemLocationTip");
                    View locTip = (RelativeLayout) homeFragment.rootView.findViewById(R.id.loc_hw_warning_head);
                    if (locTip != null) {
                        locTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.menutext),
                new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent mIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is started before this dialog is dismissed; its result
                // returns to onActivityResult.
                startActivityForResult(mIntent, SETSYSTEMLOCATIONCODE);
                locationDialog.dismiss();
            }
        });
        locationDialog = builder.create();
        // A touch outside does not dismiss the dialog, while the back key still can, in which case
        // neither button's action runs.
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.show();
    }

    /**
     * isNeedReCheckAccount
     */
    public boolean needAccountCheck = true;

    /**
     * Set by BaseActivity once the home page has checked for an update on a connected network.
     */
    public boolean locationChecked = false;

    /**
     * onRestart
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // When needAccountCheck is false, it is set back to true and only a re-check posted 3000
        // ms later runs, so the next restart takes the immediate checkAccountState path again.
        if (!needAccountCheck) {
            needAccountCheck = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final AccountManager accountManager = AccountManager.getInstance();
                    accountManager.recheckAccount(HWSYNewActivity.this, true);
                }
            }, 3000L);
            return;
        }

        final AccountManager accountManager = AccountManager.getInstance();
        accountManager.checkAccountState(this);
    }

    /**
     * refreshUserInfo
     */
    private void refreshUserInfo() {
        // Returns without work when the person-center page has not been created; account events
        // can arrive before the pager or the REFRESH_PERSON_FRAGMENT step creates it.
        if (personFragment == null) {
            return;
        }
        PersonCenterFragment fragment = personFragment;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Logger.error("HWPersonCenter", "activity is null, can't initUserInfo!");
            return;
        }
        // getActivity() is null after the fragment detaches, hence the check above; runOnUiThread
        // runs the task at once on the UI thread and posts it from any other thread.
        activity.runOnUiThread(fragment.new InitUserInfoTask((byte) 0));
    }

    /**
     * onLoginFailed
     */
    private void onLoginFailed() {
        if (null == personFragment) {
            Logger.error(TAG, "fragment is null, when login failed!");
            return;
        }
        PersonCenterFragment fragment = personFragment;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Logger.error("HWPersonCenter", "activity is null, can't initUserInfo!");
            return;
        }
        // Queues ClearUserInfoTask instead of InitUserInfoTask; account changes 7 and 9 both end
        // here.
        activity.runOnUiThread(fragment.new ClearUserInfoTask((byte) 0));
    }

    private void updatePhoto() {
        if (personFragment == null) {
            Logger.error(TAG, "fragment is null, when update photo!");
            return;
        }
        PersonCenterFragment fragment = personFragment;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Logger.error("HWPersonCenter", "activity is null, can't initUserInfo!");
            return;
        }
        // Reached for account change 6; queues the fragment's photo update on the UI thread.
        activity.runOnUiThread(fragment.new UpdatePhotoTask((byte) 0));
    }

    private void onAccountLoginFail() {
        if (personFragment == null) {
            Logger.error(TAG, "fragment is null, when login failed!");
            return;
        }
        PersonCenterFragment fragment = personFragment;
        // An added fragment has a host, so getActivity() is dereferenced without a null check.
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(fragment.new LoginFailTask((byte) 0));
            return;
        }
        Logger.error("HWPersonCenter", "activity is not add when process login-fail!");
    }

    private void onAccountLogin() {
        // Refreshes user info, then asks for push messages once: pushRequested is shared with
        // onAccountLogout and onCloudSyncSuccess, so whichever runs first makes the only request.
        refreshUserInfo();
        //get push message
        if (!pushRequested) {
            Logger.info(TAG, "Message----isAccountHasLogin() requestPushMessage");
            pushRequested = true;
            HuaWeiPushManager.requestPushMessage(this, mainHandler);
        }
    }

    private void onAccountLogout() {
        onLoginFailed();
        //get push message
        if (!pushRequested) {
            Logger.info(TAG, "Message----isAccountLogout() requestPushMessage");
            pushRequested = true;
            HuaWeiPushManager.requestPushMessage(this, mainHandler);
        }
    }

    private void onCloudSyncSuccess() {
        Logger.info(TAG, "coalition login successful!");
        // Unlike the other two paths, push messages are requested here only when the person-center
        // page exists.
        if (personFragment != null && !pushRequested) {
            Logger.info(TAG, "Message----isAccountLoginOk() requestPushMessage");
            pushRequested = true;
            HuaWeiPushManager.requestPushMessage(this, mainHandler);
        }
    }


    /**
     * Starts false and is never reset in this class, so account events request push messages at
     * most once per activity instance.
     */
    private boolean pushRequested;

    /**
     * refreshPersonFragment
     */
    private static final int REFRESH_PERSON_FRAGMENT = 2;

    /**
     * ACCOUNT_CHECK_DELAY
     */
    private static final long ACCOUNT_CHECK_DELAY = 800L;

    /**
     * REFRESH_HISEARCH
     */
    public static final int REFRESH_HISEARCH = 6;

    /**
     * setSystemLocationTip
     */
    private static final int SET_SYSTEM_LOCATION_TIP = 1;

    /**
     * loadAgreementMsg
     */
    private static final int LOAD_AGREEMENT_MSG = 3;
    /**
     * checkAccount
     */
    private static final int CHECK_ACCOUNT = 4;
    /**
     * createAdDir
     */
    private static final int CREATE_AD_DIR = 5;
    /**
     * REFRESH_MESSAGE_STATE
     */
    private static final int REFRESH_MESSAGE_STATE = 1003;

    /**
     * SHOW_PUSH_NOTIFICATION
     */
    private static final int SHOW_PUSH_NOTIFICATION = 1006;

    /**
     * CALL_PROVIDER
     */
    private static final int CALL_PROVIDER = 102;

    /**
     * mainHandler
     */
    public Handler mainHandler = new Handler() {
        /**
         * handleMessage
         * @param msg
         * msg
         */
        @Override
        public void handleMessage(Message msg) {
            // Startup steps chain: LOAD_AGREEMENT_MSG sends REFRESH_PERSON_FRAGMENT at once, which
            // sends CHECK_ACCOUNT after 500 ms, then CREATE_AD_DIR after 800 ms, then
            // REFRESH_HISEARCH after 800 ms, so hot search starts about 2100 ms after the
            // person-page step. Each what value is distinct; the other cases react to single
            // events.
            switch (msg.what) {
                case SET_SYSTEM_LOCATION_TIP:
                    if (!AppUtils.isSystemLocationOpened(HWSYNewActivity.this)) {
                        Logger.info(TAG, "location SystemLocation is not permission, go to setting");
                        showLocationSettingDialog();
                    } else {
                        LocationPermissionUtil.getInstance();
                        Logger.info(TAG, "location onActivityResult----requestCode = SETSYSTEMLOCATIONCODE,and is opened");
                        if (LocationPermissionUtil.checkPermissions(HWSYNewActivity.this,
                                new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"}, ACCESS_LOCATION_REQUEST)) {
                            Logger.info(TAG, "location LocationPermission is OK, go to startLocation");
                            locationManager.startLocation(HWSYNewActivity.this);
                        }
                    }
                    break;
                case REFRESH_PERSON_FRAGMENT:
                    // Creates the person page here when the pager has not, initialising push on
                    // the application as getItem would; whichever creates the fragment first does
                    // that once.
                    if (personFragment == null) {
                        personFragment = new PersonCenterFragment();
                        fragments.add(personFragment);
                        HuaWeiPushManager.init(HWSYNewActivity.this.getApplication());
                    }
                    pagerAdapter.notifyDataSetChanged();
                    Message message = Message.obtain();
                    message.what = CHECK_ACCOUNT;
                    mainHandler.sendMessageDelayed(message, 500L);
                    break;
                case LOAD_AGREEMENT_MSG:
                    // The agreement version query is skipped when isSignAgreementThisTime is set;
                    // the chain continues either way.
                    if (!PreferenceStore.getBoolean("isSignAgreementThisTime", false)) {
                        AgreementUtil.queryAgreementVersion(agreementHandler);
                    }
                    Message redundantMsg = Message.obtain();
                    redundantMsg.what = REFRESH_PERSON_FRAGMENT;
                    mainHandler.sendMessage(redundantMsg);
                    break;
                case CHECK_ACCOUNT:
                    AccountManager.getInstance().registerListener(accountListener);
                    AccountManager.getInstance().checkAccountState(HWSYNewActivity.this);
                    Message checkAccountMsg = Message.obtain();
                    checkAccountMsg.what = CREATE_AD_DIR;
                    // ACCOUNT_CHECK_DELAY (800 ms) also spaces the later hot-search step.
                    mainHandler.sendMessageDelayed(checkAccountMsg, ACCOUNT_CHECK_DELAY);
                    break;
                case CREATE_AD_DIR:
                    // The directory is the data dir plus /ad/; mkdir creates only the last level,
                    // and on failure the error is logged and ads are loaded anyway.
                    File adDir = new File(new StringBuilder().append(PreferenceStore.getDataDir()).append("/ad/").toString());
                    if (!adDir.exists() && !adDir.mkdir()) {
                        Logger.error("HomePageInterface", "mkdir failed !");
                    }
                    AdManager adTask = new AdManager();
                    adTask.loadAd(HWSYNewActivity.this);
                    // Stored so onDestroy can set isCancelled on it.
                    adManager = adTask;
                    Message message1 = Message.obtain();
                    message1.what = REFRESH_HISEARCH;
                    mainHandler.sendMessageDelayed(message1, ACCOUNT_CHECK_DELAY);
                    break;
                case REFRESH_HISEARCH:
                    new HotSearchRequest();
                    HotSearchRequest.HotSearchCallback hotSearchCallback = new HotSearchRequest.HotSearchCallback() {
                        @Override
                        public void onResult(int resultCode, String result) {
                            // Only result code 200 with non-empty text updates the in-memory hot
                            // search data and the hotSearch preference; anything else keeps the
                            // previous values.
                            if (resultCode == 200 && !TextUtils.isEmpty(result)) {
                                HwApplication.sethotSearchData(result);
                                PreferenceStore.putString("hotSearch", result);
                            }
                        }
                    };

                    // The request is handed to TaskExecutor rather than run inline on this
                    // handler.
                    TaskExecutor.execute(new HotSearchRequest.HotSearchWrapper(hotSearchCallback, (byte) 0));
                    break;
                case SHOW_PUSH_NOTIFICATION:
                    Logger.info(TAG, "Message----handleMessage what = HuaWeiPushManager.SHOW_PUSH_NOTIFICATION");
                    // msg.obj must be a List here; any other type throws ClassCastException.
                    List msgList = (List) msg.obj;
                    HuaWeiPushManager.showPushNotification(HWSYNewActivity.this.getApplication(), msgList);
                    break;
                case CALL_PROVIDER:
                    // msg.obj must be the short token String; mainHandler is passed along with it.
                    String shortToken = (String) msg.obj;
                    HuaWeiPushManager.callProvider(HWSYNewActivity.this, mainHandler, shortToken);
                    break;
                case REFRESH_MESSAGE_STATE:
                    Logger.info(TAG, "Message----handleMessage what = HuaWeiPushManager.REFRESH_MESSAGE_STATE");
                    MessageStateUtil.getInstance();
                    // With unread messages the person page also refreshes its message state; with
                    // none, only the dot is cleared.
                    if (MessageStateUtil.hasUnreadMessage()) {
                        bottomNavigation.notifyDotMessage(MESSAGE_INDEX, true);
                        if (null != personFragment) {
                            personFragment.refreshMessageState();
                        }
                    } else {
                        bottomNavigation.notifyDotMessage(MESSAGE_INDEX, false);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registered in onCreate and in the CHECK_ACCOUNT step; its accountChange maps numeric change
     * codes to the helpers above.
     */
    private AccountChangeListener accountListener = new AccountChangeHandler();

    /**
     * AccountChangeHandler
     */
    final class AccountChangeHandler implements AccountChangeListener {

        /**
         * accountChange
         * @param change
         * change
         */
        @Override
        public void accountChange(int change) {
            Logger.info(TAG, "accountChange change: " + change);
            // Codes 4 and 8 both refresh user info, 7 and 9 both clear it (7 also requests push
            // messages), 2 only logs, and unknown codes are ignored.
            switch (change) {
                case 1:
                    onAccountLogin();
                    break;
                case 2:
                    Logger.info(TAG, "user cancel login!");
                    break;
                case 3:
                    onAccountLoginFail();
                    break;
                case 4:
                    refreshUserInfo();
                    break;
                case 5:
                    onCloudSyncSuccess();
                    break;
                case 6:
                    updatePhoto();
                    break;
                case 7:
                    onAccountLogout();
                    break;
                case 8:
                    refreshUserInfo();
                    break;
                case 9:
                    onLoginFailed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * agreementHandler
     */
    @SuppressLint("HandlerLeak")
    Handler agreementHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Passed to AgreementUtil calls: what 12 goes straight to processUnsignedAgreememnt,
            // what 11 compares returned versions with the stored signed ones.
            switch (msg.what) {
                case 12:
                    Logger.info(TAG, "Need sign agreement");
                    processUnsignedAgreememnt();
                    break;
                case 11:
                    // Versions default to the stored ones, so a msg.obj that is not a VersionRes
                    // counts as unchanged. Example: stored 3/5 with returned 3/6 gives isUpdated
                    // true; returned 3/5 writes the same values back and, when logged in, queries
                    // the sign record.
                    long lastProtocolVersion = PreferenceStore.getLong("protocolSignedVersion", (long) 0);
                    long lastPrivacyVersion = PreferenceStore.getLong("privacySignedVersion", (long) 0);
                    protocolVersion = lastProtocolVersion;
                    privacyVersion = lastPrivacyVersion;
                    if (msg.obj instanceof VersionRes) {
                        VersionRes versionRes = (VersionRes) msg.obj;
                        protocolVersion = versionRes.getProtocolVersion();
                        privacyVersion = versionRes.getPrivacyVersion();
                    }
                    boolean isUpdated = ((lastProtocolVersion != protocolVersion)
                            || (lastPrivacyVersion != privacyVersion));
                    Logger.info(TAG, "Protocol is Update: " + isUpdated);
                    if (isUpdated) {
                        // When versions changed but isShowProtocolDialogNow is already set,
                        // nothing happens here; processUnsignedAgreememnt tests the same flag
                        // again.
                        if (!PreferenceStore.getBoolean("isShowProtocolDialogNow", false)) {
                            processUnsignedAgreememnt();
                        }
                    } else {
                        PreferenceStore.putLong("protocolSignedVersion", protocolVersion);
                        PreferenceStore.putLong("privacySignedVersion", privacyVersion);
                        if (AccountUtil.isLogin()) {
                            AgreementUtil.querySignRecord(agreementHandler);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * protocolVersion
     */
    private long protocolVersion;
    /**
     * privacyVersion
     */
    private long privacyVersion;

    /**
     * privacyHandler
     */
    @SuppressLint("HandlerLeak")
    Handler privacyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives the protocol dialog's answer: what 1 stores the pending versions as signed
            // and, when logged in, per user and calls signAgreement with true; what 2 calls
            // signAgreement with false when logged in and finishes the activity.
            switch (msg.what) {
                case 1:
                    Logger.info(TAG, "Agree user privacy");
                    PreferenceStore.putLong("protocolSignedVersion", protocolVersion);
                    PreferenceStore.putLong("privacySignedVersion", privacyVersion);
                    // One timestamp is written both to lastCheckVersionTime and to the user's
                    // lastCheckSignedRecordTime key.
                    long currentTime = System.currentTimeMillis();
                    PreferenceStore.putLong("lastCheckVersionTime", currentTime);
                    if (AccountUtil.isLogin()) {
                        // The stored account string is decrypted only when non-empty; the user id
                        // taken from it prefixes the per-user keys. Example: user id u1 gives
                        // u1_protocolComfirmSignedVersion and u1_privacyComfirmSignedVersion.
                        String accountInfo = PreferenceStore.getString("IndividualCenter-Account", "");
                        if (!TextUtils.isEmpty(accountInfo)) {
                            CipherKeyProvider.getInstance();
                            accountInfo = CipherUtils.decrypt(accountInfo, CipherKeyProvider.getKey());
                        }
                        String userId = UserIdUtil.getUserId(accountInfo);
                        String protocolRecordedKey = userId + "_protocolComfirmSignedVersion";
                        PreferenceStore.putLong(protocolRecordedKey, protocolVersion);
                        String privacyRecordedKey = userId + "_privacyComfirmSignedVersion";
                        PreferenceStore.putLong(privacyRecordedKey, privacyVersion);
                        String dateRecordedKey = userId + "_lastCheckSignedRecordTime";
                        PreferenceStore.putLong(dateRecordedKey, currentTime);
                        AgreementUtil.signAgreement(agreementHandler, true);
                    }
                    break;
                case 2:
                    Logger.info(TAG, "Reject user privacy");
                    if (AccountUtil.isLogin()) {
                        AgreementUtil.signAgreement(agreementHandler, false);
                    } else {
                        Logger.info(TAG, "Account not Login");
                    }
                    // After finishing, onDestroy kills the process if showHwProtocolDialog is
                    // still true.
                    HWSYNewActivity.this.finish();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * processUnsignedAgreememnt
     */
    private void processUnsignedAgreememnt() {
        //If the agreement dialog not shown, current is the first time, so show it
        if (!PreferenceStore.getBoolean("isShowProtocolDialogNow", false)) {
            // The dialog is created once with privacyHandler as its result target and reused;
            // every stored signed version and check time is then zeroed, so nothing counts as
            // signed until privacyHandler stores versions again.
            if (null == protocolDialog) {
                protocolDialog = new ProtocolDialog(this, privacyHandler);
            }
            protocolDialog.showDialog();
            //Tag existing dialog is show now
            Logger.info(TAG, "Show Protocol Dialog");
            // onDestroy reads this flag to decide whether to kill the process.
            PreferenceStore.putBoolean("showHwProtocolDialog", true);

            PreferenceStore.putLong("protocolSignedVersion", (long) 0);
            PreferenceStore.putLong("privacySignedVersion", (long) 0);
            PreferenceStore.putLong("recentSignedTime", (long) 0);
            PreferenceStore.putLong("lastCheckVersionTime", (long) 0);

            String accountInfo = PreferenceStore.getString("IndividualCenter-Account", "");
            if (!TextUtils.isEmpty(accountInfo)) {
                CipherKeyProvider.getInstance();
                accountInfo = CipherUtils.decrypt(accountInfo, CipherKeyProvider.getKey());
            }
            // For a stored account the per-user last-check time is also reset to 0 under the user
            // id plus _lastCheckSignedRecordTime.
            if (!TextUtils.isEmpty(accountInfo)) {
                //After clearing the old data, set the time to 0 again.
                accountInfo = PreferenceStore.getString("IndividualCenter-Account", "");
                if (!TextUtils.isEmpty(accountInfo)) {
                    CipherKeyProvider.getInstance();
                    accountInfo = CipherUtils.decrypt(accountInfo, CipherKeyProvider.getKey());
                }
                String userId = UserIdUtil.getUserId(accountInfo);
                String dateRecordedKey = userId + "_lastCheckSignedRecordTime";
                PreferenceStore.putLong(dateRecordedKey, (long) 0);
            }
        }
    }

    /**
     * Mirrors the page position in right-to-left layouts.
     */
    private int getRealPosition(int position) {
        // With pageCount 2, position 0 maps to 1 and 1 to 0; the mapping is its own inverse, so it
        // converts pager to logical positions and back. Below API 17 positions pass through
        // unchanged.
        boolean isRtl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            return pageCount - 1 - position;
        }
        return position;
    }

    /**
     * HomePagerAdapter
     */
    public final class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds fragment tags from item ids, so using logical indexes
            // keeps each tag tied to its page content rather than its pager position.
            return getRealPosition(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Logical 0 is the home page and 1 the person page; existing fragments are reused, and
            // hostActivity is set on every call so a reused home fragment points at this activity.
            // Any other position throws.
            switch (getRealPosition(position)) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    homeFragment.hostActivity = HWSYNewActivity.this;
                    return homeFragment;
                case 1:
                    if (personFragment == null) {
                        personFragment = new PersonCenterFragment();
                        // Push is initialised here or in the REFRESH_PERSON_FRAGMENT step,
                        // whichever creates the fragment first.
                        HuaWeiPushManager.init(HWSYNewActivity.this.getApplication());
                    }
                    return personFragment;
                default:
                    throw new IllegalStateException("No fragment at position " + position);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore FragmentPagerAdapter returns fragments found by tag without calling
            // getItem, so the fields are refreshed from whatever instance the pager actually uses.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof PersonCenterFragment) {
                personFragment = (PersonCenterFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // pageCount is 2 and is not changed anywhere in this class.
            return pageCount;
        }
    }
}
