/*
 * Hosts a bottom menu row. initView inflates its layout into this view and keeps menuContainer.
 * showPopWindow opens, replaces or closes the PubBottomMenuPopWindow for a tapped button, and the
 * anchor's tag together with the popWindow field records which sub-menu is open. The getAction
 * methods resolve a top-level HwPubMenuItem into the arguments for PubPortalUtil.handleCardClick,
 * reading them from the link info when the item type is 8.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.live.core.http.model.HwPubSubMenuItem;
import com.huawei.live.core.http.model.distribute.HwPubLinkInfo;
import com.huawei.live.core.http.model.distribute.HwPubMenuItem;
import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PubPortalBottomMenuView extends LinearLayout {

    public LinearLayout menuContainer;

    /**
     * Holds the most recently opened sub-menu. It becomes null after a toggle close, and each new
     * show replaces it.
     */
    public PubBottomMenuPopWindow popWindow;

    public PubPortalBottomMenuView(Context context) {
        super(context);
        initView();
    }

    public PubPortalBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PubPortalBottomMenuView(Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the link info's link type for type 8 and the item's own type otherwise, or -1 for a
     * null item or a null link info.
     */
    public final int getActionType(HwPubMenuItem menuItem) {
        if (menuItem == null) {
            return -1;
        }
        // type 8: the action is described by the item's link info
        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getLinkType)
                .orElse(-1)
                : Optional.of(menuItem)
                .map(HwPubMenuItem::getType)
                .orElse(-1);
    }

    public final String getActionValue(HwPubMenuItem menuItem) {
        if (menuItem == null) {
            return "";
        }

        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getValue)
                .orElse("")
                : Optional.of(menuItem)
                .map(HwPubMenuItem::getValue)
                .orElse("");
    }

    public final Map<String, String> getActionExtras(HwPubMenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        return menuItem.getType() == 8
                ? Optional.of(menuItem)
                .map(HwPubMenuItem::getLinkInfo)
                .map(HwPubLinkInfo::getExtMsg)
                .orElse(null)
                : Optional.of(menuItem)
                .map(HwPubMenuItem::getExt)
                .orElse(null);
    }

    public final void initView() {
        View rootView = ViewUtils.inflateInto(R.layout.hbm_module_bottom_menu, this, true);
        // If inflation yields null, menuContainer stays null.
        if (rootView == null) {
            return;
        }
        menuContainer = ViewUtils.findViewById(rootView,R.id.hbm_bottom_menu, LinearLayout.class);
    }

    public final void showPopWindow(BaseActivity activity, ConstraintLayout anchor,
                               List<HwPubSubMenuItem> menuItems, String pubId, String title) {
        if (menuItems == null || menuItems.size() <= 0) {
            return;
        }
        Object object = anchor.getTag();
        // A tag equal to the current popup means this anchor's menu is open or was dismissed less
        // than 200 ms ago. The tap then closes and forgets that menu instead of reopening it.
        if (object != null && popWindow != null && popWindow == object) {
            popWindow.dismiss();
            popWindow = null;
            return;
        }
        // Any other open menu from this view is closed before the new one is built, so only the
        // newest stays open.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        popWindow = new PubBottomMenuPopWindow(activity, menuItems, pubId, title);
        popWindow.showAtAnchor(anchor);
        // Tagging the anchor after showing is what lets the next call on this anchor recognise the
        // same menu.
        anchor.setTag(popWindow);
    }
}
