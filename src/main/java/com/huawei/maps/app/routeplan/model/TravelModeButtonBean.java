/*
 * Holds one travel-mode button's mode key and visibility, both fixed at construction, plus a
 * background color and an icon id exposed as data-binding properties; each setter stores its value
 * and calls notifyPropertyChanged with a generated BR id so bound views refresh.
 */
package com.huawei.maps.app.routeplan.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.huawei.maps.businessbase.BR;

public class TravelModeButtonBean extends BaseObservable {
    private String mode;

    private boolean isVisible;

    @Bindable
    public int mButtonBackground;

    @Bindable
    public int mIconDrawbleId;

    public TravelModeButtonBean(String mode, boolean isVisible) {
        this.mode = mode;
        this.isVisible = isVisible;
    }

    /**
     * Change the value through this setter, not the public field, since writing the field directly
     * skips the binding notification.
     */
    public void setButtonBackground(int color) {
        this.mButtonBackground = color;
        notifyPropertyChanged(BR.bindingId17);
    }

    public void setIconId(int iconId) {
        this.mIconDrawbleId = iconId;
        notifyPropertyChanged(BR.bindingId60);
    }

    public int getButtonBackground() {
        return mButtonBackground;
    }

    public int getIconDrawbleId() {
        return mIconDrawbleId;
    }

    public String getMode() {
        return mode;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
