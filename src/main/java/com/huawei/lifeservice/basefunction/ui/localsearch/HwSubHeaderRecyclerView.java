/*
 * Keeps a section header pinned above a scrolling list. The view inflates a recycler view and a
 * header frame. The adapter marks header rows with item type 1 and supplies the header view for
 * any position. On each scroll, the inner listener slides the pinned header up as the next header
 * row approaches, and rebuilds it when the first visible position changes. headerVersion and
 * shownHeaderVersion let a rebuild be skipped when nothing has changed. setAdapter and
 * setLayoutManager must be called before the list can scroll, because the listener dereferences
 * both.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

public class HwSubHeaderRecyclerView extends FrameLayout {
    public EmuiHwRecyclerView recyclerView;
    public FrameLayout headerLayout;
    /**
     * Header view last fetched from the adapter; the linear scroll path can set it without
     * attaching it to headerLayout.
     */
    public View currentHeaderView;
    public RecyclerView.LayoutManager layoutManager;
    public SubHeaderRecyclerAdapter adapter;
    public Context context;
    public SubheaderOnScrollListener subheaderOnScrollListener;
    /**
     * Last RecyclerView scroll state, kept so a change from settling (2) to idle (0) can be
     * detected.
     */
    public int scrollState;
    /**
     * Height of headerLayout, refreshed only on scroll state changes, so it stays 0 until the
     * first one.
     */
    public int headerHeight;
    /**
     * Adapter position whose header is built into headerLayout.
     */
    public int firstVisiblePosition = 0;
    // Bumped on scroll events; compared with shownHeaderVersion to decide whether the header must be rebuilt
    public int headerVersion = 0;
    /**
     * Starts at -1 so it differs from headerVersion's initial 0, and the first check always shows
     * a header.
     */
    public int shownHeaderVersion = -1;

    public class HeaderRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private HeaderRecyclerViewScrollListener() {
        }

        /**
         * Scans from the first visible position for a header row (type 1, position above 0). If
         * that row's top lies in (0, headerHeight], the pinned header shifts up by the overlap:
         * headerHeight 48 and top 30 give setY(-18). Otherwise it sits at 0. Only the first header
         * row found is used.
         */
        public final void onGridScrolled() {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) HwSubHeaderRecyclerView.this.layoutManager;
            int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int position = findFirstVisibleItemPosition;
            while (position < findFirstVisibleItemPosition + findLastVisibleItemPosition) {
                if (position <= 0 || HwSubHeaderRecyclerView.this.adapter.getItemViewType(position) != 1) {
                    position++;
                } else {
                    View findViewByPosition = HwSubHeaderRecyclerView.this.layoutManager.findViewByPosition(position);
                    if (findViewByPosition != null) {
                        if (findViewByPosition.getTop() > HwSubHeaderRecyclerView.this.headerHeight || findViewByPosition.getTop() <= 0) {
                            HwSubHeaderRecyclerView.this.headerLayout.setY(0.0f);
                        } else {
                            HwSubHeaderRecyclerView.this.headerLayout.setY(-(HwSubHeaderRecyclerView.this.headerHeight - findViewByPosition.getTop()));
                        }
                    }
                    HwSubHeaderRecyclerView.this.headerVersion++;
                    break;
                }
            }
            // A new first visible row may belong to another section, so its header is fetched.
            if (HwSubHeaderRecyclerView.this.firstVisiblePosition != gridLayoutManager.findFirstVisibleItemPosition()) {
                HwSubHeaderRecyclerView.this.firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                HwSubHeaderRecyclerView.this.showHeaderIfChanged();
            }
        }

        /**
         * Checks only the row right after the first visible one. When that row is a header row,
         * the pinned header is rebuilt if needed and pushed up as that row's top enters the header
         * area.
         */
        public final void onLinearScrolled() {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) HwSubHeaderRecyclerView.this.layoutManager;
            if (HwSubHeaderRecyclerView.this.adapter.getItemViewType(HwSubHeaderRecyclerView.this.firstVisiblePosition + 1) == 1) {
                View nextHeaderView = HwSubHeaderRecyclerView.this.layoutManager.findViewByPosition(HwSubHeaderRecyclerView.this.firstVisiblePosition + 1);
                HwSubHeaderRecyclerView.this.currentHeaderView = HwSubHeaderRecyclerView.this.adapter.getHeaderViewAsPos(HwSubHeaderRecyclerView.this.firstVisiblePosition, HwSubHeaderRecyclerView.this.context);
                if (nextHeaderView != null) {
                    // For example, headerHeight 48 and top 40 give setY(-8); at top 0 the old
                    // header has slid fully out of view.
                    if (nextHeaderView.getTop() <= HwSubHeaderRecyclerView.this.headerHeight) {
                        // showHeader resets Y to 0, so it must run before the push offset is
                        // applied on the next line.
                        HwSubHeaderRecyclerView.this.showHeaderIfChanged();
                        HwSubHeaderRecyclerView.this.headerLayout.setY(-(HwSubHeaderRecyclerView.this.headerHeight - nextHeaderView.getTop()));
                    } else {
                        HwSubHeaderRecyclerView.this.headerLayout.setY(0.0f);
                    }
                }
                HwSubHeaderRecyclerView.this.headerVersion++;
            }
            if (HwSubHeaderRecyclerView.this.firstVisiblePosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                HwSubHeaderRecyclerView.this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                HwSubHeaderRecyclerView.this.showHeaderIfChanged();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Re-read on every state change so the offset math uses the header frame's current
            // height.
            HwSubHeaderRecyclerView.this.headerHeight = HwSubHeaderRecyclerView.this.headerLayout.getHeight();
            // The cast also holds for GridLayoutManager, which extends LinearLayoutManager; any
            // other manager type fails here.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) HwSubHeaderRecyclerView.this.layoutManager;
            HwSubHeaderRecyclerView.this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            HwSubHeaderRecyclerView.this.headerVersion++;
            // When a fling settles into idle, the header is rebuilt for the final first position
            // and keeps its current Y offset. The version was just bumped, so the check inside
            // passes.
            if (HwSubHeaderRecyclerView.this.scrollState == 2 && newState == 0) {
                HwSubHeaderRecyclerView.this.replaceHeaderIfChanged();
            }
            HwSubHeaderRecyclerView.this.scrollState = newState;
            if (HwSubHeaderRecyclerView.this.subheaderOnScrollListener != null) {
                HwSubHeaderRecyclerView.this.subheaderOnScrollListener.onStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (HwSubHeaderRecyclerView.this.layoutManager instanceof GridLayoutManager) {
                onGridScrolled();
            } else {
                onLinearScrolled();
            }
            // The external listener is notified only after the pinned header has been updated.
            if (HwSubHeaderRecyclerView.this.subheaderOnScrollListener != null) {
                HwSubHeaderRecyclerView.this.subheaderOnScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    }

    public HwSubHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public HwSubHeaderRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HwSubHeaderRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.hwsubheader_lives_layout, this, true);
        this.recyclerView = ViewUtils.findView(inflate, R.id.recyclerview, EmuiHwRecyclerView.class);
        this.headerLayout = ViewUtils.findView(inflate, R.id.flHeader, FrameLayout.class);
        // This listener reads adapter and layoutManager, which stay null until their setters run.
        this.recyclerView.addOnScrollListener(new HeaderRecyclerViewScrollListener());
    }

    public final void showHeaderIfChanged() {
        if (this.shownHeaderVersion != this.headerVersion) {
            showHeader();
        }
    }

    /**
     * Like showHeader, but leaves headerLayout's Y unchanged. If the adapter returns null, the old
     * header stays and the version is not recorded, so a later call retries.
     */
    public final void replaceHeaderIfChanged() {
        if (this.shownHeaderVersion != this.headerVersion) {
            this.currentHeaderView = this.adapter.getHeaderViewAsPos(this.firstVisiblePosition, this.context);
            if (this.currentHeaderView == null) {
                Logger.error("HwSubHeader", "the mCurrentView is null");
                return;
            }
            // Removing the old header first also detaches it, so an adapter that returns the same
            // view instance passes the parent check below.
            this.headerLayout.removeAllViews();
            // Android rejects adding a view that already has a parent. In that case the frame is
            // left empty and the version stays unrecorded.
            if (this.currentHeaderView.getParent() == null) {
                this.headerLayout.addView(this.currentHeaderView);
                this.shownHeaderVersion = this.headerVersion;
            } else {
                Logger.error("HwSubHeader", "the mCurrentView has Parent");
            }
        }
    }

    /**
     * Rebuilds the header for firstVisiblePosition without a version check and resets its offset
     * to 0.
     */
    public void showHeader() {
        this.currentHeaderView = this.adapter.getHeaderViewAsPos(this.firstVisiblePosition, this.context);
        if (this.currentHeaderView == null) {
            Logger.error("HwSubHeader", "the mCurrentView is null");
            return;
        }
        this.headerLayout.removeAllViews();
        if (this.currentHeaderView.getParent() == null) {
            this.headerLayout.addView(this.currentHeaderView);
            this.headerLayout.setY(0.0f);
            this.shownHeaderVersion = this.headerVersion;
            return;
        }
        Logger.error("HwSubHeader", "the mCurrentView has Parent");
    }

    /**
     * getItemViewType delegates to getItemType, so the scroll code and RecyclerView read the same
     * types; type 1 marks a header row.
     */
    public abstract static class SubHeaderRecyclerAdapter extends RecyclerView.Adapter {
        public abstract View getHeaderViewAsPos(int position, Context context);

        public abstract int getItemType(int position);

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }
    }

    /**
     * Versions are left as they are, so the header is rebuilt only once a later scroll event makes
     * them differ.
     */
    public void clearHeader() {
        this.headerLayout.removeAllViews();
    }

    /**
     * A null adapter is logged and ignored, keeping the previous one; the same holds for
     * setLayoutManager.
     */
    public void setAdapter(SubHeaderRecyclerAdapter subHeaderRecyclerAdapter) {
        if (subHeaderRecyclerAdapter == null) {
            Logger.error("HwSubHeader", "the adapter is null");
            return;
        }
        this.adapter = subHeaderRecyclerAdapter;
        this.recyclerView.setAdapter(subHeaderRecyclerAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            Logger.error("HwSubHeader", "the layoutManager is null");
            return;
        }
        this.layoutManager = layoutManager;
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public void setSubheaderOnScrollListener(SubheaderOnScrollListener subheaderOnScrollListener) {
        this.subheaderOnScrollListener = subheaderOnScrollListener;
    }
}
