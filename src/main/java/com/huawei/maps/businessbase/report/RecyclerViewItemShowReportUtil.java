/*
 * Reports which items of a horizontal RecyclerView are on screen. reportVisibleItems first checks
 * that the list itself is shown, then takes the first and last visible positions from its
 * LinearLayoutManager. For each attached item view, reportItemIfVisible applies a half-width edge
 * test and passes the view's tag to the IReportEvent callback. The static enabled flag is shared
 * by every caller in the process and is read and cleared by ScrollReportListener.
 */
package com.huawei.maps.businessbase.report;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecyclerViewItemShowReportUtil {

    public static boolean enabled = true;

    /**
     * Both values are RecyclerView.NO_POSITION (-1) when no item is visible; the loop in
     * reportVisibleItems then asks for position -1, gets no view and reports nothing.
     */
    public static int[] getFirstAndLastVisiblePositions(LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition;
        int lastVisibleItemPosition;
        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    public static boolean reportVisibleItems(@NonNull RecyclerView view, @NonNull IReportEvent iReportEvent) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }

        Rect rect = new Rect();
        // False when the list is fully clipped, for example scrolled out of its parent.
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return false;
        }
        // Only horizontal lists are reported; vertical ones return false before any item is
        // examined.
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            return false;
        }

        int[] visible = getFirstAndLastVisiblePositions(linearLayoutManager);
        if (visible.length < 2) {
            return false;
        }
        boolean isReport = false;
        for (int position = visible[0]; position <= visible[1]; position++) {
            // A fresh flag per position lets the lambda pass its result out; the method returns
            // true if any single item was reported.
            final AtomicBoolean hasReport = new AtomicBoolean();
            Optional.ofNullable(linearLayoutManager.findViewByPosition(position)).ifPresent(itemView -> reportAndStore(hasReport,iReportEvent,itemView));
            if (hasReport.get()) {
                isReport = true;
            }
        }

        return isReport;
    }

    public static boolean reportItemIfVisible(@NonNull View view, @NonNull IReportEvent iReportEvent) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }

        Rect rectView = new Rect();
        if (!view.getGlobalVisibleRect(rectView)) {
            return false;
        }

        // whether in layout direction rtl
        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        // The left edge is checked in both directions. Positions are relative to the parent
        // but compared with the full device width.
        int left = view.getLeft();
        // An item is skipped when more than half of it lies past either screen edge. With width
        // 200, halfWidth is 100, so left -150 is rejected; on a 1080-pixel screen, left 990
        // exceeds 980 and is rejected too.
        int halfWidth = view.getWidth() / 2;

        int width = HwMapDisplayUtil.getDeviceWidthPixels(view.getContext());
        if (left < 0 && Math.abs(left) > halfWidth) {
            return false;
        }
        if (left > (width - halfWidth)) {
            return false;
        }
        // The view's tag carries the session ID handed to the callback; an empty tag string means
        // no report.
        String sessionId = view.getTag().toString();
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        iReportEvent.onItemShown(sessionId);
        return true;
    }

    public interface IReportEvent {
        void onItemShown(String sessionId);
    }

    public static boolean reportScrolledItems(RecyclerView view, IReportEvent iReportEvent) {
        return reportVisibleItems(view, iReportEvent);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean setEnabled(boolean enabled) {
        RecyclerViewItemShowReportUtil.enabled = enabled;
        return enabled;
    }

    /**
     * Stores whether the item was reported so the enclosing loop can read it after the lambda
     * runs.
     */
    public static void reportAndStore(AtomicBoolean hasStore , IReportEvent iReportEvent,View itemView) {
        hasStore.set(reportItemIfVisible(itemView, iReportEvent));
    }
}
