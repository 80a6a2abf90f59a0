/*
 * Handles a tap on one bottom menu button, using fields that must be set first: position must be a
 * valid index into menuItems, and menuView must not be null. Items of type 0 open or toggle their
 * child menu through menuView.showPopWindow, anchored on layout. Any other item is turned into an
 * action type, value and extras by menuView and passed to PubPortalUtil.handleCardClick. Both
 * paths then report a click event.
 */
package com.huawei.lives.pubportal.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.HwPubMenuItem;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

class PubPortalBottomMenuView$1 extends OnNoRepeatClickListener {

    public int position;
    public List<HwPubMenuItem> menuItems;
    public BaseActivity activity;
    public String pubId;
    public String title;
    public ConstraintLayout layout;
    public PubPortalBottomMenuView menuView;

    @Override
    public void onSingleClick(View v) {
        // type 0: the item opens its child menu
        if (menuItems.get(position).getType() == 0) {
            Logger.info("PubPortalBottomMenuView","OPEN_CHILD_MENU click");
            menuView.showPopWindow(activity, layout,
                menuItems.get(position).getSubMenuItems(), pubId, title);
        } else {
            Logger.info("PubPortalBottomMenuView","OPEN_URL OPEN_APP OPEN_FAST_ENGINE click");
            HwPubMenuItem menuItem = Optional.of(menuItems)
                .map(it -> it.get(position))
                .orElse(null);
            int actionType = menuView.getActionType(menuItem);
            Map<String, String> actionExtras = menuView.getActionExtras(menuItem);
            PubPortalUtil.handleCardClick(actionType, menuView.getActionValue(menuItem),
                    actionExtras, activity);
        }
        // Reported for both branches, carrying only pubId and itemTitle, without the itemSubTitle
        // that sub-menu row clicks add.
        Map<String,String> params = new LinkedHashMap<>();
        params.put("pubId", pubId);
        params.put("itemTitle", title);
        ReportEventUtil.reportEventData("evtPubBtmMenuItemClick",
            activity == null ? null : activity.getClass().getName(),
            null, params);
    }
}
