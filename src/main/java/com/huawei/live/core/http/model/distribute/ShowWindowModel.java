/*
 * Wraps a list of layouts; equality and hashing delegate to that list, which compares each
 * ShowWindowLayout by value and in order.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShowWindowModel {

    public List<ShowWindowLayout> layouts;

    public List<ShowWindowLayout> getLayouts() {
        return this.layouts;
    }

    public void setLayouts(List<ShowWindowLayout> layouts) {
        this.layouts = layouts;
    }

    @Override
    public String toString() {
        return "ShowWindowModel(layouts=" + getLayouts() + ")";
    }

    public boolean canEqual(Object obj) {
        return obj instanceof ShowWindowModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShowWindowModel)) {
            return false;
        }
        ShowWindowModel showWindowModel = (ShowWindowModel) obj;
        if (!showWindowModel.canEqual(this)) {
            return false;
        }
        List<ShowWindowLayout> layouts = getLayouts();
        List<ShowWindowLayout> layouts2 = showWindowModel.getLayouts();
        return layouts != null ? layouts.equals(layouts2) : layouts2 == null;
    }

    /**
     * With layouts null the hash is 43+59 = 102. Otherwise it is the list's hash plus 59, so it
     * changes whenever any contained layout's fields change.
     */
    @Override
    public int hashCode() {
        List<ShowWindowLayout> layouts = getLayouts();
        return (layouts == null ? 43 : layouts.hashCode()) + 59;
    }
}
