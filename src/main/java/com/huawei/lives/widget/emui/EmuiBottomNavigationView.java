/*
 * Wraps the uikit bottom navigation view so the app can use its own listener type. Each override
 * only calls the superclass method with the same arguments. setEmuiBottomNavListener stores the
 * app listener and installs a bridge on the parent that forwards reselected, selected and
 * unselected events with the menu item and its position. Callers build the bar with addMenu, mark
 * an entry with setItemChecked, clear it with removeMenuItems and toggle a per-position dot badge
 * with notifyDotMessage.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

/**
 * emui bottom navigation view
 *
 */
public class EmuiBottomNavigationView extends HwBottomNavigationView {

    /**
     * App-side listener that the bridge reads on every event, so replacing it takes effect for the
     * next event without installing a new bridge.
     */
    private EmuiBottomNavListener mBottomNavListener;

    public EmuiBottomNavigationView(Context context) {
        super(context);
    }

    public EmuiBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void removeMenuItems() {
        super.removeMenuItems();
    }

    @Override
    public boolean addMenu(CharSequence itemName, Drawable itemIcon) {
        return super.addMenu(itemName, itemIcon);
    }

    @Override
    public void setActiveColor(int activeColor) {
        super.setActiveColor(activeColor);
    }

    @Override
    public void setItemChecked(int itemId) {
        super.setItemChecked(itemId);
    }

    /**
     * Overload taking LinearLayout.LayoutParams that hands them unchanged to the inherited
     * setLayoutParams.
     */
    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }


    /**
     * emui bottom nav listener
     *
     * @param listener bottom nav listener
     */
    public void setEmuiBottomNavListener(@NonNull EmuiBottomNavListener listener) {
        // Stored before the bridge is installed, so an event delivered right after installation
        // already finds the listener.
        this.mBottomNavListener = listener;

        // Every call installs a fresh bridge on the parent, replacing any earlier one; all three
        // callbacks pass the menu item and position through unchanged.
        setBottomNavListener(new BottomNavListener() {
            @Override
            public void onBottomNavItemReselected(MenuItem menuItem, int position) {
                // Null check keeps a listener passed as null despite the annotation from throwing
                // inside the parent's event dispatch.
                if (mBottomNavListener != null) {
                    mBottomNavListener.onBottomNavItemReselected(menuItem, position);
                }
            }

            @Override
            public void onBottomNavItemSelected(MenuItem menuItem, int position) {
                if (mBottomNavListener != null) {
                    mBottomNavListener.onBottomNavItemSelected(menuItem, position);
                }
            }

            @Override
            public void onBottomNavItemUnselected(MenuItem menuItem, int position) {
                if (mBottomNavListener != null) {
                    mBottomNavListener.onBottomNavItemUnselected(menuItem, position);
                }
            }
        });
    }

    @Override
    public void notifyDotMessage(int position, boolean isAddMessage) {
        super.notifyDotMessage(position, isAddMessage);
    }


    /**
     * EmuiBottomNavInterface
     */
    public interface EmuiBottomNavListener {

        /**
         * onBottomNavItemReselected
         *
         * @param menuItem defaultMenuItem
         * @param position position
         */
        public void onBottomNavItemReselected(MenuItem menuItem, int position);

        /**
         * onBottomNavItemSelected
         *
         * @param menuItem defaultMenuItem
         * @param position position
         */
        public void onBottomNavItemSelected(MenuItem menuItem, int position);

        /**
         * onBottomNavItemUnselected
         *
         * @param menuItem defaultMenuItem
         * @param position position
         */
        public void onBottomNavItemUnselected(MenuItem menuItem, int position);
    }

}
