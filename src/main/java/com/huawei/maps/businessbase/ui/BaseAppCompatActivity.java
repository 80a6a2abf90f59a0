/*
 * Base activity for data-binding screens that fixes the display configuration and guards the
 * framework callbacks. Night mode is forced off and font scale is forced to 1 when the base
 * context is attached. Density is adjusted both then and on every getResources call, and HiCar
 * mode can override both density and font scale. onCreate runs exactly one of two paths, chosen by
 * a stored first-run flag: either handleNotFirstRun alone, or initWindow, setContentView through
 * DataBinding, initViews and initData in that order. Most lifecycle and input overrides catch
 * exceptions, log them, and return false or null. Registered MapAlertAdapters sit in a set guarded
 * by a static lock and are told about dark-mode changes when onConfigurationChanged sees the night
 * state flip.
 */
package com.huawei.maps.businessbase.ui;

import android.annotation.SuppressLint;
import android.app.assist.AssistContent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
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

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.commonui.utils.HiCarDisplayUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertAdapter;
import com.huawei.maps.commonui.view.dialog.MapAlertRegister;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.activity.SafeAppCompatActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashSet;
import java.util.Set;

/**
 * T is the generated binding class for the layout returned by getLayoutId; subclasses must
 * implement the window, view, data and not-first-run hooks.
 */
