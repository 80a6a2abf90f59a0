/*
 * Builds and manages a custom action bar for an activity. setupActionBar inflates a custom layout
 * or reuses one, finds the back, close, order-history, subtitle and right-icon views, wires their
 * clicks and installs the layout on the platform ActionBar. The show and hide methods then switch
 * which right-side control is visible; showCloseOnly, showRightIcon and setSubtitleVisible(true)
 * each hide the others. The view fields stay null until setupActionBar has found an ActionBar, so
 * call it first; many later methods guard against null and then do nothing. The close button
 * either finishes the page or opens the main activity, depending on pageFlag.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lives.R;
import com.huawei.lives.ui.SettingActivity;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.WebViewCpOrderDetailActivity;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * Implements OnClickListener only for the back button, which setupActionBar wires to this object.
 */
public class BaseActionBar implements View.OnClickListener {
    public ActionBar actionBar;
    public HwGridLayout closeButton;
    public HwGridLayout orderHistoryButton;
    public HwGridLayout subtitleButton;
    public HwGridLayout aboutRightIcon;

    /**
     * Container for the custom right icon; showRightIcon shows it and setRightIcon sets its click
     * handler.
     */
    public HwGridLayout rightIconLayout;
    public View backButton;
    public Activity activity;
    /**
     * Layout installed as the action bar's custom view. If it is assigned before setupActionBar it
     * is reused instead of inflating the default layout, and the title methods look up their
     * TextViews in it.
     */
    public View customView;
    /**
     * Extra callback for a close tap when pageFlag is not "1", run after the main activity has
     * been launched.
     */
    public View.OnClickListener closeClickListener;
    // 为"1"时点击关闭按钮直接结束当前页面
    public String pageFlag;

    /**
     * Image inside rightIconLayout that setRightIcon loads from a URL.
     */
    public ImageView customRightIcon;

    public BaseActionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Toggles only the close button, unlike showCloseOnly, which also hides the other right-side
     * controls.
     */
    public void hideCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves close as the only right-side control by hiding the icon layout, order history and
     * subtitle.
     */
    public void showCloseOnly() {
        ViewUtils.setVisibility(rightIconLayout, View.GONE);
        ViewUtils.setVisibility(closeButton, View.VISIBLE);
        ViewUtils.setVisibility(orderHistoryButton, View.GONE);
        ViewUtils.setVisibility(subtitleButton, View.GONE);
    }

