package com.huawei.maps.businessbase.model;

import com.huawei.maps.commonui.view.MapScrollLayout;

/**
 * Snapshot of the bottom sheet (MapScrollLayout) a page leaves behind, so it can be restored when
 * the page returns: exit height (-1 until taken), collapsed height, top margin when expanded, state
 * and whether scrolling was enabled.
 */
public class MapScrollStatus {
    private int exitHeight = -1;

    private int collapsedHeight;

    private int maxHeightMarginTop;

    private MapScrollLayout.Status pageStatus;

    private boolean enabled;

    public int getExitHeight() {
        return exitHeight;
    }

    public void setExitHeight(int exitHeight) {
        this.exitHeight = exitHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public int getMaxHeightMarginTop() {
        return maxHeightMarginTop;
    }

    public void setMaxHeightMarginTop(int maxHeightMarginTop) {
        this.maxHeightMarginTop = maxHeightMarginTop;
    }

    public MapScrollLayout.Status getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(MapScrollLayout.Status pageStatus) {
        this.pageStatus = pageStatus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
