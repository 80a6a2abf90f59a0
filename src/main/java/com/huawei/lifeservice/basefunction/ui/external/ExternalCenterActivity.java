/*
 * Routes an incoming deep-link URI either to a web page or to an in-app screen or service card
 * chosen by its serviceId or newServiceId parameter. onCreate checks the intent and lets
 * handleIntentData open plain URLs in FinalWebViewActivity; otherwise it registers the location
 * listener and shows the privacy dialog. initAppInfo and onActivityResult lead into
 * requestLocationIfNeeded, which calls continueFlow, and continueFlow calls dispatchUri.
 * dispatchUri builds an Fn from cached homepage data or from a server reply handled by
 * ServiceResultHandler, then dispatchService passes it to CardJumper. Service 112 may first wait
 * for a location fix, with a ten-second timeout.
 */
package com.huawei.lifeservice.basefunction.ui.external;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParamsModule;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewUtils;
import com.huawei.lifeservice.basefunction.ui.base.BasePrivacyActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HWSYNewActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageMainResponseBean;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.ResponseBean;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderGroupActivity;
import com.huawei.lifeservice.basefunction.ui.webview.FinalWebViewActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AccountManager;
import yedemo.AnalyticsUtil;
import yedemo.AppUtils;
import yedemo.CacheUtils;
import yedemo.CardJumper;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.CityInfo;
import yedemo.CityStorage;
import yedemo.FileUtils;
import yedemo.LocationInfo;
import yedemo.LocationManager;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.MapLauncher;
import yedemo.NetworkClient;
import yedemo.PositiveClickListener;
import yedemo.PreferenceStore;
import yedemo.ServiceFnRequest;
import yedemo.UpdateTask;
import yedemo.UrlUtil;

public class ExternalCenterActivity extends BasePrivacyActivity {
    /**
     * The loading dialog. showLoadingDialog reuses it while it is showing, and the timeout
     * runnable and onPermissionResult dismiss it before finishing.
     */
    public Dialog dialog;
    /**
     * When true, continueFlow dispatches the launch URI; when false it opens HWSYNewActivity
     * instead.
     */
    boolean useHomeFlow = true;
    /**
     * Both timeout fields stay null until onPermissionResult gets a grant, so every
     * removeCallbacks call first checks that both are non-null.
     */
    private Runnable timeoutRunnable = null;
    private Handler timeoutHandler = null;
    private LocationManager locationHelper = LocationManager.getInstance();
    /**
     * Holds -1 until requestLocationIfNeeded parses the URI; the location listener reacts only
     * when it is 112.
     */
    private int currentServiceId = -1;