    /**
     * Call this after setupActionBar. Before setup the field is null and nothing happens, and
     * setup installs a no-op listener that this call replaces.
     */
    public void setAboutClickListener(final Action1<View> clickListener) {
        if (aboutRightIcon != null) {
            aboutRightIcon.setOnClickListener(new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    // The callback is skipped when either the listener or the clicked view is
                    // null.
                    if (null != clickListener && null != view) {
                        clickListener.call(view);
                    }
                }
            });
        }
    }

    /**
     * 修改状态栏颜色
     *
     * @param colorRes 颜色
     */
    public void setStatusBarColor(@ColorRes final int colorRes) {
        // Uses the field set by setupActionBar, so calling this before setup, or on an activity
        // without an ActionBar, leaves the status bar unchanged.
        if (null == actionBar) {
            Logger.warn("BaseActionBar", "mActionBar is null");
            return;
        }
        Window window = activity.getWindow();
        // Translucent status is cleared and the window is made to draw system bar backgrounds;
        // without this the colour set below would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ResUtils.getColor(colorRes));
    }

    public void setupActionBar() {

        // Stores the platform ActionBar. When it is null the view fields below stay unset and
        // every later lookup is skipped.
        actionBar = activity.getActionBar();
        if (actionBar == null) {
            return;
        }

        // Turns off the logo, up arrow, title and home, so only the custom view is displayed.
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // use our own action bar
        actionBar.setDisplayShowCustomEnabled(true);

        // A custom view assigned beforehand is kept; only when none exists is the default layout
        // inflated.
        if (null == customView) {
            customView = LayoutInflater.from(activity).inflate(R.layout.base_actionbar_layout, null);
        }

        backButton = customView.findViewById(R.id.isw_base_actionbar_back);
        closeButton = customView.findViewById(R.id.isw_base_actionbar_close);
        orderHistoryButton = customView.findViewById(R.id.isw_base_actionbar_order_history);
        subtitleButton = customView.findViewById(R.id.isw_base_actionbar_subtitle);

        aboutRightIcon = customView.findViewById(R.id.base_appbar_about_right_icon);
        // The about icon is made visible only on SettingActivity. Its listener does nothing until
        // setAboutClickListener replaces it.
        if (activity instanceof SettingActivity) {
            aboutRightIcon.setVisibility(View.VISIBLE);
        }
        aboutRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 无操作
            }
        });

        // Both web content pages show the close button from the start.
        if (activity instanceof WebViewCpContentActivity || activity instanceof WebViewCpOrderDetailActivity) {
            closeButton.setVisibility(View.VISIBLE);
        }

        rightIconLayout = ViewUtils.findViewById(customView, R.id.base_appbar_right_icon, HwGridLayout.class);
        customRightIcon = ViewUtils.findViewById(customView, R.id.customization_right_icon, ImageView.class);

        if (!closeButton.isClickable()) {
            closeButton.setClickable(true);
        }

        if (!backButton.isClickable()) {
            backButton.setClickable(true);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Worked case: pageFlag "1" only finishes this page. Any other value, including
                // null, opens the main activity and then hands the click to closeClickListener
                // through Optional.ifPresent.
                if ("1".equals(pageFlag)) {
                    activity.finish();
                }
                else {
                    LaunchTools.startMainActivity(activity);
                    Optional.of(closeClickListener).ifPresent(listener -> listener.onClick(view));
                }
            }
        });
        // Back taps reach onClick below, which hides the keyboard on UiBaseActivity pages and
        // finishes the activity; setBackClickListener can replace this.
        backButton.setOnClickListener(this);
        actionBar.setCustomView(customView);
    }

    /**
     * Shows the custom right icon and hides close, order history and subtitle.
     */
    public void showRightIcon() {
        ViewUtils.setVisibility(rightIconLayout, View.VISIBLE);
        ViewUtils.setVisibility(closeButton, View.GONE);
        ViewUtils.setVisibility(orderHistoryButton, View.GONE);
        ViewUtils.setVisibility(subtitleButton, View.GONE);
    }

    /**
     * Showing the subtitle hides the icon, close and order history, but hiding it restores none of
     * them. For example, setSubtitleVisible(false) after showRightIcon leaves the icon visible.
     */
    public void setSubtitleVisible(final boolean visible) {
        if (null != subtitleButton) {
            subtitleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            ViewUtils.setVisibility(rightIconLayout, View.GONE);
            ViewUtils.setVisibility(closeButton, View.GONE);
            ViewUtils.setVisibility(orderHistoryButton, View.GONE);
        }
    }

    /**
     * 隐藏右侧按钮：图标、订单历史与副标题，关闭按钮不变
     */
    public void hideRight() {
        ViewUtils.setVisibility(rightIconLayout, View.GONE);
        ViewUtils.setVisibility(orderHistoryButton, View.GONE);
        ViewUtils.setVisibility(subtitleButton, View.GONE);
    }

    /**
     * Toggles only the order-history button and leaves the other right-side controls untouched.
     */
    public void setOrderHistoryVisible(boolean visible) {
        if (orderHistoryButton != null) {
            orderHistoryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Goes through setSubtitleVisible(true), so the other right controls are hidden before the
     * text is set. Returns silently if customView or the iv_right_title view is missing.
     */
    public void showRightTitle(String title) {
        setSubtitleVisible(true);
        TextView orderHistoryTitle = null;
        if (null != customView) {
            orderHistoryTitle = (TextView) customView.findViewById(R.id.iv_right_title);
        }
        if (orderHistoryTitle == null) {
            return;
        }
        orderHistoryTitle.setText(title);
        orderHistoryTitle.setVisibility(View.VISIBLE);
    }

    // 点击订单历史记录
    public void setOrderHistoryClickListener(final Action0 clickAction) {
        if (orderHistoryButton == null) {
            return;
        }
        orderHistoryButton.setClickable(true);
        orderHistoryButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        });
    }

    /**
     * Same pattern as the order-history listener, applied to the subtitle button.
     */
    public void setSubtitleClickListener(final Action0 clickAction) {
        if (subtitleButton == null) {
            return;
        }
        subtitleButton.setClickable(true);
        subtitleButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        });
    }

    /**
     * Two title views share one slot. This method always uses the auto-size view and hides the
     * other, and it changes nothing unless both views exist.
     */
    public void setTitle(String title) {
        TextView act_title = null;
        TextView act_title_noautosize = null;
        if (null != customView) {
            act_title = (TextView) customView.findViewById(R.id.isw_base_actionbar_title);
            act_title_noautosize =
                (TextView) customView.findViewById(R.id.isw_base_actionbar_title_no_auto_size);
        }
        // if title bar is not valid,just do nothing
        if (act_title == null || act_title_noautosize == null) {
            return;
        }
        act_title.setText(title);
        act_title.setVisibility(View.VISIBLE);
        act_title_noautosize.setVisibility(View.GONE);
    }

    public void setTitleWithAutoSize(String title, boolean isAutoSize) {
        TextView actTitle = null;
        TextView actTitleNoautosize = null;
        if (null != customView) {
            actTitle = (TextView) customView.findViewById(R.id.isw_base_actionbar_title);
            actTitleNoautosize =
                (TextView) customView.findViewById(R.id.isw_base_actionbar_title_no_auto_size);
        }
        // if title bar is not valid,just do nothing
        if (actTitle == null || actTitleNoautosize == null) {
            return;
        }
        // Example: isAutoSize false writes the text into the no-auto-size view, shows it and hides
        // the auto-size view, so only one title is visible after the call.
        if (isAutoSize) {
            actTitle.setText(title);
            actTitle.setVisibility(View.VISIBLE);
            actTitleNoautosize.setVisibility(View.GONE);
        }
        else {
            actTitleNoautosize.setText(title);
            actTitle.setVisibility(View.GONE);
            actTitleNoautosize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右上角图标点击监听
     *
     * @param rightClickAction 点击回调
     * @param imageUrl         图片地址
     */
    public void setRightIcon(final Action0 rightClickAction, String imageUrl) {
        // The same lives_default drawable is passed for both drawable arguments, and no load
        // callback is given.
        if (null != customRightIcon) {
            ImageLoader.loadImageWithCallback(imageUrl,
                customRightIcon,
                ResUtils.getDrawable(R.drawable.lives_default),
                ResUtils.getDrawable(R.drawable.lives_default),
                null);
        }
        // The click handler is set even when customRightIcon is missing. The layout is only seen
        // after showRightIcon.
        ViewUtils.setOnClickListener(rightIconLayout, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Optional.of(rightClickAction).ifPresent(new Action1<Action0>() {
                    @Override
                    public void call(Action0 value) {
                        rightClickAction.call();
                    }
                });
            }
        });
    }

    /**
     * Replaces the default back behaviour of finishing the activity; has no effect before
     * setupActionBar.
     */
    public void setBackClickListener(View.OnClickListener l) {
        if (backButton != null) {
            backButton.setOnClickListener(l);
        }
    }

    @Override
    public void onClick(final View v) {
        // The keyboard is hidden only on UiBaseActivity pages, but any activity is finished.
        if (activity instanceof UiBaseActivity) {
            ((UiBaseActivity) activity).hideKeyboard();
        }
        activity.finish();
    }

    public void setDefaultStatusBar() {
        // Does nothing when the activity has no action bar, like setStatusBarColor.
        setStatusBarColor(R.color.lives_colorBackground);
    }

    /**
     * Only the value "1" changes the close-button behaviour; see the close listener in
     * setupActionBar.
     */
    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public View getCloseButton() {
        return closeButton;
    }

    public View getCustomView() {
        return customView;
    }
}
