// Stand-in for the EMUI UI-kit bottom navigation bar
// (com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView), drawn as a plain
// horizontal LinearLayout: one text item (icon above the title) per menu entry; a tap or
// setItemChecked selects an item and reports selected / unselected / reselected with the menu item
// and its position; the dot message is shown as a "•" after the title.
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HwBottomNavigationView extends LinearLayout {
    private final Menu menu;

    private final List<TextView> items = new ArrayList<>();

    private final List<Boolean> dots = new ArrayList<>();

    private BottomNavListener listener;

    private int checked = -1;

    private int activeColor = Color.BLUE;

    private int defaultColor = Color.GRAY;

    public HwBottomNavigationView(Context context) {
        this(context, null);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    public boolean addMenu(CharSequence itemName, Drawable itemIcon) {
        return addMenu(itemName, itemIcon, false);
    }

    public boolean addMenu(CharSequence itemName, Drawable itemIcon, boolean isSingleImage) {
        final int position = items.size();
        menu.add(Menu.NONE, position, position, itemName).setIcon(itemIcon);
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(view -> select(position));
        items.add(item);
        dots.add(false);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        show(position);
        return true;
    }

    public void replaceMenuItem(CharSequence itemName, Drawable itemIcon, int position, boolean isSingleImage) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        menu.getItem(position).setTitle(itemName).setIcon(itemIcon);
        show(position);
    }

    public void replaceSingleImage(Drawable itemIcon, int position, boolean isSingleImage) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        menu.getItem(position).setIcon(itemIcon);
        show(position);
    }

    public void removeMenuItems() {
        menu.clear();
        items.clear();
        dots.clear();
        removeAllViews();
        checked = -1;
    }

    public void setActiveColor(int activeColor) {
        setTitleActiveColor(activeColor);
    }

    public void setTitleActiveColor(int activeColor) {
        this.activeColor = activeColor;
        showAll();
    }

    public void setTitleDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        showAll();
    }

    public void setItemChecked(int itemId) {
        select(itemId);
    }

    public void notifyDotMessage(int position, boolean isAddMessage) {
        if (position < 0 || position >= dots.size()) {
            return;
        }
        dots.set(position, isAddMessage);
        show(position);
    }

    public void setBottomNavListener(BottomNavListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int previous = checked;
        checked = position;
        showAll();
        if (listener == null) {
            return;
        }
        if (previous == position) {
            listener.onBottomNavItemReselected(menu.getItem(position), position);
            return;
        }
        if (previous >= 0) {
            listener.onBottomNavItemUnselected(menu.getItem(previous), previous);
        }
        listener.onBottomNavItemSelected(menu.getItem(position), position);
    }

    private void showAll() {
        for (int index = 0; index < items.size(); index++) {
            show(index);
        }
    }

    private void show(int position) {
        MenuItem menuItem = menu.getItem(position);
        TextView item = items.get(position);
        CharSequence title = menuItem.getTitle();
        item.setText(dots.get(position) ? title + " \u2022" : title);
        item.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
        item.setTextColor(position == checked ? activeColor : defaultColor);
        item.setSelected(position == checked);
    }

    public interface BottomNavListener {
        void onBottomNavItemReselected(MenuItem menuItem, int position);

        void onBottomNavItemSelected(MenuItem menuItem, int position);

        void onBottomNavItemUnselected(MenuItem menuItem, int position);
    }
}
