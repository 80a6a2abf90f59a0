/*
 * Abstract base for data-bound activities. onCreate applies the theme, calls initBeforeLayout,
 * inflates getLayoutId through data binding, then runs initData and initViews in that order. The
 * attached context and the resources are held to a non-night UI mode, a font scale of 1.0 and a
 * computed density, and HiCar scaling is layered on top when it is enabled. Most framework
 * callbacks are wrapped so an exception is logged and a default of false or null is returned.
 * Dark-mode flips are pushed to registered alert adapters under a static lock, touch down/up state
 * goes to touch listeners, and resume/pause are reported on a thread pool.
 */
package com.huawei.maps.businessbase.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.assist.AssistContent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.hicar.HiCarThemeHelper;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.utils.HiCarDisplayUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.StatusBarUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertAdapter;
import com.huawei.maps.commonui.view.dialog.MapAlertRegister;
import com.huawei.secure.android.common.activity.SafeFragmentActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity<T extends ViewDataBinding> extends SafeFragmentActivity
        implements MapAlertRegister {
    /**
     * Simple name of the concrete subclass, resolved at construction; used as the page name in
     * every page show, page exit and DevOps status report.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Last dark-mode state seen. It is set in onCreate and compared in onConfigurationChanged, so
     * adapters are notified only when it flips; it also picks the status and navigation bar
     * colours.
     */
    public boolean darkMode;

    /**
     * Set in onCreate by DataBindingUtil from getLayoutId; null until onCreate reaches that step.
     */
    public T binding;

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set only in onConfigurationChanged after a dark-mode flip, true if the keyboard was showing
     * then. onWindowFocusChanged reads it to reopen the keyboard for a focused EditText.
     */
    public boolean softInputShowing;

    /**
     * Created lazily by getViewModel and scoped to this activity.
     */
    public ViewModelProvider viewModelProvider;

    /**
     * Created on first registration; both mutation and the notification loop hold lock. Because it
     * is a HashSet, registering the same adapter twice keeps a single entry.
     */
    public Set<MapAlertAdapter> alertAdapters;

    /**
     * Wall-clock time stamped by the resume report on a pool thread and read by the pause report
     * on possibly another thread, hence volatile; 0 until the first resume report runs.
     */
    public volatile long resumeTimeMillis;

    /**
     * Static, so one monitor is shared by every instance of every subclass for adapter
     * registration and dark-mode notification.
     */
    public static final Object lock = new Object();

    /**
     * True from ACTION_DOWN until ACTION_UP; any other action, including ACTION_CANCEL, leaves it
     * unchanged.
     */
    public boolean touchDown;

    /**
     * Iterated on every dispatched touch event; null entries are skipped.
     */
    public List<OnTouchListener> touchListeners = new ArrayList<>(10);

    /**
     * 在setContentView之前执行的初始化
     */
    public abstract void initBeforeLayout();

    /**
     * 获取布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Runs from onCreate after the binding and darkMode are set and before initViews;
     * savedInstanceState is null on a fresh start.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * Builds a copy of the incoming configuration with night mode cleared, font scale fixed at 1.0
     * and, outside the special environment, the density from HwMapDisplayUtil. It then attaches a
     * context created from that copy, so every resource lookup through this activity sees those
     * values.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration();
        // Copying first keeps locale and the other fields, and the mask keeps the UI mode type
        // bits. For example, uiMode 0x21 (normal type, night yes) gives 0x21 & ~0x30 = 0x01, then
        // | 0x10 = 0x11.
        configuration.updateFrom(newBase.getResources().getConfiguration());
        // Force the non-night UI mode
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | Configuration.UI_MODE_NIGHT_NO;
        // A font scale of 1.0 stops the system font-size setting from resizing text; getResources
        // enforces the same value on later lookups.
        configuration.fontScale = 1.0f;
        // In the special environment the density of newBase is kept unchanged.
        if (!EnvironmentUtil.isSpecialEnvironment(CommonUtil.getContext())) {
            int densityDpi = HwMapDisplayUtil.getDensityDpi(newBase, newBase.getResources());
            if (configuration.densityDpi != densityDpi) {
                configuration.densityDpi = densityDpi;
            }
        }
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    /**
     * Subclasses return true to have onCreate request FEATURE_NO_TITLE; that request is made
     * before setContentView, which Android requires for window features.
     */
    public boolean requestsWindowFeature() {
        return false;
    }

    /**
     * Adds an adapter that notifyDarkModeChanged will call with the new mode; it waits while
     * another thread holds lock, including during a notification pass.
     */
    @Override
    public void registerAdapter(MapAlertAdapter otherAdapter) {
        synchronized (lock) {
            if (alertAdapters == null) {
                alertAdapters = new HashSet<>();
            }
            alertAdapters.add(otherAdapter);
        }
    }

    @Override
    public void unregisterAdapter(MapAlertAdapter otherAdapter) {
        // Unregistering an adapter that was never added, or before the set exists, does nothing.
        synchronized (lock) {
            if (alertAdapters != null && alertAdapters.contains(otherAdapter)) {
                alertAdapters.remove(otherAdapter);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Like the other wrapped callbacks, a framework exception is logged and the event is
        // reported as unhandled (false).
        boolean isSuccess = false;
        try {
            isSuccess = super.dispatchKeyEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "dispatchKeyEvent exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    /**
     * Updates touchDown from the action and tells each listener the current state on every event,
     * not only on changes. It then dispatches to the views. For example, a tap of DOWN, MOVE,
     * MOVE, UP calls each listener with true, true, true, false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isSuccess = false;
        try {
            // getAction is compared unmasked, so pointer down/up events of extra fingers match
            // neither check. touchDown therefore follows only the first finger down and the last
            // finger up.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDown = true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchDown = false;
            }
            for (OnTouchListener listener : touchListeners) {
                if (listener != null) {
                    listener.onTouchStateChanged(touchDown);
                }
            }
            // Listeners hear the new state before the views get the event. If a listener throws,
            // the catch skips this dispatch and false is returned.
            isSuccess = super.dispatchTouchEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "dispatchTouchEvent exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per event; unregister removes
     * one occurrence per call.
     */
    public void registerOnTouchListener(OnTouchListener listener) {
        touchListeners.add(listener);
    }

    public void unregisterOnTouchListener(OnTouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        View find = null;
        try {
            find = getWindow().findViewById(id);
        } catch (Exception e) {
            LogM.logMessage(TAG, "findViewById exception : " + e.getMessage(), true);
        }
        return (T) find;
    }

    @Override
    public ComponentName getCallingActivity() {
        // Returns null when the lookup throws, the same value seen when the activity was not
        // started for a result.
        ComponentName componentName = null;
        try {
            componentName = super.getCallingActivity();
        } catch (Exception e) {
            LogM.logMessage(TAG, "getCallingActivity: " + e.getMessage(), true);
        }
        return componentName;
    }

    @Override
    public String getCallingPackage() {
        String callingPackage = null;
        try {
            callingPackage = super.getCallingPackage();
        } catch (Exception e) {
            LogM.logMessage(TAG, "getCallingPackage exception : " + e.getMessage(), true);
        }
        return callingPackage;
    }

    /**
     * Runs on every call and edits the shared Resources configuration in place. It sets the
     * density (outside the special environment) and a font scale of 1.0, then, when HiCar display
     * is enabled, the HiCar-scaled density and font scale replace both. updateConfiguration is
     * called only if some value differed, so calls once the values have settled skip it.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        boolean isUpdate = false;
        if (!EnvironmentUtil.isSpecialEnvironment(CommonUtil.getContext())) {
            int densityDpi = HwMapDisplayUtil.getDensityDpi(CommonUtil.getContext(), resources);
            if (config.densityDpi != densityDpi) {
                config.densityDpi = densityDpi;
                isUpdate = true;
            }
        }
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            isUpdate = true;
        }

        // The HiCar values override the 1.0 font scale set just above, so with HiCar enabled the
        // final font scale is the scaled one.
        if (HiCarDisplayUtil.isEnabled()) {
            DisplayMetrics displayMetrics = HiCarDisplayUtil.scaleDisplayMetrics(resources);
            if (config.densityDpi != displayMetrics.densityDpi) {
                config.densityDpi = displayMetrics.densityDpi;
                isUpdate = true;
            }

            // The font scale is recovered from the scaled metrics; for example, scaledDensity 3.3
            // with density 3.0 gives about 1.1.
            float fontScale = displayMetrics.scaledDensity / displayMetrics.density;
            if (config.fontScale != fontScale) {
                isUpdate = true;
                config.fontScale = fontScale;
            }
        }

        if (isUpdate) {
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Returns null when the service lookup throws, so callers must handle null.
        Object object = null;
        try {
            object = super.getSystemService(name);
        } catch (Exception e) {
            LogM.logMessage(TAG, "finishAffinity: " + e.getMessage(), true);
        }
        return object;
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onBackPressed exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            handleConfigurationChange(newConfig);
            // Hide the soft keyboard and remember it, so it can be shown again on focus
            LogM.logWarning(TAG, "isSoftShowing:" + HwMapDisplayUtil.isSoftKeyboardShown(this));
            // The state is read again here; softInputShowing is recomputed on every flip, so a
            // flip with the keyboard closed clears an earlier true.
            if (HwMapDisplayUtil.isSoftKeyboardShown(this)) {
                softInputShowing = true;
                View currentFocusView = getCurrentFocus();
                // With no focused view the keyboard is not hidden, yet softInputShowing is still
                // true.
                if (currentFocusView != null) {
                    KeyBoradUtil.hideKeyBoard(this, currentFocusView);
                }
            } else {
                softInputShowing = false;
            }
        }
        if (DeviceInfoUtils.isSamsung() || DeviceInfoUtils.isPartnerChannel02()
                || DeviceInfoUtils.isGoogle() || DeviceInfoUtils.isXiaomi()) {
            LogM.logWarning(TAG, "not acme phone");
            handleConfigurationChange(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order is fixed. The theme style comes before super.onCreate, the window feature
        // request before setContentView, and initData and initViews only after the binding and
        // darkMode exist, so subclasses can use both.
        getTheme().applyStyle(R.style.AppActivityTheme, true);
        super.onCreate(savedInstanceState);
        // Register HiCar theme callbacks
        HiCarThemeHelper.getInstance().registerThemeCallbacks(this);
        initBeforeLayout();
        if (requestsWindowFeature()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        HwMapDisplayUtil.setAutoOrientation(this);
        HwMapDisplayUtil.initColumnSystem();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // With the activity as lifecycle owner, LiveData bound in the layout updates the views
        // only while the activity is active.
        binding.setLifecycleOwner(this);
        // Baseline for the dark-mode comparison in onConfigurationChanged.
        darkMode = UIModeUtil.isDarkMode();
        initData(savedInstanceState);
        initViews();
        touchDown = false;
    }

    @Override
    public CharSequence onCreateDescription() {
        CharSequence charSequence = null;
        try {
            charSequence = super.onCreateDescription();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onCreateDescription exception : " + e.getMessage(), true);
        }
        return charSequence;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister HiCar theme callbacks
        HiCarThemeHelper.getInstance().unregisterThemeCallbacks(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyDown exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onKeyLongPress(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyLongPress exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyMultiple exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onKeyShortcut(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyShortcut exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyUp exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        try {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onMultiWindowModeChanged exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onNewIntent exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPause exception : " + e.getMessage(), true);
        }

        reportStatusInBackground("onPause");
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPostCreate exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState,
                             @Nullable PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPostCreate exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPostResume exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        try {
            super.onProvideAssistContent(outContent);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onProvideAssistContent exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        try {
            super.onProvideAssistData(data);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onProvideAssistData exception : " + e.getMessage(), true);
        }
    }

    @Override
    public Uri onProvideReferrer() {
        Uri uri = null;
        try {
            uri = super.onProvideReferrer();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onProvideReferrer: " + e.getMessage(), true);
        }
        return uri;
    }

    @Override
    public void onRestart() {
        try {
            super.onRestart();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onRestart exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onRestoreInstanceState exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onRestoreInstanceState exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onResume exception : " + e.getMessage(), true);
        }
        AppInitConfigUtil.setCurrentActivity(getClass().getSimpleName());

        reportStatusInBackground("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onSaveInstanceState exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onSaveInstanceState exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onStateNotSaved() {
        try {
            super.onStateNotSaved();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onStateNotSaved exception : " + e.getMessage(), true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.onTouchEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyShortcut exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public void onUserLeaveHint() {
        try {
            super.onUserLeaveHint();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onUserLeaveHint exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogM.logWarning(TAG, "onWindowFocusChanged:" + hasFocus);
        if (hasFocus) {
            View currentFocusView = getCurrentFocus();
            if (currentFocusView instanceof EditText && softInputShowing) {
                KeyBoradUtil.showKeyBoard(this, currentFocusView);
            }
        }
    }

    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (Exception e) {
            LogM.logMessage(TAG, "recreate: " + e.getMessage(), true);
        }
    }

    /**
     * The default reaction is only adapter notification; a subclass override replaces it unless it
     * calls super.
     */
    public void handleConfigurationChange(Configuration newConfig) {
        notifyDarkModeChanged();
    }

    /**
     * Passes the current darkMode field to each registered adapter, logging and skipping null
     * entries. The shared lock is held for the whole pass, so registration from other threads
     * waits until every adapter has been called.
     */
    public void notifyDarkModeChanged() {
        synchronized (lock) {
            if (alertAdapters == null || alertAdapters.size() == 0) {
                LogM.logDebug(TAG, "darkModeAdapterList is null.");
                return;
            }
            LogM.logDebug(TAG, "onDarkModeChg ：" + alertAdapters.size());
            for (MapAlertAdapter adapter : alertAdapters) {
                if (adapter != null) {
                    adapter.onDarkModeChanged(darkMode);
                } else {
                    LogM.logInfo(TAG, "darkModeUpdate adapter is null.");
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        try {
            super.setIntent(new SafeIntent(newIntent));
        } catch (Exception e) {
            LogM.logMessage(TAG, "setIntent: " + e.getMessage(), true);
        }
    }

    @Override
    public boolean showAssist(Bundle args) {
        boolean isSuccess = false;
        try {
            isSuccess = super.showAssist(args);
        } catch (Exception e) {
            LogM.logMessage(TAG, "showAssist exception : " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean startActivityIfNeeded(@NonNull @RequiresPermission Intent intent, int requestCode,
                                         @Nullable Bundle options) {
        boolean isSuccess = false;
        try {
            isSuccess = super.startActivityIfNeeded(intent, requestCode, options);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startActivityIfNeeded: " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public boolean startNextMatchingActivity(@NonNull @RequiresPermission Intent intent) {
        boolean isSuccess = false;
        try {
            isSuccess = super.startNextMatchingActivity(intent);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startNextMatchingActivity: " + e.getMessage(), true);
        }
        return isSuccess;
    }

    /**
     * The provider is created on first use; calls with the same class return the same ViewModel
     * instance while this activity's ViewModel store lives.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }

        return viewModelProvider.get(modelClass);
    }

    /**
     * Reads the darkMode field, so the result reflects the state at call time, which is set from
     * onCreate onward. It sets the status bar colour and icon style, then the navigation bar
     * colour; applyStatusBarIcons does the same without changing the status bar colour.
     */
    public void applyStatusBarColors() {
        StatusBarUtil.initStatusBar(this);
        StatusBarUtil.prepareStatusBarColor(this);

        if (darkMode) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.emui_appbar_bg_blur_dark), 0);
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.emui_appbar_bg_blur), 0);
            StatusBarUtil.setLightMode(this);
        }

        applyNavigationBarColor(darkMode);
    }

    public void applyStatusBarIcons() {
        StatusBarUtil.initStatusBar(this);

        if (darkMode) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
        
        applyNavigationBarColor(darkMode);
    }

    /**
     * Takes the mode as a parameter rather than reading the field, so callers can force either
     * colour; setNavigationBarColor needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyNavigationBarColor(boolean darkMode) {
        if (darkMode) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.hos_tab_blur_dark));
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.hos_tab_blur));
        }
    }

    @Override
    public boolean startNextMatchingActivity(@NonNull @RequiresPermission Intent intent,
                                             @Nullable Bundle options) {
        boolean isSuccess = false;
        try {
            isSuccess = super.startNextMatchingActivity(intent, options);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startNextMatchingActivity: " + e.getMessage(), true);
        }
        return isSuccess;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         @Nullable PersistableBundle persistentState) {
        try {
            super.onCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onCreate exception : " + e.getMessage(), true);
        }
        LogM.logWarning(TAG, "onCreate: " + getClass().getSimpleName());
    }

    /**
     * Queues the report on the shared thread pool so the BI and DevOps calls do not run on the
     * caller's thread.
     */
    private void reportStatusInBackground(String value) {
        ThreadPoolManager.getInstance().execute(() -> reportActivityStatus(value));
    }

    /**
     * On resume it stores the time and reports a page show. On pause it reports a page exit whose
     * type is the value last stored through setSearchQuery, then stores this class name there for
     * the next exit report. Every call also dispatches an app_activity_status DevOps event with
     * the status.
     */
    private void reportActivityStatus(String status) {
        long timeMillis = System.currentTimeMillis();
        if ("onResume".equals(status)) {
            resumeTimeMillis = timeMillis;
            CommonBIReportUtil.reportCommonPageShowSimple(className);
        } else if ("onPause".equals(status)) {
            String type = MapBIDataHelper.getInstance().getSearchQuery();

            // Duration is 0 when no resume was recorded or the clock went backwards. For example,
            // resume at 1000000 and pause at 1004500 gives "4500".
            String duration = String.valueOf(
                    timeMillis > resumeTimeMillis && resumeTimeMillis > 0 ? timeMillis - resumeTimeMillis : 0);
            // The resume time is sent as a string, "0" if no resume report has run yet.
            CommonBIReportUtil.reportCommonPageExit(className, String.valueOf(resumeTimeMillis), duration, type);
            MapBIDataHelper.getInstance().setSearchQuery(className);
        }
        MapDevOpsReport.newBuilder("app_activity_status")
                .setActivity(className)
                .setStatus(status)
                .build().dispatchReport();
    }

    public boolean isTouchDown() {
        return touchDown;
    }

    /**
     * Called once per dispatched touch event with the current pressed state, before the event
     * reaches the views.
     */
    public interface OnTouchListener {

        void onTouchStateChanged(boolean touchDown);
    }
}