    /**
     * Registered in onCreate and removed in onDestroy and releaseAndFinish, so a location update
     * can only reach the activity in between.
     */
    public LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public final void onReceiveLocation(LocationInfo locationInfo) {
            if (ExternalCenterActivity.this.currentServiceId == 112) {
                // The selected city is stored as "name-code", so index 1 is the code; for example
                // "A-10" gives "10".
                String selectedCode = CityStorage.getSelectedCity().split("-")[1];
                String cityName = "";
                String cityCode = "";
                String locatedCity = CityStorage.getLocatedCity();
                if (!TextUtils.isEmpty(locatedCity)) {
                    String[] cityParts = locatedCity.split("-");
                    cityName = cityParts[0];
                    cityCode = cityParts[1];
                }
                // An empty located city leaves cityCode empty, so the selection is kept unchanged.
                if (!TextUtils.isEmpty(cityCode) && !selectedCode.equals(cityCode)) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.name = cityName;
                    cityInfo.setCode(cityCode);
                    CityStorage.setSelectedCity(cityInfo);
                }
                // Cancels the ten-second timeout so that it cannot finish the activity after the
                // location has already arrived.
                if (ExternalCenterActivity.this.timeoutHandler != null && ExternalCenterActivity.this.timeoutRunnable != null) {
                    ExternalCenterActivity.this.timeoutHandler.removeCallbacks(ExternalCenterActivity.this.timeoutRunnable);
                }
                ExternalCenterActivity.this.continueFlow();
            }
        }
    };

    /**
     * Looks up the cached homepage entry whose p_id equals serviceId and returns its fn JSON.
     * Returns "-1" when there is no cache or serviceId is not listed in serviceIds. Returns "0" when
     * serviceId is listed but no entry with a non-empty fn is found. dispatchUri treats both "0"
     * and "-1" as a cache miss.
     */
    private static String getFnFromCache(int serviceId) {
        CacheUtils.getInstance();
        // The cache key joins the content URL with the stored hwhp_tsVersion (default "0"), so a
        // new version value reads a different cache file.
        String cachePath = CacheUtils.getCacheFilePath(FileUtils.getCachePath(HwApplication.getContext()) + File.separator + "homepage", "https://content.example/portal/newcontent" + File.separator + PreferenceStore.getString("hwhp_tsVersion", "0"));
        String content = FileUtils.readFile(new File(cachePath));
        // The file content is URL-decoded before it is parsed; empty content gives a null bean and
        // therefore "-1".
        HomePageMainResponseBean homePageMainResponseBean = TextUtils.isEmpty(content) ? null : ResponseBean.fromJSON(URLDecoder.decode(content), HomePageMainResponseBean.class);
        if (homePageMainResponseBean == null) {
            return "-1";
        }
        String serviceIds = homePageMainResponseBean.getServiceIds();
        if (!TextUtils.isEmpty(serviceIds)) {
            // Ids are compared as whole strings after splitting on commas, so a list "12,5" does
            // not match serviceId 112.
            for (String id : serviceIds.split(",")) {
                if (id.equals(String.valueOf(serviceId)) && homePageMainResponseBean.getContents() != null) {
                    List<HomePageMainResponseBean.ContentsEntity> contents = homePageMainResponseBean.getContents();
                    if (contents != null) {
                        for (HomePageMainResponseBean.ContentsEntity contentsEntity : contents) {
                            if (contentsEntity != null && contentsEntity.getData() != null) {
                                for (HomePageMainResponseBean.ContentsEntity.DataEntity dataEntity : contentsEntity.getData()) {
                                    // The first entry whose p_id matches decides the result: an
                                    // empty fn returns "0" without checking later entries.
                                    if (dataEntity != null && dataEntity.getP_id() == serviceId) {
                                        String fn = dataEntity.getFn();
                                        if (!TextUtils.isEmpty(fn)) {
                                            return fn;
                                        }
                                        return "0";
                                    }
                                }
                            }
                        }
                        return "0";
                    }
                }
            }
        }
        return "-1";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return with request code 10086. If location is now on, permissions are
        // checked with request code 6, the code onPermissionResult reacts to, and location starts
        // at once when they are already granted. If location is still off, requestLocationIfNeeded
        // runs again: it shows the prompt again for service 112 and continues the flow for any
        // other id.
        if (10086 == requestCode) {
            if (LocationManager.isLocationEnabled(this)) {
                LocationPermissionUtil.getInstance();
                if (LocationPermissionUtil.checkPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 6)) {
                    // Location starts here without scheduling the ten-second timeout that
                    // onPermissionResult sets up.
                    this.locationHelper.startLocation(this);
                    return;
                }
                return;
            }
            requestLocationIfNeeded(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationManager locationManager = this.locationHelper;
        LocationManager.LocationListener listener = this.locationListener;
        // Unregisters the listener so the shared LocationManager instance stops calling into this
        // activity.
        if (locationManager.listeners.contains(listener)) {
            locationManager.listeners.remove(listener);
        }
    }

    // Finishing goes through releaseAndFinish() and super.finish() only.
    @Override
    public void finish() {
    }

    private void updateBackIndex() {
        // A backstatus parameter equal to "main" sets the app-wide back-to-index flag; a missing
        // or different value clears it.
        String backStatus = AppUtils.getParam("backstatus", AppUtils.getIntentUri(this));
        if (TextUtils.isEmpty(backStatus) || !"main".equals(backStatus)) {
            HwApplication.setIsBackIndex(false);
        } else {
            HwApplication.setIsBackIndex(true);
        }
    }

    @Override
    public final void showPrivacyDialog(Activity activity) {
        super.showPrivacyDialog(activity);
    }

    @Override
    public final void initAppInfo() {
        // After the base setup, starts the location check, which either prompts the user or goes
        // straight to continueFlow.
        super.initAppInfo();
        requestLocationIfNeeded(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both calls come before super.onCreate. requestWindowFeature must precede any content
        // being set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        try {
            // SafeIntent wraps the launch intent; a missing data URI ends the activity at once.
            SafeIntent safeIntent = new SafeIntent(getIntent());
            Uri data = safeIntent.getData();
            if (data == null) {
                releaseAndFinish();
                return;
            }
            AccountManager.getInstance();
            // When the user is not logged in, the stored login state is reset before any routing.
            if (!AccountManager.isLoggedIn(this)) {
                AppUtils.resetLoginState();
            }
            // A false result means handleIntentData has already opened a web page or finished the
            // activity, so onCreate stops here.
            if (!handleIntentData()) {
                return;
            }
            String serviceId = AppUtils.getParam("serviceId", data);
            String newServiceId = AppUtils.getParam("newServiceId", data);
            // At least one of serviceId or newServiceId must be non-empty; a URI carrying neither
            // finishes the activity.
            if (!((serviceId != null && serviceId.length() > 0) || (newServiceId != null && newServiceId.length() > 0))) {
                releaseAndFinish();
                return;
            }
            LocationManager locationManager = this.locationHelper;
            LocationManager.LocationListener listener = this.locationListener;
            // The contains check keeps the listener from being registered twice.
            if (!locationManager.listeners.contains(listener)) {
                locationManager.listeners.add(listener);
            }
            updateBackIndex();
            super.showPrivacyDialog(this);
        } catch (Exception e) {
            // Any exception during intent parsing or setup ends the activity instead of leaving a
            // blank screen.
            Logger.e("BasePrivacyActivity", "get data onCreate parse error!");
            releaseAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the base finish, because this class's finish() does nothing.
        super.finish();
    }

    /**
     * Finishes the activity, then unregisters the location listener and cancels any pending
     * timeout. Each removal is guarded, so calling this a second time only repeats the finish
     * request.
     */
    public final void releaseAndFinish() {
        super.finish();
        if (this.locationHelper != null) {
            LocationManager locationManager = this.locationHelper;
            LocationManager.LocationListener listener = this.locationListener;
            if (locationManager.listeners.contains(listener)) {
                locationManager.listeners.remove(listener);
            }
        }
        if (!(this.timeoutHandler == null || this.timeoutRunnable == null)) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
    }

    @Override
    public final void onPermissionResult(boolean granted, int requestCode) {
        super.onPermissionResult(granted, requestCode);
        if (6 != requestCode) {
            return;
        }
        if (granted) {
            this.locationHelper.startLocation(this);
            this.timeoutHandler = new Handler();
            this.timeoutRunnable = new Runnable() {
                @Override
                public final void run() {
                    if (ExternalCenterActivity.this.dialog != null && ExternalCenterActivity.this.dialog.isShowing()) {
                        ExternalCenterActivity.this.dialog.dismiss();
                    }
                    Toast.makeText(ExternalCenterActivity.this, ExternalCenterActivity.this.getResources().getString(R.string.isw_hw_empty_view_timeout), Toast.LENGTH_SHORT).show();
                    ExternalCenterActivity.this.releaseAndFinish();
                }
            };
            // After 10000 ms (ten seconds) without a location for service 112, the runnable shows
            // a timeout toast and finishes the activity; the location listener removes it when a
            // fix arrives first.
            this.timeoutHandler.postDelayed(this.timeoutRunnable, 10000);
            return;
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        releaseAndFinish();
    }

    /**
     * Returns true to let onCreate continue in these cases: the intent cannot be wrapped, there is
     * no data, the URL is invalid, or it starts with "hwlives". Returns false after opening the
     * URL in FinalWebViewActivity, or after finishing because checkUrl rejected it. Both false
     * paths call releaseAndFinish.
     */
    private boolean handleIntentData() {
        Intent intent;
        try {
            intent = new SafeIntent(getIntent());
        } catch (Exception e) {
            Logger.e("BasePrivacyActivity", "ExternalCenterActivity get intent catch exception");
            return true;
        }
        Uri data = intent.getData();
        if (data == null || !AppUtils.isValidUrl(data.toString())) {
            return true;
        }
        // URIs with this prefix go through the service-id flow in onCreate instead of being opened
        // as web pages.
        if (data.toString().startsWith("hwlives")) {
            return true;
        }
        Intent webIntent = new Intent();
        String title = null;
        try {
            title = intent.getAction();
        } catch (Exception e) {
            Logger.e("BasePrivacyActivity", "ExternalCenterActivity intent getAction exception");
        }
        // Only the three global-search actions give the page a fixed title and set the source to
        // "desksearch". Any other action clears title, so no title is passed.
        if (title != null) {
            if ("com.huawei.android.hwlives.GLOBAL_SEARCH.HOTELS".equals(title)) {
                title = HwApplication.getContext().getString(R.string.isw_pro_hotel);
                HwApplication.setSource("desksearch");
            } else if ("com.huawei.android.hwlives.GLOBAL_SEARCH.FOOD".equals(title)) {
                title = HwApplication.getContext().getString(R.string.isw_pro_foods);
                HwApplication.setSource("desksearch");
            } else if ("com.huawei.android.hwlives.GLOBAL_SEARCH.AIRLINE".equals(title)) {
                title = HwApplication.getContext().getString(R.string.isw_pro_airtickt);
                HwApplication.setSource("desksearch");
            } else {
                title = null;
            }
        }
        Bundle bundle = new Bundle();
        // The URL is filtered for special characters and normalized; the same normalized string is
        // both stored in the bundle and checked by checkUrl.
        String urlFilterSpecialChar = WebViewUtils.getUrlFilterSpecialChar(data.toString());
        bundle.putString("url", UrlUtil.normalizeUrl(urlFilterSpecialChar));
        // A checkUrl result of zero or less rejects the URL and ends the activity without opening
        // anything.
        if (MapLauncher.checkUrl(UrlUtil.normalizeUrl(urlFilterSpecialChar)) <= 0) {
            releaseAndFinish();
            return false;
        }
        updateBackIndex();
        // A fixed title is passed together with isChangeTitle false. Without a title,
        // isChangeTitle is true.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
            bundle.putBoolean("isChangeTitle", false);
        } else {
            bundle.putBoolean("isChangeTitle", true);
        }
        bundle.putBoolean("showTitle", true);
        webIntent.putExtras(bundle);
        // Sets the flags to exactly FLAG_ACTIVITY_BROUGHT_TO_FRONT before FinalWebViewActivity is
        // started.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        webIntent.setClass(this, FinalWebViewActivity.class);
        startActivity(webIntent);
        releaseAndFinish();
        return false;
    }

    /**
     * newServiceId takes priority over serviceId; for example newServiceId=106&serviceId=3 gives
     * 106. If both are missing, or the chosen value is not numeric, the result is -1. Negative
     * text such as "-5" parses to -5.
     */
    private static int parseServiceId(Uri uri) {
        String newServiceId = AppUtils.getParam("newServiceId", uri);
        try {
            if (TextUtils.isEmpty(newServiceId)) {
                String serviceId = AppUtils.getParam("serviceId", uri);
                if (TextUtils.isEmpty(serviceId)) {
                    return -1;
                }
                return Integer.parseInt(serviceId);
            }
            return Integer.parseInt(newServiceId);
        } catch (NumberFormatException e) {
            Logger.e("BasePrivacyActivity", "ServiceId input NumberFormatException!");
            return -1;
        }
    }

    public final void continueFlow() {
        // Both branches depend on useHomeFlow. With no launch URI, the home-flow branch does
        // nothing.
        if (this.useHomeFlow) {
            if (AppUtils.getIntentUri(this) != null) {
                dispatchUri(AppUtils.getIntentUri(this));
            }
        } else {
            startActivity(new Intent(this, HWSYNewActivity.class));
        }
    }

    private void requestLocationIfNeeded(Activity activity) {
        Uri uri = AppUtils.getIntentUri(this);
        if (uri == null) {
            return;
        }
        int parseServiceId = parseServiceId(uri);
        // Stored so that the location listener knows whether it should act on updates.
        this.currentServiceId = parseServiceId;
        // Only service 112 with location switched off stops here to prompt. Every other case,
        // including 112 with location on, continues at once.
        if (LocationManager.isLocationEnabled(activity) || !(parseServiceId == 112)) {
            continueFlow();
        } else {
            // Ask the user to turn on location before opening the route service
            UpdateTask updateTask = new UpdateTask();
            LocationManager locationManager = this.locationHelper;
            // The 16 dp and 20 dp sizes are converted to pixels for the cancel-button listener.
            int px16 = AppUtils.dp2px(activity, 16.0F);
            int px20 = AppUtils.dp2px(activity, 20.0F);
            String message = activity.getString(R.string.isw_setting_location_msg);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.usercenter_dialog_info);
            builder.setMessage(message);
            builder.setNegativeButton(activity.getResources().getString(R.string.isw_cancel),
                    updateTask.new NegativeClickListener(locationManager, activity, px16, px20));
            builder.setPositiveButton(activity.getResources().getString(R.string.menutext),
                    new PositiveClickListener(updateTask, activity));
            // The dialog is stored on the UpdateTask that both button listeners share, so they can
            // reach it.
            updateTask.dialog = builder.create();
            updateTask.dialog.setCanceledOnTouchOutside(false);
            updateTask.dialog.show();
        }
    }

    /**
     * Chooses a route from the source and the service id. Ids 0, 2 and 13 and all negative ids are
     * handled directly. Id 12 needs a stored safe level. Every other id uses the cached fn or
     * fetches one from the server. A NumberFormatException is logged and leaves the activity open.
     */
    private void dispatchUri(Uri uri) {
        try {
            int serviceId = parseServiceId(uri);
            String source = AppUtils.getParam("source", uri);
            boolean handled = true;
            // Without a source the activity finishes; handled stays true, so nothing below runs.
            if (TextUtils.isEmpty(source)) {
                Logger.w("BasePrivacyActivity", "source is error");
                releaseAndFinish();
            } else {
                // For example, source "xiaoyuan" with id 5 gives the label "xiaoyuan_5"; the event
                // is reported only for three sources.
                String eventLabel = source + "_" + String.valueOf(serviceId);
                if (source.equals("fuyiping") || source.equals("xiaoyuan") || source.equals("hwappstore")) {
                    AnalyticsUtil.onEvent(this, "3", eventLabel);
                    AnalyticsUtil.report(this);
                }
                if (serviceId < 0) {
                    releaseAndFinish();
                } else if (serviceId == 0) {
                    // CLEAR_TOP returns to an existing home activity in the task instead of
                    // stacking a new one.
                    Intent intent = new Intent(this, HWSYNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    releaseAndFinish();
                } else if (serviceId == 13) {
                    startActivity(new Intent(this, HWPersonCenterActivity.class));
                    releaseAndFinish();
                } else if (serviceId == 2) {
                    startActivity(new Intent(this, OrderGroupActivity.class));
                    releaseAndFinish();
                } else {
                    handled = false;
                }
            }
            if (!handled) {
                HwApplication.setSource(source);
                String serviceUrl = AppUtils.getParam("serviceUrl", uri);
                // Service 12 needs a non-empty decrypted whiteList_safe_level. It then builds a
                // type "2" Fn and jumps only when serviceUrl passes the same checkUrl test used
                // for web links. finishAfterDisclaimer runs even when no jump happens.
                if (serviceId == 12) {
                    String safeLevel = PreferenceStore.getString("whiteList_safe_level", "");
                    CipherKeyProvider.getInstance();
                    if (!TextUtils.isEmpty(CipherUtils.decrypt(safeLevel, CipherKeyProvider.getKey()))) {
                        Fn baseServiceBean = new Fn();
                        baseServiceBean.setType("2");
                        if (baseServiceBean.getParams() == null) {
                            baseServiceBean.setParams(new FnParams());
                        }
                        if (!TextUtils.isEmpty(serviceUrl) && MapLauncher.checkUrl(UrlUtil.normalizeUrl(WebViewUtils.getUrlFilterSpecialChar(serviceUrl))) > 0) {
                            baseServiceBean.getParams().setShortCutUrl(serviceUrl);
                            baseServiceBean.setSource(source);
                            dispatchService(serviceId, uri, baseServiceBean, false);
                        }
                        finishAfterDisclaimer(baseServiceBean);
                    } else {
                        releaseAndFinish();
                    }
                    // Marks service 12 as handled so the cache and server lookup below is skipped.
                    handled = true;
                }
                if (!handled) {
                    String fnFromCache = getFnFromCache(serviceId);
                    String savedPlan = PreferenceStore.getString("hplan", "");
                    String homePlan = AppUtils.getHomePlan();
                    // The server is asked whenever the cache has no usable fn, or when the stored
                    // "hplan" differs from the current home plan. For example, a cached fn is
                    // ignored when the saved plan is "A" but the current plan is "B".
                    if ("0".equals(fnFromCache) || "-1".equals(fnFromCache) || !savedPlan.equals(homePlan)) {
                        if (!AppUtils.isNetworkAvailable(this)) {
                            Toast.makeText(this, getResources().getString(R.string.isw_hw_network_connect_status), Toast.LENGTH_SHORT).show();
                            releaseAndFinish();
                            return;
                        }
                        // No usable cached entry: load the service info from the server
                        Dialog loadingDialog = showLoadingDialog();
                        new ServiceFnRequest();
                        String serviceIdText = String.valueOf(serviceId);
                        // The handler keeps the source, id and URI for the reply. The URL ends
                        // with the id, so id 106 requests ".../baseService/106".
                        ServiceResultHandler serviceResultHandler = new ServiceResultHandler(loadingDialog, source, serviceId, uri);
                        String url = "https://content.example/portal/baseService/".concat(String.valueOf(serviceIdText));
                        BaseCommReqBean baseCommReqBean = new BaseCommReqBean();
                        baseCommReqBean.setSource(source);
                        String body = JSON.toJSONString(baseCommReqBean);
                        JSONObject jsonObject = null;
                        try {
                            // The request body is the JSON of a bean holding only the source; if
                            // parsing fails, jsonObject stays null and is posted as it is.
                            jsonObject = new JSONObject(body);
                        } catch (JSONException e) {
                            Logger.w("HwGetFnFromNet", "get fn info error:JSONException!");
                        }
                        // Returns right away; the reply or the error reaches ServiceResultHandler,
                        // which dispatches or finishes.
                        NetworkClient.getInstance().post(url, jsonObject, new ServiceFnRequest.ResponseListener(serviceResultHandler), new ServiceFnRequest.ErrorListener(serviceResultHandler), "HwGetFnFromNet");
                        return;
                    }
                    Fn cachedFn;
                    try {
                        // The cached fn is parsed with fastjson and tagged with the URI's source;
                        // a parse failure ends the activity.
                        cachedFn = JSON.parseObject(fnFromCache, Fn.class);
                        cachedFn.setSource(source);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        Logger.e("BasePrivacyActivity", "hpData JSON exception!");
                        releaseAndFinish();
                        return;
                    }
                    dispatchService(serviceId, uri, cachedFn, false);
                    // ServiceResultHandler applies the same rule, skipping finishAfterDisclaimer
                    // for service 112.
                    if (serviceId != 112) {
                        finishAfterDisclaimer(cachedFn);
                    }
                }
            }
        } catch (NumberFormatException e) {
            Logger.e("BasePrivacyActivity", "Number Format Exception!");
        }
    }

    private static void ensureParams(Fn baseServiceBean) {
        // Guarantees params and moduleParam are non-null, so the setters in dispatchService cannot
        // fail on a missing object.
        if (baseServiceBean.getParams() == null) {
            baseServiceBean.setParams(new FnParams());
        }
        if (baseServiceBean.getParams().getModuleParam() == null) {
            baseServiceBean.getParams().setModuleParam(new FnParamsModule());
        }
    }

    /**
     * Sets a type and module id for each service id, then serializes the Fn and passes it to
     * CardJumper with its source. Id 2 uses module 31 and type 1. Id 3 uses module 30, with type 5
     * when there is a keyword and type 1 otherwise. Id 5 uses module 35 and type 1. Id 13 uses
     * module 50 and type 5.
     */
    private void dispatchService(int serviceId, Uri uri, Fn baseServiceBean, boolean fromNet) {
        ensureParams(baseServiceBean);
        // fromNet is true for a fn received from the server and false for a cached or locally
        // built one.
        baseServiceBean.getParams().setFnSourceFromNet(fromNet);
        if (serviceId != 0) {
            if (serviceId == 2) {
                baseServiceBean.getParams().setModuleId("31");
                baseServiceBean.setType("1");
                CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
            } else if (serviceId == 3) {
                baseServiceBean.getParams().setModuleId("30");
                String keyword = AppUtils.getParam("keyword", uri);
                if (!TextUtils.isEmpty(keyword)) {
                    baseServiceBean.setType("5");
                    baseServiceBean.getParams().getModuleParam().setKeyword(keyword);
                } else {
                    baseServiceBean.setType("1");
                }
                CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
            } else if (serviceId != 5) {
                if (serviceId != 13) {
                    // Ids 100 and 101 force type 2. Id 106 uses module 27, with type 5 when an
                    // expressNumber is present and type 1 otherwise. Id 112 goes to dispatchRoute.
                    if (serviceId == 100 || serviceId == 101) {
                        baseServiceBean.setType("2");
                        CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
                        return;
                    } else if (serviceId == 106) {
                        String expressNumber = AppUtils.getParam("expressNumber", uri);
                        if (!TextUtils.isEmpty(expressNumber)) {
                            baseServiceBean.setType("5");
                            baseServiceBean.getParams().getModuleParam().setExpressNumber(expressNumber);
                        } else {
                            baseServiceBean.setType("1");
                        }
                        baseServiceBean.getParams().setModuleId("27");
                        CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
                        return;
                    } else if (serviceId == 112) {
                        dispatchRoute(uri, baseServiceBean);
                        return;
                    } else {
                        // Any other id keeps the type and module that came with the Fn; location
                        // is started first when it is enabled.
                        if (LocationManager.isLocationEnabled(this)) {
                            this.locationHelper.startLocation(this);
                        }
                        CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
                    }
                } else {
                    baseServiceBean.setType("5");
                    baseServiceBean.getParams().setModuleId("50");
                    CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
                }
            } else {
                baseServiceBean.getParams().setModuleId("35");
                baseServiceBean.setType("1");
                CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
            }
        } else {
            // Id 0 opens the home activity without CLEAR_TOP.
            startActivity(new Intent(this, HWSYNewActivity.class));
        }
    }

    private void dispatchRoute(Uri uri, Fn baseServiceBean) {
        String fromLat = AppUtils.getParam("fromlat", uri);
        String fromLng = AppUtils.getParam("fromlng", uri);
        String fromAddr = AppUtils.getParam("fromaddr", uri);
        String fromName = AppUtils.getParam("fromname", uri);
        String toLat = AppUtils.getParam("tolat", uri);
        String toLng = AppUtils.getParam("tolng", uri);
        String toAddr = AppUtils.getParam("toaddr", uri);
        String toName = AppUtils.getParam("toname", uri);
        String mapType = AppUtils.getParam("maptype", uri);
        String biz = AppUtils.getParam("biz", uri);
        // Route fields are copied only when biz is non-empty. Without biz, the Fn is passed on
        // unchanged and every coordinate parameter is ignored. Values are copied as raw strings,
        // with no numeric check.
        if (!TextUtils.isEmpty(biz)) {
            baseServiceBean.setFromLat(fromLat);
            baseServiceBean.setFromLng(fromLng);
            baseServiceBean.setFromAddr(fromAddr);
            baseServiceBean.setFromName(fromName);
            baseServiceBean.setToLat(toLat);
            baseServiceBean.setToLng(toLng);
            baseServiceBean.setToAddress(toAddr);
            baseServiceBean.setToName(toName);
            baseServiceBean.setMapType(mapType);
            baseServiceBean.setBiz(biz);
        }
        CardJumper.jump(this, JSON.toJSONString(baseServiceBean), baseServiceBean.getSource());
    }

    /**
     * Keeps the activity open only when all three hold: the stored "disclaimer" JSON has isopen 1,
     * the partner's isShow is 1, and no "Key-<partnerId>" flag is true. Otherwise it finishes. A
     * missing disclaimer string is empty, which org.json rejects, so it also finishes. A null Fn
     * returns without finishing.
     */
    private void finishAfterDisclaimer(Fn baseServiceBean) {
        if (baseServiceBean == null) {
            return;
        }
        try {
            if (new JSONObject(PreferenceStore.getString("disclaimer", "")).optInt("isopen") == 1 && baseServiceBean.getParams().getPartner().getIsShow() == 1 && !hasPartnerKey(baseServiceBean)) {
                Logger.i("BasePrivacyActivity", "do not finish activity here but in YpServiceManager");
            } else {
                super.finish();
            }
        } catch (JSONException e) {
            Logger.w("BasePrivacyActivity", "parse disclaimer JSONException");
            super.finish();
        }
    }

    private static boolean hasPartnerKey(Fn baseServiceBean) {
        // An empty partner id counts as no key. Otherwise the stored boolean is read: for
        // partnerId "p1" the key is "Key-p1", defaulting to false.
        if (TextUtils.isEmpty(baseServiceBean.getParams().getPartner().getPartnerId())) {
            return false;
        }
        return PreferenceStore.getBoolean("Key-" + baseServiceBean.getParams().getPartner().getPartnerId(), false);
    }

    /**
     * Returns the dialog that is already showing, or null when there is no network, or builds a
     * new one. Cancelling it with back finishes the activity, so a user can leave while a request
     * is pending.
     */
    public final Dialog showLoadingDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            return this.dialog;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            return null;
        }
        this.dialog = new Dialog(this, R.style.isw_ActivityDialogTheme);
        View inflate = LayoutInflater.from(this).inflate(R.layout.isw_hw_update_dlg, null);
        ((TextView) inflate.findViewById(R.id.message)).setText(R.string.isw_movie_searching);
        this.dialog.setContentView(inflate);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(true);
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                ExternalCenterActivity.this.releaseAndFinish();
            }
        });
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        // Width is the screen width minus 8 pixels; for example, 1080 becomes 1072.
        attributes.width = (int) (defaultDisplay.getWidth() * 1.0d - 8.0d);
        this.dialog.getWindow().setAttributes(attributes);
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        return this.dialog;
    }

    /**
     * Receives the result of one server fn request together with the context needed to dispatch
     * it. message.what 201 means the service is unavailable, and 404 means a timeout; both show a
     * toast and finish. A message whose obj is non-null is treated as fn JSON and dispatched with
     * fromNet true.
     */
    final class ServiceResultHandler extends Handler {
        private final Dialog progressDialog;
        private final String source;
        private final int serviceId;
        private final Uri uri;

        public ServiceResultHandler(Dialog dialog, String source, int serviceId, Uri uri) {
            this.progressDialog = dialog;
            this.source = source;
            this.serviceId = serviceId;
            this.uri = uri;
        }

        @Override
        public final void handleMessage(Message message) {
            Fn baseServiceBean = null;
            super.handleMessage(message);
            // The dialog is dismissed only while the activity is not finishing, since the reply
            // can arrive after the user cancelled.
            if (this.progressDialog != null && this.progressDialog.isShowing() && ExternalCenterActivity.this != null && !ExternalCenterActivity.this.isFinishing()) {
                this.progressDialog.dismiss();
            }
            // A missing message or obj with any other code falls through. baseServiceBean stays
            // null, so finishAfterDisclaimer returns and the activity stays open.
            if (message == null || message.obj == null) {
                if (message != null && 201 == message.what) {
                    Toast.makeText(ExternalCenterActivity.this, ExternalCenterActivity.this.getResources().getString(R.string.isw_offservice), Toast.LENGTH_SHORT).show();
                    ExternalCenterActivity.this.releaseAndFinish();
                    return;
                } else if (message != null && 404 == message.what) {
                    Toast.makeText(ExternalCenterActivity.this, ExternalCenterActivity.this.getResources().getString(R.string.isw_hw_empty_view_timeout), Toast.LENGTH_SHORT).show();
                    ExternalCenterActivity.this.releaseAndFinish();
                    return;
                }
            } else {
                // obj is cast to String, so the response listener must post the fn JSON as a
                // string.
                String fnJson = (String) message.obj;
                try {
                    baseServiceBean = JSON.parseObject(fnJson, Fn.class);
                    baseServiceBean.setSource(this.source);
                } catch (com.alibaba.fastjson.JSONException e) {
                    Logger.e("BasePrivacyActivity", "hpData JSON exception");
                    ExternalCenterActivity.this.releaseAndFinish();
                    return;
                }
                ExternalCenterActivity.this.dispatchService(this.serviceId, this.uri, baseServiceBean, true);
            }
            // Service 112 is not finished here, the same rule dispatchUri uses for a cached fn.
            if (this.serviceId != 112) {
                ExternalCenterActivity.this.finishAfterDisclaimer(baseServiceBean);
            }
        }
    }
}
