/*
 * Observable visibility flag for a dialog's custom view, set from night or dark mode before each
 * show.
 */
package com.huawei.maps.commonui.view.dialog;

import androidx.databinding.ObservableBoolean;

public class DialogLayoutParams {
    public ObservableBoolean visible = new ObservableBoolean();

    public ObservableBoolean getVisible() {
        return visible;
    }

    public void setVisible(boolean aVisible) {
        this.visible.set(aVisible);
    }
}
