/*
 * Reports shown list items as a RecyclerView scrolls. While the shared enabled flag is set, each
 * scroll step tries a report and the first success clears the flag; every return to the idle state
 * reports again regardless of the flag.
 */
package com.huawei.maps.businessbase.report;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ScrollReportListener extends RecyclerView.OnScrollListener {

    /**
     * Must be set before scroll events arrive; it is passed straight to the report calls.
     */
    public RecyclerViewItemShowReportUtil.IReportEvent reportListener;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (RecyclerViewItemShowReportUtil.isEnabled() && RecyclerViewItemShowReportUtil.reportScrolledItems(recyclerView, reportListener)) {
            RecyclerViewItemShowReportUtil.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerViewItemShowReportUtil.reportScrolledItems(recyclerView, reportListener);
        }
    }
}
