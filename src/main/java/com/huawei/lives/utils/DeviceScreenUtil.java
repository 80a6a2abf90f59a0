/*
 * Measures the screen for layout through whichever activity is on top, as tracked by BaseActivity
 * or AppApplication. Width and height first check for magic-window mode and otherwise branch on
 * the Android version: real display metrics before Android 11, and ScreenUtils window-size helpers
 * from 11 on. calcContentHeight and getTopBarHeight combine these sizes with
 * HwTools.getDisplayHeight and the action bar dimension. Most methods return 0 when there is no
 * top activity, so callers must tolerate a zero size.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * DeviceScreenUtil
 *
 */
public class DeviceScreenUtil
{
    private static final String TAG = "DeviceScreenUtil";

    /**
     * Fraction of miniHeight, taken in dp, that calcContentHeight subtracts: a miniHeight of 120
     * removes 60dp.
     */
    private static final double TABLE_BOTTOM_INTERVAL = 0.5;

    /**
     * 获取屏幕宽度
     *
     * @return 宽度 px
     */
    public static int getScreenWidth()
    {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // In magic-window mode the width comes from the top activity's resource metrics instead of
        // the real display size.
        if (DeviceUtils.isInMagicWindow() && null != BaseActivity.getTopActivity())
        {
            mDisplayMetrics = BaseActivity.getTopActivity().getResources().getDisplayMetrics();
            return mDisplayMetrics.widthPixels;
        }
        // This check uses AppApplication's top activity, a different tracker from the BaseActivity
        // one used in the branch above.
        if (null == AppApplication.getInstance().getTopActivity())
        {
            return 0;
        }
        if (SysUtils.isBeforeAndroid11())
        {
            Activity topActivity = AppApplication.getInstance().getTopActivity();
            WindowManager windowManager = topActivity.getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // getRealMetrics reports the full display size without subtracting system decorations
            // such as the navigation bar.
            defaultDisplay.getRealMetrics(mDisplayMetrics);
        }
        else
        {
            Activity topActivity = AppApplication.getInstance().getTopActivity();
            WindowManager windowManager = topActivity.getWindowManager();
            // Only widthPixels is filled in this branch; the other fields of the metrics keep
            // their defaults.
            mDisplayMetrics.widthPixels = ScreenUtils.getRealWindowSize(windowManager).getWidth();
        }
        return mDisplayMetrics.widthPixels;
    }

    /**
     *计算出bottom的高度
     *
     * @param rowNum 排版数
     * @param miniHeight 图片最小高度
     * @return bottom的高度
     */
    public static int calcContentHeight(double rowNum, int miniHeight)
    {
        // 平板模式下使用较大的最小高度
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext()) && miniHeight == 120)
        {
            // Only a miniHeight of exactly 120 is raised in pad mode; any other value passes
            // through unchanged.
            miniHeight = 160;
        }
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        Activity mActivity = BaseActivity.getTopActivity();
        if (mActivity == null)
        {
            return 0;
        }
        int mHeight = HwTools.getDisplayHeight(mActivity);
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealMetrics(mDisplayMetrics);
        // Worked example: screen height 2400, HwTools height 100 and rowNum 0.5 give 1150;
        // subtracting an action bar of 168px and dpToPx(60) = 180 at density 3 leaves 802. The
        // cast truncates the whole expression, and the result can be negative on a short window.
        int mContentHeight =
                (int) ((ScreenUtils.getScreenHeight(BaseActivity.getTopActivity()) - mHeight) * rowNum
                        - ResUtils.getDimensionPixelSize(com.huawei.lives.R.dimen.emui_actionbar_content_height)
                        - DensityUtil.dpToPx(mActivity, (int) (miniHeight * TABLE_BOTTOM_INTERVAL)));
        return mContentHeight;
    }

    /**
     * 获取真实高
     *
     * @return 高度
     */
    public static int getScreenHeight()
    {
        // Unlike getScreenWidth, this branch also requires isMagicWindowActive before it trusts
        // the activity's resource metrics.
        if (DeviceUtils.isInMagicWindow() && null != BaseActivity.getTopActivity() && DeviceUtils.isMagicWindowActive())
        {
            return BaseActivity.getTopActivity().getResources().getDisplayMetrics().heightPixels;
        }
        Activity mActivity = BaseActivity.getTopActivity();
        if (null == mActivity)
        {
            return 0;
        }
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        if (SysUtils.isBeforeAndroid11())
        {
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(mDisplayMetrics);
        }
        else
        {
            // From Android 11 the height is the maximum window height, and only heightPixels is
            // set.
            mDisplayMetrics.heightPixels = ScreenUtils.getMaxWindowHeight(mActivity.getWindowManager());
        }
        return mDisplayMetrics.heightPixels;
    }

    /**
     * 获取topbar的高度。
     *
     * @return topbar的高度。
     */
    public static int getTopBarHeight()
    {
        Activity topActivity = BaseActivity.getTopActivity();
        if (topActivity != null)
        {
            // The top bar height is the HwTools height plus the action bar height; without an
            // activity only the action bar dimension is returned.
            return HwTools.getDisplayHeight(topActivity)
                    + ResUtils.getDimensionPixelSize(R.dimen.emui_actionbar_content_height);
        }
        return ResUtils.getDimensionPixelSize(R.dimen.emui_actionbar_content_height);
    }

    /**
     * 获取可用的屏幕高度
     *
     * @return 可用的屏幕高度 px
     */

    public static int getAvailableScreenHeight()
    {
        Activity topActivity = BaseActivity.getTopActivity();
        if (topActivity == null)
        {
            return 0;
        }
        Resources systemResource = BaseActivity.getTopActivity().getResources();
        DisplayMetrics displayMetrics = systemResource.getDisplayMetrics();
        // In multi-window mode the height is measured from the first child of the first child of
        // the decor view. If any level is missing or is not a ViewGroup, the resource metrics
        // height is used; getHeight is 0 before layout has run.
        if (BaseActivity.getTopActivity().isInMultiWindowMode())
        {
            Logger.info(TAG, "isInMultiWindowMode is true");
            Window activityWindow = topActivity.getWindow();
            if (activityWindow == null)
            {
                return displayMetrics.heightPixels;
            }

            ViewGroup content = ClassCastUtils.cast(activityWindow.getDecorView(), ViewGroup.class);
            if (content == null)
            {
                return displayMetrics.heightPixels;
            }
            ViewGroup rootView = ClassCastUtils.cast(content.getChildAt(0), ViewGroup.class);
            if (rootView == null)
            {
                return displayMetrics.heightPixels;
            }
            ViewGroup navContent = ClassCastUtils.cast(rootView.getChildAt(0), ViewGroup.class);
            if (navContent == null)
            {
                return displayMetrics.heightPixels;
            }

            return navContent.getHeight();
        }
        // In magic-window configuration the activity's resource metrics height is used instead of
        // the display size.
        if (DeviceUtils.isMagicWindowConfig() && null != BaseActivity.getTopActivity())
        {
            return displayMetrics.heightPixels;
        }
        // The top activity is read again here, and 0 is returned if it has become null in the
        // meantime.
        Activity activity = BaseActivity.getTopActivity();
        if (null == activity)
        {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        if (SysUtils.isBeforeAndroid11())
        {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }
        else
        {
            metrics.heightPixels = ScreenUtils.getMaxWindowHeight(activity.getWindowManager());
        }
        return metrics.heightPixels;
    }
}
