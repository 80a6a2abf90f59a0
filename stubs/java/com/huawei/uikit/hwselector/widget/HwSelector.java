/*
 * Stand-in for com.huawei.uikit.hwselector.widget.HwSelector of Huawei's UI kit, which no registry serves: a row of
 * tabs, each an icon (id iv_tab_icon) over a title (id tv_tab_title), that can be switched off as a whole.
 */
package com.huawei.uikit.hwselector.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class HwSelector extends LinearLayout {
    private boolean selectorEnable = true;

    public HwSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public boolean isSelectorEnable() {
        return selectorEnable;
    }

    public void setSelectorEnable(boolean enable) {
        selectorEnable = enable;
        setEnabled(enable);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enable);
        }
    }

    public void setTabData(ArrayList<HwSelectorTab> tabs) {
        removeAllViews();
        if (tabs == null) {
            return;
        }
        for (HwSelectorTab tab : tabs) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setId(idOf("iv_tab_icon"));
            icon.setImageDrawable(tab.getIcon());
            TextView title = new TextView(getContext());
            title.setId(idOf("tv_tab_title"));
            title.setText(tab.getTitle());
            item.addView(icon);
            item.addView(title);
            item.setEnabled(selectorEnable);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
