/*
 * Base activity that builds a title bar, controls status-bar icon contrast, hides the soft
 * keyboard at lifecycle points, and starts an update check when created. onCreate reads uiStyle
 * from HwApplication and creates baseActionBar. setContentView then calls
 * applyDefaultTitleBarColor, which inflates the custom title layout when uiStyle is 0 and colors
 * baseActionBar's view. The title setters and getTitleText branch on uiStyle and
 * MagicUtil.isMagicUi to choose either the action bar or titleView, so they only find a target
 * after setContentView has run. Subclasses hook in through onLeftButtonClick, onRightButtonClick,
 * isActionBarEnabled and shouldUseDefaultBackground.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.update.CheckAppUpdate;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.lang.ref.WeakReference;

@SuppressLint({"Registered", "InflateParams"})
public class UiBaseActivity extends BaseActivityEx {
    private static final String TAG = "UiBaseActivity";

    // Created in onCreate and null before that; setActionBarColor, applyTitleBarColor and the
    // title setters check for null and skip their work when it is missing.
    public BaseActionBar baseActionBar;

    // Assigned only by initCustomActionBar from the inflated default layout, so it stays null when
    // uiStyle is not 0 or a custom view was supplied.
    public TextView titleView;

    public TextView leftButton;

    public TextView rightButton;

    // 0 selects the custom title layout; any other value uses the system action bar title
    public int uiStyle = 0;

    // Set by setCustomView; when non-null, initCustomActionBar re-attaches it instead of inflating
    // the default layout, and titleView and the buttons are not looked up.
    public View customView = null;

    // Written only through setLoading; onDestroy resets it to false.
    public boolean loading = false;

    // Forwards clicks on the default layout's left button to the overridable onLeftButtonClick;
    // the private constructor keeps creation inside this activity.
    public class MenuLeftOnClickListener implements View.OnClickListener {
        private MenuLeftOnClickListener() {}

        @Override
        public void onClick(View v) {
            onLeftButtonClick();
        }
    }

    public class MenuRightOnClickListener implements View.OnClickListener {
        private MenuRightOnClickListener() {}

        @Override
        public void onClick(View v) {
            onRightButtonClick();
        }
    }

    // Does nothing unless uiStyle is 0 and a system action bar exists. Without a prior
    // setCustomView it inflates the default title layout, shows it in place of the system title
    // and logo with the up arrow enabled, and wires the left and right buttons; otherwise it
    // re-attaches customView.
    private void initCustomActionBar() {
        ActionBar actionBar = getActionBar();
        if (uiStyle != 0 || actionBar == null) {
            return;
        }

        if (customView == null) {
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.isw_baseactivity_layout, null);
            actionBar.setCustomView(view, layoutParams);
            actionBar.setDisplayShowTitleEnabled(false); // 隐藏系统ActionBar title
            // setDisplayOptions(int) replaces every display flag, so home-as-up and show-custom
            // have to be turned on after this call or they would stay cleared.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 只在DISPLAY_SHOW_CUSTOM有效的情况下显示自定义标题
            // 设置系统ActionBar logo不显示
            actionBar.setDisplayShowHomeEnabled(false);
            // 设置系统ActionBar返回按钮显示
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 让自定义视图显示
            actionBar.setDisplayShowCustomEnabled(true);
            // The inflated layout must contain these ids; a missing button would make the
            // setOnClickListener calls below throw.
            titleView = actionBar.getCustomView().findViewById(R.id.hw_title);
            leftButton = actionBar.getCustomView().findViewById(R.id.left_btn);
            rightButton = actionBar.getCustomView().findViewById(R.id.right_btn);

            leftButton.setOnClickListener(new MenuLeftOnClickListener());
            rightButton.setOnClickListener(new MenuRightOnClickListener());
        } else {
            actionBar.setCustomView(customView);
        }
    }

    // Delegates to baseActionBar only when both the system action bar and baseActionBar exist, so
    // it has no effect before onCreate has run.
    public void setActionBarColor(@ColorRes int resId) {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }

        Logger.debugObject(TAG, "actionBar != null");
        if (baseActionBar == null) {
            return;
        }

        Logger.debugObject(TAG, "actionBar != null");
        baseActionBar.setupActionBar();
        baseActionBar.setStatusBarColor(resId);
    }

    /**
     * enable light status bar mode
     */
    public void enableLightStatusBar() {
        // Guarded by SysUtils.needsThemeAdapter, as disableLightStatusBar is; setLightStatusBar
        // has no such guard.
        if (!SysUtils.needsThemeAdapter()) {
            return;
        }
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Read-modify-write keeps the other system UI flags; OR sets only the light-status-bar
        // bit, which draws status bar icons dark.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(systemUiVisibility);

    }

    // true sets the light-status-bar flag (dark icons) and false clears it; all other visibility
    // bits are preserved.
    @TargetApi(Build.VERSION_CODES.O)
    public void setLightStatusBar(boolean darkStatusBar) {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (darkStatusBar) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    public void disableLightStatusBar() {
        if (!SysUtils.needsThemeAdapter()) {
            return;
        }
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // AND with the complement clears just the light-status-bar bit.
        systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    // peekDecorView returns null when the window has no decor yet, and without it there is no
    // window token to hide the keyboard from.
    public void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Reads from the place setTitleText writes in each mode: the system action bar title when
    // uiStyle is non-zero or isMagicUi is true, titleView otherwise. Returns "" rather than null
    // when that source or its text is missing.
    public String getTitleText() {
        if (uiStyle != 0 || MagicUtil.isMagicUi()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null && actionBar.getTitle() != null) {
                return actionBar.getTitle().toString();
            }
        } else {
            if (titleView != null && titleView.getText() != null) {
                return titleView.getText().toString();
            }
        }
        return "";
    }

    // Hides the keyboard and calls LaunchTools.startMainActivity before the default back handling
    // finishes this activity.
    @Override
    public void onBackPressed() {
        HwTools.hideSoftInputDelayed(this, 0);
        LaunchTools.startMainActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Re-applies left and right padding to baseActionBar's view because size or orientation may
    // differ after the change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (baseActionBar != null && baseActionBar.getCustomView() != null) {
            applyLeftRightPadding(baseActionBar.getCustomView(), false);
        }
    }

    // Orientation is requested before super.onCreate. uiStyle and baseActionBar are ready once
    // this returns, which setContentView and the title setters depend on. The update check runs on
    // GlobalExecutor with a themed application context.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        uiStyle = HwApplication.getiEmUi();
        baseActionBar = new BaseActionBar(new WeakReference<>(this).get());
        Logger.info(TAG, "mBaseActionBar:  " + uiStyle);
        getWindow().setNavigationBarColor(ResUtils.getColor(R.color.lives_colorBackground));
        Context context = ContextUtils.wrapWithTheme(ContextUtils.getAppContext());
        GlobalExecutor.getInstance().execute(() -> checkAppUpdate(context));

    }

    // Passes whether this activity is MainActivity to checkUpdate and logs only when it returns
    // true.
    private void checkAppUpdate(Context context) {
        if (CheckAppUpdate.getInstance().checkUpdate(context, this instanceof MainActivity)) {
            Logger.info(TAG,"CheckAppUpdate start");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setLoading(false);
    }

    // The up arrow enabled in initCustomActionBar arrives as android.R.id.home and finishes the
    // activity; the return value still comes from super.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyboard is hidden whenever the activity leaves the foreground.
        HwTools.hideSoftInputDelayed(this, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Hides the keyboard before super.onStop runs.
        HwTools.hideSoftInputDelayed(this, 0);
        super.onStop();
    }

    // Colors whatever custom view the system action bar currently holds; logs a warning and
    // returns when there is none.
    public void setCustomViewBackgroundColor(@ColorRes int colorId) {
        ActionBar actionBar = this.getActionBar();
        if (actionBar == null) {
            return;
        }
        View customView = actionBar.getCustomView();
        if (customView == null) {
            Logger.warn(TAG, "customView is null");
            return;
        }
        customView.setBackgroundColor(ResUtils.getColor(colorId));
    }

    // The title bar is set up before the layout is inflated. Both hooks return true here, so a
    // subclass gets the default title color unless it overrides one of them.
    @Override
    public void setContentView(int layoutResID) {
        Logger.info(TAG, "setActionTitleBar:  ");

        if (isActionBarEnabled() && shouldUseDefaultBackground()) {
            applyDefaultTitleBarColor();
        }

        super.setContentView(layoutResID);
    }

    // Unlike the default layout, this hides the up arrow. The view is recorded in customView only
    // when an action bar exists, so later initCustomActionBar calls re-attach it.
    public void setCustomView(View view) {
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view,
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER));
            actionBar.setDisplayShowTitleEnabled(false); // 隐藏系统ActionBar title
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 只在DISPLAY_SHOW_CUSTOM有效的情况下显示自定义标题
            // 设置系统ActionBar返回按钮不显示
            actionBar.setDisplayHomeAsUpEnabled(false);
            // 让自定义视图显示
            actionBar.setDisplayShowCustomEnabled(true);
            customView = view;
        }
    }

    /**
     * ui基类提供统一的标题背景色设置
     *
     */
    public void applyTitleBarColor(@ColorRes int resId) {
        // initCustomActionBar runs first so the default layout exists before setActionBarColor.
        // Padding and background are then applied to baseActionBar's own view.
        initCustomActionBar();
        setActionBarColor(resId);
        if (baseActionBar != null && baseActionBar.getCustomView() != null) {
            applyLeftRightPadding(baseActionBar.getCustomView(), false);
            baseActionBar.getCustomView().setBackgroundColor(ResUtils.getColor(resId));
        }
    }

    public boolean isActionBarEnabled() {
        return true;
    }

    public void onLeftButtonClick() {

    }

    public void onRightButtonClick() {

    }

    public void applyDefaultTitleBarColor() {
        // Same color resource that onCreate uses for the navigation bar.
        applyTitleBarColor(R.color.lives_colorBackground);
    }

    public void setTitleById(int resId) {
        String title = getString(resId);
        setTitleText(title);
    }

    // isRing reaches baseActionBar.setTitleWithAutoSize only in the action-bar branch; the
    // titleView branch ignores it.
    public void setTitleByIdWithFlag(int resId, boolean isRing) {
        String title = getString(resId);
        setTitleTextWithFlag(title, isRing);
    }

    // Always calls Activity.setTitle, then also updates baseActionBar (non-zero uiStyle or
    // isMagicUi) or titleView; a target that is not set up is skipped.
    public void setTitleText(String title) {
        setTitle(title);
        if (uiStyle != 0 || MagicUtil.isMagicUi()) {
            BaseActionBar baseActionBar = this.baseActionBar;
            if (baseActionBar != null && baseActionBar.getCustomView() != null) {
                baseActionBar.setTitle(title);
            }
        } else {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    public void setTitleTextWithFlag(String title, boolean isRing) {
        setTitle(title);
        if (uiStyle != 0 || MagicUtil.isMagicUi()) {
            BaseActionBar baseActionBar = this.baseActionBar;
            if (baseActionBar != null && baseActionBar.getCustomView() != null) {
                baseActionBar.setTitleWithAutoSize(title, isRing);
            }
        } else {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public BaseActionBar getBaseActionBar() {
        return baseActionBar;
    }

    public View getCustomView() {
        return customView;
    }

    // Subclasses override this to return false and skip the default title color in setContentView.
    public boolean shouldUseDefaultBackground() {
        return true;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
