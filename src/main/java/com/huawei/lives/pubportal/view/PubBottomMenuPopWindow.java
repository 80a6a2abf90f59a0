/*
 * Shows a sub-menu above a bottom menu button. The constructor inflates the sub-menu layout and
 * fills one row per HwPubSubMenuItem. It wraps that content in the held popWindow, which is the
 * window that actually appears on screen. showAtAnchor records the anchor and calls showPopup,
 * which measures the content, picks a width and horizontal offset for the kind of screen, and
 * shows the window above the anchor. Tapping a row dismisses the window, turns the item into an
 * action type, value and extras for PubPortalUtil.handleCardClick, and reports a click event. The
 * showing flag is set on show and cleared by the dismiss listener.
 */
package com.huawei.lives.pubportal.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.HwPubSubMenuItem;
import com.huawei.live.core.http.model.distribute.HwPubLinkInfo;
import com.huawei.lives.R;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.databinding.utils.OnNoRepeatClickListener;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 底部公号菜单的PopWindow， 点击后显示子菜单
 */
public class PubBottomMenuPopWindow extends PopupWindow {
    private static final String TAG = "PubBottomMenuPopWindow";

    public LinearLayout menuLayout;

    public PopupWindow popWindow;

    public BaseActivity activity;

    public View contentView;

    /**
     * Set true at the end of showPopup and set false only in onPopupDismissed; isShowing returns
     * this flag, not the state of the outer PopupWindow.
     */
    public boolean showing;

    public List<HwPubSubMenuItem> items;

    /**
     * Copied from items.size() in the constructor, and both populateSubMenu and
     * applyItemBackground rely on it, so later changes to the items list are not reflected.
     */
    public int itemCount = 0;

    public String pubId;

    public String title;

    /**
     * Null until showAtAnchor runs; while it is null, showPopup returns without doing anything.
     */
    public View anchorView = null;

    /**
     * items must not be null, because its size is read before any check. If the sub-menu layout
     * fails to inflate, the constructor returns early and leaves menuLayout and popWindow null.
     */
    public PubBottomMenuPopWindow(BaseActivity activity, List<HwPubSubMenuItem> items,
                                  String pubId, String title) {
        this.activity = activity;
        this.pubId = pubId;
        this.title = title;
        this.showing = false;
        this.items = items;
        itemCount = items.size();
        contentView = ViewUtils.inflate(R.layout.hbm_pop_bottom_submenu, null);
        if (contentView == null) {
            return;
        }
        LinearLayout.LayoutParams paramHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        contentView.setLayoutParams(paramHeight);
        menuLayout = ViewUtils.findViewById(contentView,R.id.hbm_bottom_menu_view, LinearLayout.class);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) menuLayout
                .getLayoutParams();
        param.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
        param.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
        menuLayout.setLayoutParams(param);
        ViewUtils.setBackground(menuLayout,ResUtils.getThemeDrawable(R.drawable.hbm_submenu_bg));
        // 设置子菜单
        populateSubMenu();
        menuLayout.setFocusableInTouchMode(true);
        menuLayout.setFocusable(false);
        // WRAP_CONTENT in both directions lets the measured content size set the window size,
        // unless showPopup later sets the width itself.
        popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * show PopWindow
     *
     */
    public void showAtAnchor(View anchor) {
        // Must be stored before showPopup runs, because showPopup uses the anchor for width,
        // offset, placement and the delayed tag reset.
        anchorView = anchor;
        showPopup();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void dismiss() {
        // Dismisses only the inner popWindow; its dismiss listener then clears showing and
        // schedules the anchor tag reset.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * For type 8 the action type is the link info's link type; for any other type it is the item's
     * own type. It is -1 when the item or its link info is null. Example: a type 8 item whose link
     * info has link type 3 yields 3.
     */
    public final int getActionType(HwPubSubMenuItem menuItem) {
        if (menuItem == null) {
            return -1;
        }
        // type 8: the action is described by the item's link info
        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubSubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getLinkType)
                .orElse(-1)
                : Optional.of(menuItem)
                .map(HwPubSubMenuItem::getType)
                .orElse(-1);
    }

    /**
     * Uses the same type 8 split as getActionType, taking the value from the link info or from the
     * item itself; the result is an empty string when the item or that source is null.
     */
    public final String getActionValue(HwPubSubMenuItem menuItem) {
        if (menuItem == null) {
            return "";
        }

        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubSubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getValue)
                .orElse("")
                : Optional.of(menuItem)
                .map(HwPubSubMenuItem::getValue)
                .orElse("");
    }