public abstract class BaseAppCompatActivity<T extends ViewDataBinding> extends SafeAppCompatActivity
        implements MapAlertRegister {
    public static final String TAG = BaseAppCompatActivity.class.getSimpleName();

    /**
     * Static, so every instance of every subclass shares this one monitor for adapter registration
     * and notification.
     */
    public static final Object LOCK = new Object();

    /**
     * Assigned only on the first-run branch of onCreate; it stays null when handleNotFirstRun is
     * taken instead.
     */
    public T binding;

    /**
     * Created lazily by getViewModel on first use and reused afterwards.
     */
    public ViewModelProvider viewModelProvider;

    /**
     * Null until the first registerAdapter call; read and written only while holding LOCK.
     */
    public Set<MapAlertAdapter> adapters;

    /**
     * Night state last recorded from the application context; onConfigurationChanged compares
     * against it to detect a flip.
     */
    public boolean isNightMode;

    /**
     * Records whether the soft keyboard was open when the night state last flipped, so
     * onWindowFocusChanged can reopen it.
     */
    public boolean isSoftKeyboardShowing;

    @Override
    public void attachBaseContext(Context newBase) {
        // Works on a copy of the incoming configuration, so the context passed in keeps its own
        // values and only the derived context sees the overrides.
        Configuration newbaseContextConfiguration = new Configuration();
        newbaseContextConfiguration.updateFrom(newBase.getResources().getConfiguration());

        //do not support dark mode ,set default theme as notdark
        newbaseContextConfiguration.uiMode &= ~(Configuration.UI_MODE_NIGHT_MASK);
        // Clears the night bits and sets NIGHT_NO while leaving the other uiMode bits intact; a
        // configuration reporting NIGHT_YES therefore resolves resources as NIGHT_NO.
        newbaseContextConfiguration.uiMode |= (Configuration.UI_MODE_NIGHT_NO);

        // Ensure the font size is not controlled by dynamic settings.
        newbaseContextConfiguration.fontScale = 1;
        // The density override is skipped when density adjustment is disabled for the application
        // context.
        if (!EnvironmentUtil.isDensityAdjustDisabled(CommonUtil.getContext())) {
            int densityDpi = HwMapDisplayUtil.getDensityDpi(newBase, newBase.getResources());
            if (newbaseContextConfiguration.densityDpi != densityDpi) {
                newbaseContextConfiguration.densityDpi = densityDpi;
            }
        }
        // Forces landscape into the configuration whenever the display helper reports a large
        // landscape screen, so landscape resources are picked.
        if (HwMapDisplayUtil.isLargeLandscape(this)) {
            newbaseContextConfiguration.orientation = Configuration.ORIENTATION_LANDSCAPE;
            LogM.logInfo(TAG, "attachBaseContext : " + newbaseContextConfiguration.toString());
        }
        // The derived context becomes the activity's base, so resources and themes resolve against
        // the overridden configuration.
        super.attachBaseContext(newBase.createConfigurationContext(newbaseContextConfiguration));
    }

    @Override
    public void unregisterAdapter(MapAlertAdapter adapter) {
        // Removing an adapter that was never registered, or removing one before the set exists,
        // does nothing.
        synchronized (LOCK) {
            if (adapters != null && adapters.contains(adapter)) {
                adapters.remove(adapter);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An exception thrown during dispatch is logged and reported as not handled (false) rather
        // than crashing the activity.
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "dispatchKeyEvent exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "dispatchTouchEvent exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        try {
            // Looks the view up directly on the window. Any exception is logged and turned into
            // null, so callers must null-check the result.
            return getWindow().findViewById(id);
        } catch (Exception e) {
            LogM.logMessage(TAG, "findViewById exception : " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public ComponentName getCallingActivity() {
        try {
            return super.getCallingActivity();
        } catch (Exception e) {
            LogM.logMessage(TAG, "getCallingActivity: " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public String getCallingPackage() {
        try {
            return super.getCallingPackage();
        } catch (Exception e) {
            LogM.logMessage(TAG, "getCallingPackage exception : " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public Resources getResources() {
        // The returned Resources object's configuration is edited in place on each call.
        // updateConfiguration runs only when a value actually changed, so repeated calls with
        // stable values do no reload.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        boolean isUpdated = false;
        if (!EnvironmentUtil.isDensityAdjustDisabled(CommonUtil.getContext())) {
            // Uses the application context here, whereas attachBaseContext passes the activity's
            // own base context.
            int densityDpi = HwMapDisplayUtil.getDensityDpi(CommonUtil.getContext(), resources);
            if (configuration.densityDpi != densityDpi) {
                configuration.densityDpi = densityDpi;
                isUpdated = true;
            }
        }
        // Font scale is pinned to 1 so system font-size settings do not resize text, unless the
        // HiCar branch below sets another value.
        final float fontScale = 1f;
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            isUpdated = true;
        }

        // load resource corresponding to HiCar
        if (HiCarDisplayUtil.isEnabled()) {
            // The HiCar step runs after the general adjustments, so its density and font scale win
            // whenever HiCar display is enabled.
            DisplayMetrics dm = HiCarDisplayUtil.scaleDisplayMetrics(resources);
            if (configuration.densityDpi != dm.densityDpi) {
                configuration.densityDpi = dm.densityDpi;
                isUpdated = true;
            }

            // Font scale is derived from the scaled metrics; for example, scaledDensity 3.3 over
            // density 3.0 gives a scale of 1.1.
            float fs = dm.scaledDensity / dm.density;
            if (configuration.fontScale != fs) {
                configuration.fontScale = fs;
                isUpdated = true;
            }
        }

        if (isUpdated) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        try {
            // Any exception is logged and yields null, so callers must handle a missing service.
            return super.getSystemService(name);
        } catch (Exception e) {
            LogM.logMessage(TAG, "finishAffinity: " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public void registerAdapter(MapAlertAdapter adapter) {
        // The set is created on first registration. Since it is a HashSet, registering the same
        // adapter twice keeps a single entry.
        synchronized (LOCK) {
            if (adapters == null) {
                adapters = new HashSet<>();
            }
            adapters.add(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A failure in the default back handling is logged and the back press is simply
            // dropped.
            super.onBackPressed();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onBackPressed exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only when the application's night state differs from the recorded one, so
        // configuration changes unrelated to night mode skip the work.
        if (isNightMode != CommonUtil.isNightMode(CommonUtil.getContext())) {
            isNightMode = CommonUtil.isNightMode(CommonUtil.getContext());
            // isNightMode is updated first so that adapters notified through
            // onConfigurationUpdated receive the new value.
            onConfigurationUpdated(newConfig);
            LogM.logDebug(TAG, "isSoftShowing:" + HwMapDisplayUtil.isSoftKeyboardShown(this));
            // An open keyboard is hidden during the switch, and the fact is remembered so focus
            // regain can reopen it.
            if (HwMapDisplayUtil.isSoftKeyboardShown(this)) {
                isSoftKeyboardShowing = true;
                View view = getCurrentFocus();
                if (view != null) {
                    KeyBoradUtil.hideKeyBoard(this, view);
                }
            } else {
                isSoftKeyboardShowing = false;
            }
        }
    }

    /**
     * Must name a data-binding layout whose generated binding class matches T, since it is
     * inflated through DataBindingUtil.setContentView.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // An OutOfMemoryError from the framework's onCreate is logged and setup carries on, so
            // later steps may run on a partly created activity.
            super.onCreate(savedInstanceState);
        } catch (OutOfMemoryError e) {
            LogM.logError(TAG, "onCreate OutOfMemoryError");
        }
        // The flag defaults to true when it has never been stored. When it is false, only
        // handleNotFirstRun runs, so binding stays null and initViews and initData are not called.
        boolean isFirstRun = MapSharedPreUtil.getBoolean("isFirstRunApp", true, CommonUtil.getContext());
        if (!isFirstRun) {
            handleNotFirstRun();
        } else {
            // Window setup and the no-title request happen before setContentView, because Android
            // requires window features to be requested before content is added.
            initWindow();
            if (isNoTitleWindow()) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            HwMapDisplayUtil.setAutoOrientation(this);
            HwMapDisplayUtil.initColumnSystem();
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            // Makes this activity the lifecycle owner, so LiveData used in binding expressions
            // updates the views only while the activity is active.
            binding.setLifecycleOwner(this);

            // Sets the baseline that onConfigurationChanged compares against.
            isNightMode = CommonUtil.isNightMode(CommonUtil.getContext());
            // Errors from initViews, including running out of memory, are only logged, and
            // initData still runs afterwards.
            try {
                initViews(savedInstanceState);
            } catch (OutOfMemoryError e) {
                LogM.logError(TAG, "initViews OutOfMemoryError");
            } catch (Exception e) {
                LogM.logError(TAG, "initViews error");
            }
            initData();
        }
    }

    /**
     * Subclasses return true to have FEATURE_NO_TITLE requested before the content view is set.
     */
    public boolean isNoTitleWindow() {
        return false;
    }

    /**
     * Called from onCreate instead of the whole window, binding and init sequence when the stored
     * first-run flag is false.
     */
    public abstract void handleNotFirstRun();

    @Override
    public CharSequence onCreateDescription() {
        try {
            return super.onCreateDescription();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onCreateDescription exception : " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // On failure the key event is reported as not handled (false).
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyDown exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            return super.onKeyLongPress(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyLongPress exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyMultiple exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        try {
            return super.onKeyShortcut(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyShortcut exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyUp exception : " + e.getMessage(), true);
            return false;
        }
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
            // A failure in the framework handling is logged; the new intent is still delivered to
            // any subclass override that calls this first.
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
        // The status report is sent even when super.onPause threw, because the exception was
        // caught above.
        reportActivityStatus("onPause");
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
        try {
            return super.onProvideReferrer();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onProvideReferrer: " + e.getMessage(), true);
            return null;
        }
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
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onResume exception : " + e.getMessage(), true);
        }
        // Sent after super.onResume, even when that call threw.
        reportActivityStatus("onResume");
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
    public void onStateNotSaved() {
        try {
            super.onStateNotSaved();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onStateNotSaved exception : " + e.getMessage(), true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onKeyShortcut exception : " + e.getMessage(), true);
            return false;
        }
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
        // Runs the framework handling first, then decides whether to restore the keyboard.
        super.onWindowFocusChanged(hasFocus);
        LogM.logDebug(TAG, "onWindowFocusChanged:" + hasFocus);
        if (hasFocus) {
            View view = getCurrentFocus();
            // The keyboard is reopened only when an EditText holds focus and it was open at the
            // last night-mode switch.
            if (view instanceof EditText && isSoftKeyboardShowing) {
                KeyBoradUtil.showKeyBoard(this, view);
            }
        }
    }

    /**
     * Sends an app_activity_status report tagged with the concrete subclass's simple name and the
     * given event, such as onPause or onResume.
     */
    public final void reportActivityStatus(String event) {
        MapDevOpsReport.newBuilder("app_activity_status")
                .setActivity(getClass().getSimpleName())
                .setStatus(event)
                .build()
                .dispatchReport();
    }

    /**
     * Holds LOCK for the whole loop. An adapter must not register or unregister from inside
     * onDarkModeChanged, since changing the HashSet while iterating it throws
     * ConcurrentModificationException.
     */
    public void notifyDarkModeChanged() {
        synchronized (LOCK) {
            // Returns early when nothing has registered yet or every adapter was removed.
            if (this.adapters == null || this.adapters.size() == 0) {
                LogM.logInfo(TAG, "darkModeAdapterList is null.");
                return;
            }
            LogM.logInfo(TAG, "onDarkModeChg \uff1a" + this.adapters.size());
            for (MapAlertAdapter adapter : this.adapters) {
                if (adapter != null) {
                    // Each adapter receives the value of isNightMode, which onConfigurationChanged
                    // has already updated.
                    adapter.onDarkModeChanged(isNightMode);
                } else {
                    LogM.logWarning(TAG, "darkModeUpdate adapter is null.");
                }
            }
        }
    }

    /**
     * Subclasses overriding this hook must call super to keep adapter notification.
     */
    public void onConfigurationUpdated(final Configuration newConfig) {
        notifyDarkModeChanged();
    }

    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (Exception e) {
            LogM.logMessage(TAG, "recreate: " + e.getMessage(), true);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        try {
            // Wraps the incoming intent in a SafeIntent before storing it, so later getIntent
            // calls return the wrapper. Out-of-memory errors and exceptions are logged and leave
            // the previous intent in place.
            super.setIntent(new SafeIntent(newIntent));
        } catch (OutOfMemoryError e) {
            LogM.logError(TAG, "onNewIntent OutOfMemoryError");
        } catch (Exception e) {
            LogM.logMessage(TAG, "setIntent: " + e.getMessage(), true);
        }
    }

    @Override
    public boolean showAssist(Bundle args) {
        try {
            return super.showAssist(args);
        } catch (Exception e) {
            LogM.logMessage(TAG, "showAssist exception : " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean startActivityIfNeeded(@NonNull @RequiresPermission Intent intent, int requestCode,
                                         @Nullable Bundle options) {
        try {
            // Failure is logged and reported as false, which callers cannot tell apart from the
            // system declining to start.
            return super.startActivityIfNeeded(intent, requestCode, options);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startActivityIfNeeded: " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public boolean startNextMatchingActivity(@NonNull @RequiresPermission Intent intent) {
        try {
            return super.startNextMatchingActivity(intent);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startNextMatchingActivity: " + e.getMessage(), true);
            return false;
        }
    }

    /**
     * The provider is scoped to this activity, so asking for the same class again returns the same
     * ViewModel instance, including across configuration changes.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    @Override
    public boolean startNextMatchingActivity(@NonNull @RequiresPermission Intent intent, @Nullable Bundle options) {
        try {
            // Same handling as the single-argument form, with launch options passed through.
            return super.startNextMatchingActivity(intent, options);
        } catch (Exception e) {
            LogM.logMessage(TAG, "startNextMatchingActivity: " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPostCreate exception : " + e.getMessage(), true);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onRestoreInstanceState exception : " + e.getMessage(), true);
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
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        try {
            // Only exceptions are caught here; unlike the single-argument onCreate, this overload
            // runs none of the layout or init hooks.
            super.onCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            LogM.logMessage(TAG, "onCreate exception : " + e.getMessage(), true);
        }
    }

    /**
     * Initializes the views after the content view is set.
     *
     * <p>
     * Abstract method, subclass implementation.
     *
     */
    public abstract void initViews(Bundle bundle);

    /**
     * The initialization window
     *
     * <p>
     * Abstract method, subclass implementation.
     *
     */
    public abstract void initWindow();

    /**
     * The initialization data
     *
     * <p>
     * Abstract method, subclass implementation.
     *
     */
    public abstract void initData();
}
