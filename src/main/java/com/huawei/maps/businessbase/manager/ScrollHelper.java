/*
 * Process-wide controller for one attached MapScrollLayout. Pages call it to set the panel's
 * offsets, its enabled flag and its position instead of holding the layout themselves.
 * attachLayout must run first, because it stores the layout and computes the status bar height and
 * top margin that later min offsets are built from. Until then, and after detachLayout, most calls
 * only log an error or return. Per-page presets write max, min and exit offsets, and the status
 * methods move the panel either at once or with a duration. getScrollStatus and restoreStatus save
 * and put back one snapshot of offsets, position and enabled flag.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.MapScrollStatus;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapSafeWebView;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.commonui.view.MapScrollLayout.ScrollTopBottomState;
import com.huawei.maps.commonui.view.MapScrollLayout.Status;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used as one shared instance from getInstance. All state sits in public fields, so other code can
 * also write them directly.
 */
public class ScrollHelper {
    /**
     * Pixel value of 8 dp, set in attachLayout. It is added to statusBarHeight to form the
     * expanded min offset, and it is 0 until attachLayout runs.
     */
    public int topMargin;
    public int statusBarHeight;
    public float ratio;

    public static ScrollHelper sInstance;
    public MapScrollLayout scrollLayout;
    /**
     * Exit offset used by formatHeightForMainPage, 128 dp in pixels by default. While it still
     * equals that default, the main page max offset becomes half the screen height.
     */
    public int mainPageHeight = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 128);
    public Status status = null;
    public boolean enabled = true;
    public boolean supportScroll = true;
    /**
     * Last min offset written by show with expansion on; it stays -1 until then.
     */
    public int minOffset = -1;

    /**
     * Read only by enableUnlessLocked in this class. Callers set and clear it through the field
     * itself.
     */
    public AtomicBoolean locked = new AtomicBoolean(false);

    public void setFromRoutePlan(boolean fromRoutePlan) {
    }

    public void setBackToTop(boolean backToTop) {
    }

    public void setHeaderHeight(int headerHeight) {
    }

    public ScrollHelper() {
    }

    /**
     * Creates the instance lazily. The method is synchronized on the class, so two first callers
     * cannot each create their own.
     */
    public static synchronized ScrollHelper getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            sInstance = new ScrollHelper();
            return sInstance;
        }
    }

    /**
     * Order of steps: exit offset and enabled flag go to the layout first, exit is allowed, then
     * expansion support is set. With expansion on, the min offset is status bar height plus top
     * margin, for example 72 + 24 = 96 px. With it off, the panel is sent straight to its exit
     * position. setSupportExpanded is called without a null check, so this method expects an
     * attached layout.
     */
    public void show(boolean supportExpanded, int exitOffset) {
        setExitOffset(exitOffset);
        setEnable(supportExpanded);
        setIsSupportExit(true);
        scrollLayout.setSupportExpanded(supportExpanded);
        if (supportExpanded) {
            int offsetTopMargin =
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 60.0F);
            minOffset = statusBarHeight + topMargin;
            scrollLayout.setMinOffset(minOffset);
        } else {
            ScrollHelper.getInstance().exit();
        }
    }

    /**
     * Each guarded method of this shape forwards to the layout when one is attached and otherwise
     * only logs an error, so a call before attachLayout or after detachLayout changes nothing.
     */
    public void setDraggable(boolean flag) {
        if (scrollLayout != null) {
            scrollLayout.setDraggable(flag);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void setEnable(boolean flag) {
        if (scrollLayout != null) {
            scrollLayout.setEnable(flag);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void setExitDuration(int exitDuration) {
        if (scrollLayout != null) {
            scrollLayout.setExitDuration(exitDuration);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void setExitOffset(int exitOffset) {
        if (scrollLayout != null) {
            scrollLayout.setExitOffset(exitOffset);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void setIsSupportExit(boolean flag) {
        if (scrollLayout != null) {
            scrollLayout.setIsSupportExit(flag);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Sets a fixed expanded profile: enabled, expandable, min offset at status bar height plus top
     * margin, max offset from the argument, and exit switched off so the panel cannot slide away.
     */
    public void applyExpandedLayout(int expandedOffset) {
        if (scrollLayout != null) {
            scrollLayout.setEnable(true);
            scrollLayout.setSupportExpanded(true);
            final int offsetTopMargin = statusBarHeight + topMargin;
            scrollLayout.setMinOffset(offsetTopMargin);
            scrollLayout.setMaxOffset(expandedOffset);
            scrollLayout.setIsSupportExit(false);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * The exit offset is the given dp margin converted to pixels plus a fixed gap of 235 dp, or
     * 242 dp on a large landscape screen or a fold display. A 20 dp margin gives about 255 dp, or
     * 262 dp on those screens.
     */
    public void updateExitOffsetForScreen(int layoutMarginTopForSearchResult) {
        if (scrollLayout != null) {
            int exitMargin =
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), layoutMarginTopForSearchResult);
            final int interval =
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 235.0F);
            final int largeEndIntervel =
                HwMapDisplayUtil.isLargeLandscape(CommonUtil.getContext()) || HwMapDisplayUtil.isFoldDisplay()
                    ? HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(),
                    242.0F) : interval;
            scrollLayout.setExitOffset(exitMargin + largeEndIntervel);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void setNeedToCollapsedInExit(boolean needToCollapsedInExist) {
        if (scrollLayout != null) {
            scrollLayout.setNeedToCollapsedInExist(needToCollapsedInExist);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Puts back a snapshot taken by getScrollStatus. An exit height of -1 means there is no saved
     * state, and the layout is left untouched. Offsets are written first, then the saved position
     * is applied, either animated with duration 500 or at once, and the saved enabled flag is
     * applied last.
     */
    public void restoreStatus(MapScrollStatus status, boolean isNeedAnimation) {
        if (scrollLayout == null || status == null || status.getExitHeight() == -1) {
            return;
        }

        scrollLayout.setIsSupportExit(true);
        scrollLayout.setExitOffset(status.getExitHeight());
        // The snapshot's max height margin top maps to the layout's min offset, and its collapsed
        // height maps to the max offset, matching getScrollStatus.
        scrollLayout.setMinOffset(status.getMaxHeightMarginTop());
        scrollLayout.setMaxOffset(status.getCollapsedHeight());

        if (isNeedAnimation) {
            applyStatusWithDuration(status.getPageStatus());
        } else {
            applyStatus(status.getPageStatus());
        }

        scrollLayout.setEnable(status.isEnabled());
    }

    public void setTopBottomState(ScrollTopBottomState state) {
        if (scrollLayout != null) {
            scrollLayout.setScrollTopBottomState(state);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void collapse() {
        if (scrollLayout != null) {
            scrollLayout.setToCollapsed();
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void exit() {
        if (scrollLayout != null) {
            scrollLayout.setToExit();
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void expand() {
        if (scrollLayout != null) {
            scrollLayout.setToExpanded();
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void expandAndSetEnable(boolean enable) {
        if (scrollLayout != null) {
            scrollLayout.setToExpanded();
            scrollLayout.setEnable(enable);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Does not call setToExit. It calls markExpanded on the layout and then sets the enabled flag.
     */
    public void exitAndSetEnable(boolean enable) {
        if (scrollLayout != null) {
            scrollLayout.markExpanded();
            scrollLayout.setEnable(enable);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Animates to expanded with duration 500, then disables the layout through the shared
     * instance. The locked flag is not touched, so enableUnlessLocked can enable the layout again.
     */
    public void expandLocked() {
        ScrollHelper.getInstance().expandWithDuration(500);
        ScrollHelper.getInstance().setEnable(false);
    }

    public void disable() {
        if (scrollLayout != null) {
            scrollLayout.setEnable(false);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * While locked is true, this returns without enabling, so a layout that other code froze stays
     * disabled.
     */
    public void enableUnlessLocked() {
        if (locked.get()) {
            return;
        }
        if (scrollLayout != null) {
            scrollLayout.setEnable(true);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Search preset: max offset 320 dp and exit offset 82 dp, both in pixels. It does nothing,
     * without logging, when no layout is attached, and it does not move the panel.
     */
    public final void formatHeightForSearch() {
        if (scrollLayout == null) {
            return;
        }

        final int maxOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 320.0F);
        final int exitOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 82.0F);
        scrollLayout.setMaxOffset(maxOffset);
        scrollLayout.setExitOffset(exitOffset);
    }

    /**
     * Micro search preset: max and exit offset are both set to 280 dp, then the panel collapses
     * with duration 200.
     */
    public void formatHeightForMicroSearch() {
        LogM.logDebug("ScrollHelper", "formatHeightForMicroSearch");
        if (scrollLayout == null) {
            return;
        }

        final int maxOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 280.0F);
        scrollLayout.setMaxOffset(maxOffset);
        scrollLayout.setExitOffset(maxOffset);
        collapseWithDuration(200);
    }

    /**
     * Order of steps: enable unless locked, apply the search offsets, then jump to the given
     * status. A null status leaves the position as it is.
     */
    public void formatForStatus(Status status) {
        enableUnlessLocked();
        formatHeightForSearch();
        if (status != null) {
            applyStatus(status);
        }
    }

    /**
     * Select page preset: disables the layout first, sets max and exit offset to 320 dp, then
     * collapses with duration 200.
     */
    public void formatHeightForSelectPage() {
        LogM.logDebug("ScrollHelper", "fotmatHeightForSelectPage");
        if (scrollLayout == null) {
            return;
        }
        disable();

        final int maxOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 320.0F);
        scrollLayout.setMaxOffset(maxOffset);
        scrollLayout.setExitOffset(maxOffset);
        collapseWithDuration(200);
    }

    /**
     * Main page preset: the layout is enabled, expandable and allowed to exit, with its min offset
     * at status bar height plus top margin and its exit offset at mainPageHeight.
     */
    public void formatHeightForMainPage() {
        if (scrollLayout == null) {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
            return;
        }
        LogM.logDebug("ScrollHelper", "fotmatHeightForMainpage");
        scrollLayout.setEnable(true);
        scrollLayout.setSupportExpanded(true);
        final int offsetTopMargin = statusBarHeight + topMargin;
        scrollLayout.setMinOffset(offsetTopMargin);
        final int min = 128;
        // While mainPageHeight still equals its 128 dp default, the max offset becomes half the
        // real screen height, so 2400 px gives 1200. Once mainPageHeight has been changed, the
        // current max offset is kept.
        final int offsetMax = mainPageHeight == HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), min)
            ? HwMapDisplayUtil.getRealScreenHeight() / 2
            : scrollLayout.getMaxOffset();
        scrollLayout.setMaxOffset(offsetMax);
        scrollLayout.setExitOffset(mainPageHeight);
        scrollLayout.setIsSupportExit(true);
        LogM.logWarning("ScrollHelper", "hicloudSyncTipHeight-[fotmatHeightForMainpage]:" + mainPageHeight);
    }

    /**
     * Returns a new snapshot on each call for restoreStatus. Without a layout, its fields keep the
     * MapScrollStatus defaults.
     */
    public MapScrollStatus getScrollStatus() {
        MapScrollStatus status = new MapScrollStatus();
        if (scrollLayout != null) {
            status.setExitHeight(scrollLayout.getExitMarginBottom());
            status.setCollapsedHeight(scrollLayout.getMaxOffset());
            status.setMaxHeightMarginTop(scrollLayout.getMinOffset());
            status.setPageStatus(scrollLayout.getCurrentStatus());
            status.setEnabled(scrollLayout.isEnable());
        }
        return status;
    }

    /**
     * Falls back to COLLAPSED, with an error log, when no layout is attached. isExpanded and
     * isExit are then false.
     */
    public Status getCurrentStatus() {
        if (scrollLayout != null) {
            return scrollLayout.getCurrentStatus();
        }

        LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        return Status.COLLAPSED;
    }

    /**
     * Returns 0 when no layout is attached.
     */
    public int getExitHeight() {
        if (scrollLayout == null) {
            return 0;
        }
        return scrollLayout.getExitMarginBottom();
    }

    /**
     * Returns null when no layout is attached.
     */
    public MapSafeWebView getSafeWebView() {
        if (scrollLayout != null) {
            return scrollLayout.getSafeWebView();
        }

        return null;
    }

    /**
     * Must run before the offset presets. It stores the layout and computes topMargin (8 dp) and
     * the status bar height, and both are 0 before the first call.
     */
    public void attachLayout(MapScrollLayout mapScrollLayout) {
        this.scrollLayout = mapScrollLayout;
        topMargin =
            HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0F);
        statusBarHeight = HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext());
    }

    public boolean isExpanded() {
        return getCurrentStatus() == Status.EXPANDED;
    }

    public boolean isExit() {
        return getCurrentStatus() == Status.EXIT;
    }

    public boolean isLayoutEnabled() {
        if (scrollLayout != null) {
            return scrollLayout.isEnable();
        }

        LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        return false;
    }

    /**
     * After this, the guarded methods only log or return until a layout is attached again.
     */
    public void detachLayout() {
        this.scrollLayout = null;
    }

    public void refreshLayout() {
        if (scrollLayout != null) {
            scrollLayout.destroyWebView();
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Default exit offset of 80 dp in pixels.
     */
    public void formatExitOffsetDefault() {
        if (scrollLayout != null) {
            int offsetExit =
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 80.0F);
            scrollLayout.setExitOffset(offsetExit);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Jumps without animation. A null status or a missing layout does nothing, and any status
     * other than EXIT, EXPANDED and COLLAPSED is ignored.
     */
    public void applyStatus(Status status) {
        if (status == null) {
            return;
        }

        if (scrollLayout == null) {
            return;
        }

        switch (status) {
            case EXIT:
                scrollLayout.setToExit();
                break;
            case EXPANDED:
                scrollLayout.setToExpanded();
                break;
            case COLLAPSED:
                scrollLayout.setToCollapsed();
                break;
            default:
                break;
        }
    }

    /**
     * When already collapsed, this re-applies collapsed at once instead of starting an animation.
     * Without a layout, getCurrentStatus reports COLLAPSED, so this path ends in collapse, which
     * logs the error.
     */
    public void collapseWithDuration(int duration) {
        if (getCurrentStatus() == Status.COLLAPSED) {
            collapse();
            return;
        }

        if (scrollLayout != null) {
            scrollLayout.scrollToCollapsed(duration);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Same pattern for exit. Without a layout, the status reads COLLAPSED, so the animated branch
     * is taken and logs the error.
     */
    public void exitWithDuration(int duration) {
        if (getCurrentStatus() == Status.EXIT) {
            exit();
            return;
        }

        if (scrollLayout != null) {
            scrollLayout.scrollToExit(duration);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    public void expandWithDuration(int duration) {
        if (getCurrentStatus() == Status.EXPANDED) {
            expand();
            return;
        }

        if (scrollLayout != null) {
            scrollLayout.scrollToExpanded(duration);
        } else {
            LogM.logError("ScrollHelper", "error\uff1aMapScrollLayout layout object not instantiated");
        }
    }

    /**
     * Animated counterpart of applyStatus with a fixed duration of 500. It calls markExpanded
     * before moving, and it expects an attached layout because scrollLayout is used without a null
     * check.
     */
    public void applyStatusWithDuration(Status status) {
        if (status == null) {
            return;
        }

        scrollLayout.markExpanded();
        switch (status) {
            case EXIT:
                scrollLayout.scrollToExit(500);
                break;
            case EXPANDED:
                scrollLayout.scrollToExpanded(500);
                break;
            case COLLAPSED:
                scrollLayout.scrollToCollapsed(500);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the flag. Turning scroll support off also calls the layout's restoreStatus, while
     * turning it on only stores the flag.
     */
    public void setSupportScroll(boolean supportScroll) {
        this.supportScroll = supportScroll;
        if (scrollLayout != null && !supportScroll) {
            scrollLayout.restoreStatus();
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