    /**
     * Returns null rather than an empty map when the item or its source is missing, so
     * handleCardClick then receives null extras.
     */
    public final Map<String, String> getActionExtras(HwPubSubMenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubSubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getExtMsg)
                .orElse(null)
                : Optional.of(menuItem)
                .map(HwPubSubMenuItem::getExt)
                .orElse(null);
    }

    /**
     * Chooses a row background by position: top-rounded for index 0, bottom-rounded for the last
     * index, square for the rest. With 3 items, index 0 is top, 1 is square and 2 is bottom. With
     * a single item, index 0 matches the first branch, so it gets the top selector.
     */
    public final void applyItemBackground(int itemIndex, LinearLayout menuItemLayout) {
        if (itemIndex == 0) {
            ViewUtils.setBackground(menuItemLayout,
                    ResUtils.getDrawable(R.drawable.hbm_more_btn_top_radius_selector));
        } else if (itemIndex == itemCount - 1) {
            ViewUtils.setBackground(menuItemLayout,
                    ResUtils.getDrawable(R.drawable.hbm_more_btn_bottom_radius_selector));
        } else {
            ViewUtils.setBackground(menuItemLayout,
                    ResUtils.getDrawable(R.drawable.hbm_rectangle_no_radius_selector));
        }
    }

    public final void populateSubMenu() {
        Logger.info(TAG, "setSubMenu. ");
        // Both checks stop on an empty menu and return before setVisibility, so menuLayout keeps
        // the visibility it was inflated with.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (itemCount <= 0) {
            return;
        }
        // Clears earlier rows so that calling this again does not add duplicates.
        menuLayout.removeAllViews();
        for (int menuIndex = 0; menuIndex < itemCount; menuIndex++) {
            LinearLayout menuItem = (LinearLayout) ViewUtils.inflate(
                R.layout.hbm_pop_bottom_menu_item, null);
            // A row that fails to inflate is skipped. Later rows keep their own index, so
            // backgrounds, dividers and click positions still match item positions.
            if (menuItem == null) {
                continue;
            }
            menuItem.setFocusable(true);
            HwTextView popMenuText = ViewUtils.findViewById(menuItem,
                    R.id.pop_bottom_item_textView, HwTextView.class);
            ViewUtils.setTextColor(popMenuText, ResUtils.getColor(R.color.emui_text_primary));
            View split = ViewUtils.findViewById(menuItem,R.id.pop_bottom_item_split, View.class);
            ViewUtils.setBackgroundColor(split, ResUtils.getThemeColor(R.color.emui_color_list_divider));
            applyItemBackground(menuIndex, menuItem);
            // A null item or name gives an empty label. The localized name is also captured as
            // itemSubTitle for the click and exposure reports.
            String subMenuName = Optional.ofNullable(items.get(menuIndex))
                    .map(HwPubSubMenuItem::getName)
                    .map(LanguageUtils::getLocalizedValue).orElse("");
            popMenuText.setText(subMenuName);
            // Copied into an effectively final local so the click listener captures this row's
            // index.
            int position = menuIndex;
            ViewUtils.setOnClickListener(menuItem, new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    Logger.info(TAG, "PopWindow menu click");
                    // The menu is closed before the action runs, whatever handleCardClick then
                    // does.
                    dismiss();
                    // items cannot be null here because population returned early otherwise. The
                    // looked-up item may still be null, which then maps to -1, an empty value and
                    // null extras.
                    HwPubSubMenuItem menuItem = Optional.of(items)
                        .map(it -> it.get(position))
                        .orElse(null);
                    int actionType = getActionType(menuItem);
                    Map<String, String> actionExtras = getActionExtras(menuItem);
                    PubPortalUtil.handleCardClick(actionType, getActionValue(menuItem),
                            actionExtras, activity);
                    Map<String,String> params = new LinkedHashMap<>();
                    params.put("pubId", pubId);
                    params.put("itemTitle", title);
                    params.put("itemSubTitle", subMenuName);
                    ReportEventUtil.reportEventData("evtPubBtmMenuItemClick",
                        activity == null ? null : activity.getClass().getName(),
                        null, params);
                }
            });
            menuLayout.addView(menuItem);
            // A divider is shown for every row except the last, so 3 items show 2 dividers.
            if (menuIndex < itemCount - 1) {
                ViewUtils.setVisibility(split, View.VISIBLE);
            }
            // One exposure event is reported per row while it is built, which happens each time a
            // menu is constructed, not each time it is shown.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("pubId", pubId);
            params.put("itemTitle", title);
            params.put("itemSubTitle", subMenuName);
            ReportEventUtil.reportEventData("evtPubBtmMenuItemExpo",
                activity == null ? null : activity.getClass().getName(),
                null, params);
        }
        menuLayout.setVisibility(View.VISIBLE);
    }

    private void onPopupDismissed() {
        // Runs from the dismiss listener, both after dismiss() and after the window closes on an
        // outside touch.
        showing = false;
        if (anchorView != null) {
            // For 200 ms the anchor's tag still holds this popup. During that time,
            // PubPortalBottomMenuView.showPopWindow on the same anchor only drops its reference
            // and returns instead of opening a new menu.
            anchorView.postDelayed(this::clearAnchorTag, 200);
        }
    }

    private void clearAnchorTag() {
        anchorView.setTag(null);
    }

    public final void showPopup() {
        if (anchorView == null) {
            return;
        }
        // Gives the window a transparent background drawable before it is shown.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with unspecified specs yields the content's natural width and height, which
        // are read below for sizing and vertical placement.
        contentView.measure(0, 0);
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int popWindowWidth = popWindow.getContentView().getMeasuredWidth();
        int submenuWidth = anchorView.getWidth();
        // offset is the horizontal shift from the anchor's left edge; (anchorWidth - popupWidth) /
        // 2 centres the popup over the anchor. Example: an anchor of 300 px and a popup of 200 px
        // give an offset of 50. A popup wider than its anchor gives a negative offset.
        int offset = 0;
        int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
        // On a folded device the limit is the grid content width. A popup that fits inside it with
        // margin_l on both sides is centred as is; otherwise it is set to that width and centred
        // by the same formula.
        if (FoldScreenUtil.isFolded(activity)) {
            int stdWidth = GridUtils.getContentWidth();
            if (popWindowWidth + margin * 2 < stdWidth) {
                offset = (submenuWidth - popWindowWidth) / 2;
            } else {
                popWindow.setWidth(stdWidth);
                offset = (submenuWidth - stdWidth) / 2;
            }
        } else if (popWindowWidth + margin * 2
            + RingScreenUtils.getInstance().getPadding() * 2 < screenWidth) {
            // When not folded, the popup keeps its size if it fits the screen with margin_l and
            // the ring-screen padding on both sides.
            offset = (submenuWidth - popWindowWidth) / 2;
        } else {
            // If the popup is too wide on a ring screen, its width becomes the screen width minus
            // margin_l, margin_m and the padding on each side, and it is centred. On other screens
            // it spans the full width with an offset of 0.
            if (RingScreenUtils.getInstance().isRingScreen()) {
                // Example: screen 1080, margin_l 24, margin_m 16 and padding 20 give 1080 - (24 +
                // 16 + 20) * 2 = 960.
                int width = screenWidth
                    - (margin + ResUtils.getDimensionPixelSize(R.dimen.margin_m)
                    + RingScreenUtils.getInstance().getPadding()) * 2;
                popWindow.setWidth(width);
                offset = (submenuWidth - popWindow.getWidth()) / 2;
            } else {
                popWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        // The negative y offset lifts the window by its own height plus the anchor's height, so
        // its bottom edge sits at the anchor's top instead of below it.
        popWindow.showAsDropDown(anchorView, offset,
            -popWindow.getContentView().getMeasuredHeight() - anchorView.getMeasuredHeight());
        // Outside touch and focus are set after showing, and update() applies them to the window
        // that is already visible.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.update();
        // The listener is registered on every show, so onPopupDismissed runs when this showing
        // ends.
        popWindow.setOnDismissListener(this::onPopupDismissed);
        showing = true;
    }
}
