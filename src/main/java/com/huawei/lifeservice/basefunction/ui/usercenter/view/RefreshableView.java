/*
 * Wraps a list or scroll view with pull-to-refresh. If HwRefreshLayout loads and
 * HwApplication.isEMUI9x() is true, an HwRefreshLayout child does the work. Otherwise this view
 * inflates its own header at index 0; on the first changed layout it gives the header a negative
 * top margin and hooks the child at index 1. When pfrom is 0, touches on that list first run
 * setIsAbleToPull, then move the header by half the finger travel. On release the header either
 * slides back through HideHeaderTask or RefreshingTask runs and calls the listener's onRefresh,
 * and finishRefresh later slides it away. setPfrom must be called before the first layout, since
 * initChildView reads pfrom.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ObsScrollView;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ReflectUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import huawei.android.widget.pattern.HwRefreshLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可刷新视图
 */
@SuppressLint("InflateParams")
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
    // 手指抬起后，头布局隐藏的top外边距
    private int hiddenTopMargin;
    /**
     * Header parts, created only on the path without HwRefreshLayout; on the other path they stay
     * null.
     */
    private View headerView;
    private View pullView;
    private View refreshingView;
    private TextView descriptionView;
    /**
     * The list passed to setListView; childListView is whatever sits at index 1 after the first
     * layout, and touch handling reads that one.
     */
    private PinnedSectionListView listView;
    private ListView childListView;
    private ObsScrollView scrollView;
    /**
     * Null until the first changed layout. Its topMargin alone positions the header, and negative
     * values keep it partly or fully out of sight.
     */
    private ViewGroup.MarginLayoutParams headerLayoutParams;
    private PullToRefreshListener refreshListener;
    // 下拉状态
    private static final int STATUS_PULL_TO_REFRESH = 0;

    // 释放立即刷新状态
    private static final int STATUS_RELEASE_TO_REFRESH = 1;

    // 正在刷新状态
    private static final int STATUS_REFRESHING = 2;

    // 下拉头完成状态
    private static final int STATUS_REFRESH_FINISHED = 3;

    // 当前头布局的状态
    private int currentStatus = STATUS_REFRESH_FINISHED;

    // 上一次头布局的状态
    private int lastStatus = currentStatus;

    private SharedPreferences preferences;

    // 按下的Y坐标
    private float downY;

    // 下拉的最小值
    private int touchSlop;

    // 是否需要重新记录按下的Y坐标
    private boolean needsReset;

    // 是否可以进行下拉
    private boolean ableToPull;

    // 是否已经初始化过
    private boolean initialized;

    // 是否处于下拉刷新状态，用原子类进行操作
    private AtomicBoolean isRefreshing = new AtomicBoolean(false);

    /**
     * Stores the id passed to setOnRefreshListener on the header path; -1 until then.
     */
    private int refreshOffset = -1;

    // 子视图类型：0为列表，其他为滚动视图
    private int pfrom;

    /**
     * Created only when isSupportedEmui9 is true; every use of it sits behind a check of that
     * flag.
     */
    private HwRefreshLayout hwRefreshLayout;

    /** Month of the newest order, shown in the pull header; the order list sets its text. */
    public TextView headerTimeView;

    /**
     * Loaded by name through ReflectUtils; a null result makes isSupportedEmui9 false whatever the
     * version check says.
     */
    private Class hwRefreshClass = ReflectUtils.loadClass("huawei.android.widget.pattern.HwRefreshLayout");

    private final boolean isSupportedEmui9 = hwRefreshClass != null && HwApplication.isEMUI9x();

    /**
     * 下拉刷新的布局
     * 
     * @param context  Context
     * @param attrs AttributeSet
     */
    public RefreshableView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.debug("RefreshableView", "mIsSupportedEMUI_9_0 " + isSupportedEmui9);
        if (!isSupportedEmui9) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The header is inflated without a parent, then added at index 0 and kept invisible
            // until a pull starts. A child added next therefore lands at index 1, which
            // initChildView reads.
            headerView = LayoutInflater.from(context).inflate(R.layout.header, null, true);
            pullView = ViewUtils.findView(headerView, R.id.pull_to_refresh, View.class);
            refreshingView = ViewUtils.findView(headerView, R.id.refreshing, View.class);
            descriptionView = ViewUtils.findView(headerView, R.id.description, TextView.class);
            headerTimeView = ViewUtils.findView(headerView, R.id.updated_at, TextView.class);
            // System touch slop in pixels; finger travel below it does not move the header.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setOrientation(VERTICAL);
            // 添加布局到现有布局之上
            addView(headerView, 0);
            ViewUtils.setVisibility(headerView, View.INVISIBLE);
        } else {
            hwRefreshLayout = new HwRefreshLayout(context);
            addView(hwRefreshLayout);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that reports a change. Two dimensions are used:
        // hiddenTopMargin, from listpattern_height, is where every hide returns to, while the
        // starting margin comes from order_refresh_status_height.
        if (!isSupportedEmui9 && changed && !initialized) {
            // 默认隐藏下拉头
            hiddenTopMargin = -ResUtils.getDimensionPixelSize(R.dimen.listpattern_height);
            headerLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            headerLayoutParams.topMargin = -ResUtils.getDimensionPixelSize(R.dimen.order_refresh_status_height);
            initChildView();
            initialized = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChildView() {
        // pfrom 0 casts the child at index 1 to ListView and registers this view as its touch
        // listener. Any other value casts it to ObsScrollView and registers no listener here.
        if (getPfrom() == 0) {
            childListView = (ListView) getChildAt(1);
            if (childListView != null) {
                childListView.setOnTouchListener(this);
            }
        } else {
            scrollView = (ObsScrollView) getChildAt(1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A null event is left unconsumed.
        if (event == null) {
            return false;
        }
        Logger.debug("RefreshableView", "onTouch action " + event.getAction() + " currentStatus " + currentStatus);
        if (!isSupportedEmui9) {
            // setIsAbleToPull runs first because it decides whether this gesture pulls the header,
            // and it may re-record downY.
            setIsAbleToPull(event);
            if (ableToPull) {
                // 可以下拉
                ViewUtils.setVisibility(headerView, VISIBLE);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point for the travel that movePullHeader measures.
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A false return passes the move on to the list, so it scrolls normally.
                        if (!movePullHeader(event)) {
                            return false;
                        }
                        break;
                    // UP falls through into default, so cancel and any other action are treated
                    // like a release.
                    case MotionEvent.ACTION_UP:

                    default:
                        // From release-to-refresh, isRefreshing is swapped from false to true so
                        // only one RefreshingTask runs at a time; if it was already true, the
                        // status becomes refreshing and the event is consumed. From
                        // pull-to-refresh the header slides back. In any other state, needsReset
                        // makes the next pull re-record downY.
                        if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
                            // 松手刷新中
                            if (!isRefreshing.compareAndSet(false, true)) {
                                Logger.debug("RefreshableView",
                                        "refresh task is running ,currentStatus " + currentStatus);
                                currentStatus = STATUS_REFRESHING;
                                return true;
                            }
                            Logger.debug("RefreshableView", "run refresh task , currentStatus " + currentStatus);
                            new RefreshingTask().execute();
                        } else if (currentStatus == STATUS_PULL_TO_REFRESH) {
                            // 松手隐藏
                            new HideHeaderTask().execute();
                        } else {
                            needsReset = true;
                        }
                        break;
                }
                // The event is consumed only while pulling. The status view is updated and
                // lastStatus saved, so updateStatusView reacts only to changes.
                if (isPulling()) {
                    updateStatusView();
                    // 让listView失去焦点
                    resetChildState();
                    lastStatus = currentStatus;
                    // 因为在onTouch事件中到此即为消耗掉了事件，所以必然是true
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据当前的移动，去处理头部View移动距离
     * 
     * @param event MotionEvent
     * @return 是否处理了本次移动
     */
    private boolean movePullHeader(MotionEvent event) {
        // Travel is raw Y minus downY. An upward or zero move with the header at or above
        // hiddenTopMargin is left to the list, and so is any move shorter than touchSlop.
        int movementPath = (int) (event.getRawY() - downY);
        if (movementPath <= 0 && headerLayoutParams.topMargin <= hiddenTopMargin) {
            return false;
        }
        if (movementPath < touchSlop) {
            return false;
        }
        // The status comes from the margin before this move, and the new margin is half the travel
        // plus hiddenTopMargin. Example: with a hidden margin of -120, a travel of 300 gives a
        // margin of 30, and the next move sees 30 > 0 and switches to release-to-refresh.
        if (currentStatus != STATUS_REFRESHING) {
            if (headerLayoutParams.topMargin > 0) {
                currentStatus = STATUS_RELEASE_TO_REFRESH;
            } else {
                currentStatus = STATUS_PULL_TO_REFRESH;
            }
            // 手指移动时，重新设置下拉头的布局
            headerLayoutParams.topMargin = (movementPath / 2) + hiddenTopMargin;
            headerView.setLayoutParams(headerLayoutParams);
        }
        return true;
    }

    private boolean isPulling() {
        return currentStatus == STATUS_PULL_TO_REFRESH || currentStatus == STATUS_RELEASE_TO_REFRESH;
    }

    /**
     * 子view触摸状态重置
     */
    private void resetChildState() {
        // Chooses the list or the scroll view by pfrom, matching the choice made in initChildView.
        if (pfrom == 0) {
            if (childListView == null) {
                Logger.error("RefreshableView", "chooserView listView is null.");
                return;
            }
            childListView.setPressed(false);
            childListView.setFocusable(false);
            childListView.setFocusableInTouchMode(false);
        } else {
            scrollView.setPressed(false);
            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
        }
    }

    /**
     * 设置并添加列表视图
     * 
     * @param pinnedListView 列表视图
     */
    public void setListView(PinnedSectionListView pinnedListView) {
        // On the header path the list is appended after the header; on the other path it goes
        // inside hwRefreshLayout.
        listView = pinnedListView;
        if (!isSupportedEmui9) {
            addView(listView);
        } else {
            hwRefreshLayout.addView(listView);
        }
    }

    /**
     * 对刷新进行监听
     * 
     * @param listener PullToRefreshListener
     * @param id id
     */
    public void setOnRefreshListener(final PullToRefreshListener listener, int id) {
        // On the header path only the listener and id are stored, and RefreshingTask calls the
        // listener. On the other path, the layout's refresh callback forwards to the stored
        // listener.
        refreshListener = listener;
        if (!isSupportedEmui9) {
            refreshOffset = id;
        } else {
            hwRefreshLayout.addOnRefreshListener(new HwRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * 获取第一个子视图
     * 
     * @return View
     */
    private View getItemView() {
        // Returns the first child of the list or scroll view, or null when it has none.
        if (pfrom == 0) {
            return childListView.getChildAt(0);
        } else {
            return scrollView.getChildAt(0);
        }

    }

    private int getItemViewPosition() {
        // For the list this is the first visible adapter position; for the scroll view it is the
        // scroll offset in pixels. Together with a first-child top of 0, a value of 0 means the
        // content is at its start.
        if (pfrom == 0) {
            return childListView.getFirstVisiblePosition();
        } else {
            return scrollView.getScrollY();
        }
    }

    /**
     * 根据当前 ListPattern 的状态，设置{@link #ableToPull}
     * 的值，每次都需要在onTouch中第一个执行，这样可以判断出当前应该是滚动 ListPattern ，还是应该进行下拉。
     * 
     * @param event 触摸事件
     */
    private void setIsAbleToPull(MotionEvent event) {
        // At the top, downY is re-recorded on the first event that allows pulling or after
        // needsReset, so travel counts from where pulling became possible. Away from the top, the
        // header snaps back to hiddenTopMargin and pulling is off.
        View firstChild = getItemView();
        if (firstChild != null) {
            if (getItemViewPosition() == 0 && firstChild.getTop() == 0) {
                if (!ableToPull || needsReset) {
                    downY = event.getRawY();
                    needsReset = false;
                }
                ableToPull = true;
            } else {
                // 重置下拉头
                if (headerLayoutParams != null
                        && headerLayoutParams.topMargin != hiddenTopMargin) {
                    headerLayoutParams.topMargin = hiddenTopMargin;
                    headerView.setLayoutParams(headerLayoutParams);
                }
                ableToPull = false;
            }
        } else {
            // 如果ListPattern 中没有 item ,也允许下拉
            ableToPull = true;
        }
    }

    /**
     * Ends a refresh: the header slides back out of sight.
     */
    public void finishRefresh() {
        // Has no effect on the HwRefreshLayout path. HideHeaderTask ends with the status finished
        // and needsReset set.
        if (!isSupportedEmui9) {
            new HideHeaderTask().execute();
        }
    }

    /**
     * 根据当前的状态来更新头布局的显示和提示内容
     */
    private void updateStatusView() {
        // Acts only when the status differs from lastStatus. Both pull states show the same pull
        // view, and refreshing swaps in the refreshing view with its text; the finished state
        // changes nothing here.
        if (lastStatus != currentStatus) {
            if (currentStatus == STATUS_PULL_TO_REFRESH) {
                ViewUtils.setVisibility(refreshingView, View.GONE);
                ViewUtils.setVisibility(pullView, View.VISIBLE);
            } else if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
                ViewUtils.setVisibility(refreshingView, View.GONE);
                ViewUtils.setVisibility(pullView, View.VISIBLE);
            } else if (currentStatus == STATUS_REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                ViewUtils.setVisibility(refreshingView, View.VISIBLE);
                ViewUtils.setVisibility(pullView, View.GONE);
            }
        }
    }

    /**
     * 后台任务，用于将下拉头部隐藏的动画完成
     */
    class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

        @SuppressLint("WrongThread")
        @Override
        protected Integer doInBackground(Void... params) {
            // Steps the margin down 20 px every 10 ms, publishing each step, until the next value
            // would reach hiddenTopMargin, which is then returned. Example: from 30 with a hidden
            // margin of -120, it publishes 10, -10 and so on down to -110, then returns -120. With
            // null params it starts from 0.
            int topMargin = headerLayoutParams != null ? headerLayoutParams.topMargin : 0;
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= hiddenTopMargin) {
                    topMargin = hiddenTopMargin;
                    break;
                }
                publishProgress(topMargin);
                sleepMillis(10);
            }
            return topMargin;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            // Runs on the main thread for each published step.
            applyHeaderMargin(topMargin);
        }

        @Override
        protected void onPostExecute(Integer topMargin) {
            onHideFinished(topMargin);
        }

        protected void applyHeaderMargin(Integer... topMargin) {
            if (headerLayoutParams != null) {
                headerLayoutParams.topMargin = topMargin[0];
                headerView.setLayoutParams(headerLayoutParams);
            }
        }

        /**
         * Sets needsReset so the next pull re-records its start point, parks the header at
         * hiddenTopMargin with the pull view restored, and marks the status finished.
         */
        protected void onHideFinished(Integer topMargin) {
            needsReset = true;
            if (headerLayoutParams != null) {
                headerLayoutParams.topMargin = hiddenTopMargin;
                ViewUtils.setVisibility(refreshingView, View.GONE);
                ViewUtils.setVisibility(pullView, View.VISIBLE);
                headerView.setLayoutParams(headerLayoutParams);
            }
            currentStatus = STATUS_REFRESH_FINISHED;
        }
    }

    class RefreshingTask extends AsyncTask<Void, Integer, Void> {

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... params) {
            Logger.debug("RefreshableView", "RefreshingTask run doInBackground begin.");
            // Slides the header to margin 0 in 20 px steps every 10 ms, then sets the status to
            // refreshing and publishes 0 so the refreshing view is drawn. Example: from 70 it
            // publishes 50, 30, 10, then 0. onRefresh is called from this background thread, and
            // isRefreshing is cleared afterwards so a later release can start a new task.
            int topMargin = headerLayoutParams != null ? headerLayoutParams.topMargin : 0;
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= 0) {
                    topMargin = 0;
                    break;
                }
                publishProgress(topMargin);
                sleepMillis(10);
            }
            currentStatus = STATUS_REFRESHING;
            publishProgress(0);
            if (refreshListener != null) {
                Logger.debug("RefreshableView", "mListener onRefresh");
                refreshListener.onRefresh();
            }
            isRefreshing.set(false);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            // Runs on every step, but the header content changes only once the status has become
            // refreshing and differs from lastStatus.
            updateStatusView();
            if (headerLayoutParams != null) {
                headerLayoutParams.topMargin = topMargin[0];
                headerView.setLayoutParams(headerLayoutParams);
            }
            Logger.debug("RefreshableView", "RefreshingTask run end.");
        }
    }

    /**
     * 使当前线程睡眠指定的毫秒数。
     * 
     * @param millis 指定当前线程睡眠多久，以毫秒为单位
     */
    private void sleepMillis(int millis) {
        // An interrupt is only logged; the calling loop carries on with its next step.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Logger.error("RefreshableView", "sleep(), catch InterruptedException");
        }
    }

    public int getPfrom() {
        return pfrom;
    }

    public PinnedSectionListView getListView() {
        return listView;
    }

    /**
     * A value of 1 hides the header entirely. initChildView reads pfrom on the first layout, so
     * set it before then.
     */
    public void setPfrom(int pfrom) {
        this.pfrom = pfrom;
        if (pfrom == 1 && headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

}
