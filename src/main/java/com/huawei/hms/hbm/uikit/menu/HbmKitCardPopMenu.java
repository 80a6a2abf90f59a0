/*
 * Shows a popup menu anchored to a card view and aligned to its end edge, and forwards a tap on
 * the history item to the given IgnoreAction. The caller opens and closes it with show and
 * dismiss.
 */
package com.huawei.hms.hbm.uikit.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.action.IgnoreAction;

/**
 * Hbm kit card pop menu
 */
public class HbmKitCardPopMenu {
    private PopupMenu popupMenu;
    private IgnoreAction mAction;

    /**
     * The menu is inflated and the listener attached at construction, so the instance is ready for
     * show.
     */
    public HbmKitCardPopMenu(@NonNull IgnoreAction action, Context context, View anchor) {
        mAction = action;
        popupMenu = new PopupMenu(context, anchor, Gravity.END);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.hbmkitcardmenu, menu);
        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Only the history item triggers ignoreSrvMsg, and returning false reports the click as not
     * consumed.
     */
    private PopupMenu.OnMenuItemClickListener menuItemClickListener = menuItem -> {
        if (menuItem.getItemId() == R.id.hbmkit_history_button) {
            mAction.ignoreSrvMsg();
        }
        return false;
    };

    public void dismiss() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public void show() {
        if (popupMenu != null) {
            popupMenu.show();
        }
    }
}
