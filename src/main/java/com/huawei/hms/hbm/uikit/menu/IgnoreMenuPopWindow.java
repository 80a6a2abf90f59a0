/*
 * Shows a one-item popup whose item asks the given IgnoreAction to ignore the service message. The
 * class extends PopupWindow but displays a separate inner window built in the constructor, and
 * dismiss and isShowing are overridden to act on that inner window. Callers pass the anchor view
 * to showAtLocation, which stores it and shows the inner window below it. When the window closes,
 * the anchor's tag is cleared after a short delay.
 */
package com.huawei.hms.hbm.uikit.menu;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.action.IgnoreAction;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;

/**
 * Ignore menu pop window
 */
public class IgnoreMenuPopWindow extends PopupWindow {
    private static final String TAG = "PubPortalMenuPopWindow";

    private Context mContext;

    private PopupWindow mPopupWindow = null;

    private View mParentView = null;

    private LinearLayout mListView;

    private View mContainerView;

    private IgnoreAction mAction;

    /**
     * Inflates the container with no parent, hence the lint suppression. It picks a dark or light
     * background from the system night mode, builds the menu item, and wraps the container in a
     * window sized to its content.
     */
    @SuppressLint("InflateParams")
    public IgnoreMenuPopWindow(Context context, @NonNull IgnoreAction action) {
        super(context);
        mContext = context;
        mAction = action;
        mContainerView = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_ignore_menu, null);
        mContainerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1));
        int res = R.drawable.hbmkit_submenu_bg;
        if (isNightMode(context)) {
            res = R.drawable.hbmkit_submenu_bg_dark;
        }
        LinearLayout linearLayout =
                ViewUtils.findViewById(mContainerView, R.id.ll_submenu_bg_view, LinearLayout.class);
        ViewUtils.setBackgroundDrawable(linearLayout, ResUtils.getDrawable(context, res));

        mListView = ViewUtils.findViewById(mContainerView, R.id.layout_subcustommenu, LinearLayout.class);
        setSubMenu();
        // The list can take focus in touch mode but is not focusable otherwise; setSubMenu makes
        // the item itself focusable.
        mListView.setFocusableInTouchMode(true);
        mListView.setFocusable(false);

        mPopupWindow = new PopupWindow(mContainerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reports true only for MODE_NIGHT_YES, so automatic or unknown modes and a missing
     * UiModeManager count as day mode.
     */
    public static boolean isNightMode(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (manager == null) {
            return false;
        }

        return manager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    /**
     * Clears the list before adding, so it holds exactly one item; tapping it calls ignoreSrvMsg
     * but does not close the window.
     */
    @SuppressLint("InflateParams")
    private void setSubMenu() {
        mListView.removeAllViews();
        LinearLayout layout = (LinearLayout) ((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hbmkit_sub_menu_item, null);
        layout.setFocusable(true);
        TextView textView = ViewUtils.findViewById(layout, R.id.pop_item_textView, TextView.class);
        ViewUtils.setTextColor(textView, ResUtils.getColor(mContext, R.color.emui_color_text_primary));
        ViewUtils.setBackgroundDrawable(layout, ResUtils.getDrawable(mContext, R.drawable.hbmkit_rectangle_bg));
        layout.setOnClickListener(v -> mAction.ignoreSrvMsg());
        mListView.addView(layout);
        mListView.setVisibility(View.VISIBLE);
    }

    private void showPopupAccordingParentView() {
        if (mParentView == null) {
            HbmLog.w(TAG, "mParentView is null");
            return;
        }

        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with zero specs, which mean UNSPECIFIED, lets the content compute its natural
        // size before the window is placed.
        mContainerView.measure(0, 0);
        int topMargin = ResUtils.getDimensionPixelSize(mContext, R.dimen.hbmkit_menu_top_margin);
        // Places the window below the anchor, aligned to its end edge and shifted down by the menu
        // top margin.
        mPopupWindow.showAsDropDown(mParentView, 0, topMargin, Gravity.END);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Outside touch and focus are set after the window is shown, so update applies them to the
        // open window.
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(() -> {
            if (mParentView != null) {
                // The anchor's tag is cleared 200 ms after dismissal rather than at once.
                mParentView.postDelayed(() -> {
                    mParentView.setTag(null);
                }, 200);
            }
        });
    }

    @Override
    public void dismiss() {
        // Clears the inner window reference, so isShowing reports false afterwards.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public boolean isShowing() {
        return (mPopupWindow == null) ? false : mPopupWindow.isShowing();
    }

    public void showAtLocation(View view) {
        mParentView = view;
        showPopupAccordingParentView();
    }
}
