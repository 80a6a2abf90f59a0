/*
 * Base activity that adds analytics reporting, event-dispatch hooks and window styling helpers to
 * the framework BaseActivity. onCreate runs jumpToMain once and registers a Dispatcher handler for
 * three event ids that runs it again on each of those events; jumpToMain sends the user to
 * MainActivity when the application asks for a tab refresh or restart, and a destroy callback
 * unregisters the handler. onResume and onPause build parameters through buildReportParams and
 * report entry and leave times unless a subclass opts out. onStart and onStop dispatch page start
 * and stop exposure events for classes found in EventManager's scene map. The remaining methods
 * set system bar colours, paddings and margins according to screen type.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HiLivesSystemBarTintManager;
import com.huawei.lifeservice.basefunction.ui.homepage.TranslucentStatusUtil;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.notify.innerappnotify.InnerAppNotifyManager;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

public class BaseActivityEx extends BaseActivity {
    private static final String TAG = "BaseActivityEx";

    // 儿童成人标识，页面恢复时需要处理儿童成人改造逻辑
    public static boolean childrenGrowUp;

    /**
     * Must list the same event ids that initEventHandlers registers, so the handler is removed
     * from all of them.
     */
    public static void unregisterEventHandler(Dispatcher.Handler handler) {
        Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16);
    }

    /**
     * Hook for subclasses. Its entries are merged last in buildReportParams, so a key returned
     * here overrides sid, uiTransId or uid.
     */
    public LinkedHashMap<String, String> getCommonReportParams() {
        Logger.info(TAG, "appendCommonReportParamsMap");
        return new LinkedHashMap<String, String>();
    }

    /**
     * Builds a new map on each call from four sources, in order. The first is a fresh sid from
     * UuidUtils, then the current uiTransId, then uid only when the user id is non-empty, and
     * finally the subclass's common params. Example: with an empty user id and no overrides, the
     * map holds just sid and uiTransId.
     */
    public final LinkedHashMap<String, String> buildReportParams() {
        LinkedHashMap<String, String> mapForHiAnalytic = new LinkedHashMap<String, String>();
        String sessionId = UuidUtils.generate();
        mapForHiAnalytic.put("sid", sessionId);
        mapForHiAnalytic.put("uiTransId", getUiTransId());
        if (!StringUtils.isEmpty(UserInfoManager.getUserId())) {
            mapForHiAnalytic.put("uid", UserInfoManager.getUserId());
        }
        mapForHiAnalytic.putAll(getCommonReportParams());
        return mapForHiAnalytic;
    }

    /**
     * 获取事务自定义参数
     *
     * @return 返回需要事务事务参数
     */
    public LinkedHashMap<String, String> getExtraReportParams() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * 根据屏幕类型设置左右内边距
     *
     * @param view 目标视图
     * @param isShowIsland 为true时不加左右内边距
     */
    public void applyPadding(View view,boolean isShowIsland) {
        if (view == null) {
            return;
        }
        // Foldables delegate to GridUtils. Other devices get either zero side padding or the grid
        // margin on both sides, and top and bottom padding are kept in every branch.
        if (ScreenVariableUtil.isFoldableDevice()) {
            GridUtils.applyPaddingKeepVertical(view, isShowIsland);
        } else {
            if (isShowIsland) {
                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
            } else {
                view.setPadding(GridUtils.getGridMargin(), view.getPaddingTop(), GridUtils.getGridMargin(), view.getPaddingBottom());
            }
        }
    }

    /**
     * 根据屏幕类型设置子view的左右内边距
     */
    public void applyLeftRightPadding(View view,boolean isShowLeftRightPadding) {
        if (view == null) {
            return;
        }
        // Square screens add the difference between the type-0 grid margin and the current grid
        // margin to the existing side padding and return, ignoring the flag. Because the offset is
        // added rather than set, each call on the same view adds it again.
        if (ScreenVariableUtil.isSquareScreen()) {
            int paddingOffset = GridUtils.getGridMarginForType(0) - GridUtils.getGridMargin();
            view.setPadding(view.getPaddingLeft() + paddingOffset, view.getPaddingTop(),
                    view.getPaddingRight() + paddingOffset, view.getPaddingBottom());
            return;
        }else if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            // When DeviceUtils.isPadDeviceInMode is true, the flag chooses margin_m on both sides
            // or none; all other screens get zero side padding.
            if (isShowLeftRightPadding) {
                view.setPadding(ResUtils.getDimensionPixelSize(R.dimen.margin_m), view.getPaddingTop(), ResUtils.getDimensionPixelSize(R.dimen.margin_m), view.getPaddingBottom());
            } else {
                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());;
            }
        } else {
            view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());;
        }
    }


    /**
     * Same as applyPadding with isShowIsland true: non-foldables get zero side padding.
     */
    public void matchSquareScreen(View view) {
        applyPadding(view,true);
    }

    public void initEventHandlers() {
        // Checked once at once, so a pending refresh or restart redirects as soon as the page is
        // created.
        jumpToMain(this);
        Dispatcher.Handler handler = this::onDispatcherEvent;
        // The handler reference is kept so the destroy callback can unregister exactly this
        // instance from the same three ids.
        Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
        addDestroyCallback(() -> unregisterEventHandler(handler));
    }

    /**
     * Ignores the event id and parameter; every registered event only re-runs the jumpToMain
     * check.
     */
    public void onDispatcherEvent(int event, Object param) {
        jumpToMain(this);
    }

    /**
     * 设置状态栏和导航栏颜色
     *
     * @param sbStatusColor 状态栏颜色
     * @param sbNavigationBarColor 导航栏颜色，不需要修改的时候传递负值
     */
    public void setSystemBarColors(int sbStatusColor, int sbNavigationBarColor) {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        View decorView = window.getDecorView();
        // Lets content lay out under the status bar with stable insets; setBarColors does the rest
        // of this work but leaves these system UI flags alone.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only positive values are treated as colour resource ids, so zero or a negative value
        // leaves that bar unchanged. For example, a colour resource with -1 colours only the
        // status bar.
        if (sbStatusColor > 0) {
            window.setStatusBarColor(ResUtils.getColor(sbStatusColor));
        }
        if (sbNavigationBarColor > 0) {
            window.setNavigationBarColor(ResUtils.getColor(sbNavigationBarColor));
        }
    }

    /**
     * 设置竖屏全屏显示
     */
    public void setPortraitFullScreen() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Hides the status bar, makes the navigation bar transparent and locks the page to
        // portrait.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setNavigationBarColor(Color.TRANSPARENT);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every subclass that calls super gets the redirect check
        // and the event handlers.
        initEventHandlers();
    }

    /**
     * 设置状态栏及导航栏背景色
     *
     * @param sbStatusColor        状态栏颜色
     * @param sbNavigationBarColor 导航栏颜色，不需要修改的时候传递负值
     */
    public void setBarColors(int sbStatusColor, int sbNavigationBarColor) {
        // Same as setSystemBarColors, except that the system UI visibility flags are not changed.
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (sbStatusColor > 0) {
            window.setStatusBarColor(ResUtils.getColor(sbStatusColor));
        }
        if (sbNavigationBarColor > 0) {
            window.setNavigationBarColor(ResUtils.getColor(sbNavigationBarColor));
        }
    }

    public final void setTintStatusBar(int color) {
        // A new tint manager is created on each call, and translucent status is switched on before
        // the tint is applied.
        HiLivesSystemBarTintManager tintManager = new HiLivesSystemBarTintManager(this);
        TranslucentStatusUtil.setTranslucentStatus(this, true);
        tintManager.setTintVisible(true);
        tintManager.setStatusBarTintResource(color);//通知栏所需颜色
    }

    public void jumpToMain(BaseActivity activity) {
        // The redirect happens only when the application flags a tab refresh or a restart;
        // otherwise this returns without touching the activity.
        if (!AppApplication.getInstance().isNeedRefreshTab() && !AppApplication.getInstance().isNeedRestart()) {
            return;
        }
        if (activity == null || !activity.isActive()) {
            // page has died;
            Logger.info(TAG, "execute(), fail, activity invalid");
            return;
        }
        // NEW_TASK with CLEAR_TOP brings MainActivity to the top and clears the activities above
        // it. The extra passes jump_fragment=main_page for MainActivity to read.
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("jump_fragment", "main_page");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * Static flag shared by all instances. The next onResume of any subclass acts on it and resets
     * it to false.
     */
    public static void setChildrenGrowUp(boolean isChildrenGrowUp) {
        childrenGrowUp = isChildrenGrowUp;
    }

    public String getUiTransId() {
        return HiAnalyticsReport.getInstance().getUiTransId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult(), requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Forwards every result to the Dispatcher as event 6 carrying only the request code; the
        // result code is only logged and the data is not passed on.
        Dispatcher.getInstance().dispatchEvent(6, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each permission's current state as read from the app context, not from
        // grantResults. Event 1 with the request code is then dispatched whether or not any
        // permission was listed.
        if (!ArrayUtils.isEmptyStringArray(permissions)) {
            for (int i = 0; i < permissions.length; i++) {
                Logger.info(TAG, "onRequestPermissionsResult(), permission:"
                    + permissions[i]
                    + ",granted = "
                    + (PermissionChecker.checkSelfPermission(ContextUtils.getAppContext(), permissions[i])
                    == PackageManager.PERMISSION_GRANTED));
            }
        }
        else {
            Logger.info(TAG, "onRequestPermissionsResult(), permission is empty, requestCode:" + requestCode);
        }
        Dispatcher.getInstance().dispatchEvent(1, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Consumes the static flag once. It clears the global jump URL, lets LandingActivity
        // handle the URI jump and resets the flag, so later resumes skip this block.
        if (childrenGrowUp) {
            // 需要处理儿童成人改造逻辑
            Logger.info(TAG, "need deal children grow up");
            // 清空全局链接
            JumpUtils.setJumpUrl("");
            LandingActivity.handleUriJump(TAG);
            // 清空儿童成人标识
            setChildrenGrowUp(false);
        }
        // Both opt-out hooks must return false for a report to be sent. The entry time is added
        // after buildReportParams, so it overrides any common param with the same name.
        if (!shouldSkipReport() && !shouldSkipAnalytics()) {
            Logger.debugObject(TAG, "onResume " + getClass().getSimpleName());
            LinkedHashMap<String, String> linkedHashMap = buildReportParams();
            linkedHashMap.put("page_Entry_Time",
                    String.valueOf(System.currentTimeMillis()));
            // 上报日志
            HiAnalyticsReport.getInstance().reportResumeLifeCycle(this, linkedHashMap);
        }
        // 如果有通知栏消息待弹出，则分发事件
        boolean unShowFlag = InnerAppNotifyManager.getInstance().isPending();
        Logger.debugObject(TAG, "unShowFlag: " + unShowFlag);
        // Event 44 is dispatched on every resume while InnerAppNotifyManager still reports a
        // pending notification.
        if (unShowFlag) {
            Dispatcher.getInstance().dispatchEvent(44, null);
        }
    }

    /**
     * 是否跳过上报，不上报
     */
    public boolean shouldSkipReport() {
        // Default is false. Returning true from this method or from shouldSkipAnalytics stops both
        // the resume and the pause reports.
        return false;
    }

    /**
     * 是否跳过上报
     */
    public boolean shouldSkipAnalytics() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        String cls = getClass().getName();
        Logger.debugObject(TAG, "clsName: " + cls);
        // Only classes whose full name is a key in the scene map produce exposure events; the same
        // lookup in onStop sends the matching stop event.
        if (EventManager.getSceneMap().containsKey(cls)) {
            EventManager.getInstance().dispatchEvent(
                    EventManager.getSceneMap().get(cls), IEventExposure.EventType.TYPE_PAGE_START);
        }
    }

    @Override
    public void onStop() {
        // The keyboard is asked to hide with zero delay before super.onStop runs.
        HwTools.hideSoftInputDelayed(this, 0L);
        super.onStop();
        String cls = getClass().getName();
        if (EventManager.getSceneMap().containsKey(cls)) {
            EventManager.getInstance().dispatchEvent(
                    EventManager.getSceneMap().get(cls), IEventExposure.EventType.TYPE_PAGE_STOP);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 如果跳过上报，则不上报
        if (shouldSkipReport() || shouldSkipAnalytics()) {
            return;
        }
        // The leave time mirrors page_Entry_Time in onResume. The two reports carry different sid
        // values, because buildReportParams generates a new one on each call.
        LinkedHashMap<String, String> linkedHashMap = buildReportParams();
        linkedHashMap.put("page_Leave_Time", String.valueOf(System.currentTimeMillis()));
        // 上报日志
        HiAnalyticsReport.getInstance().reportPauseLifeCycle(this, linkedHashMap);
    }

    public void setViewMargin(View view) {
        if (view == null) {
            return;
        }

        // The cast requires the view's layout params to be margin params, as given by its parent
        // layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (ScreenVariableUtil.isSquareScreen()) {
            // Square screens use gutter plus one column width plus the type-0 margin minus the
            // current grid margin on each side. For example, gutter 24, column 60, type-0 margin
            // 16 and current margin 24 give 24+60+16-24 = 76.
            int sideMargin = GridUtils.getGridGutter() + GridUtils.getGridColumnWidth()
                    + GridUtils.getGridMarginForType(0) - GridUtils.getGridMargin();
            layoutParams.setMarginStart(sideMargin);
            layoutParams.setMarginEnd(sideMargin);
        } else if(DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            // Pads get the side margin minus the grid margin, and other devices have both margins
            // cleared. Unlike applyLeftRightPadding, these values replace the previous margins
            // instead of adding to them.
            layoutParams.setMarginStart(GridUtils.getSideMargin() - GridUtils.getGridMargin());
            layoutParams.setMarginEnd(GridUtils.getSideMargin() - GridUtils.getGridMargin());
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        // Setting the params again applies the changed margins to the view.
        view.setLayoutParams(layoutParams);
    }
}
