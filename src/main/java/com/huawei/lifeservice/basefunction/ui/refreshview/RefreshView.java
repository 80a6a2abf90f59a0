/*
 * Pull-to-refresh container: a vertical LinearLayout that puts an inflated header above its
 * ScrollView child and moves the header by changing its top margin. On the first changed layout
 * the header is hidden by a negative margin equal to its height, and this view becomes the
 * ScrollView's touch listener. While the ScrollView is at its top, touches drive the state through
 * pull, release, refreshing and finished, updateHeader redraws the header, and lifting the finger
 * starts RefreshTask or ResetHeaderTask. Static accessors expose private fields and sleep to
 * outside code, and the last-update time comes from default SharedPreferences.
 */
package com.huawei.lifeservice.basefunction.ui.refreshview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.lives.R;

import yedemo.RefreshListener;
import yedemo.RefreshTask;
import yedemo.ResetHeaderTask;

/**
 * Implements OnTouchListener so it can take the ScrollView's touches once onLayout registers it.
 */
public class RefreshView extends LinearLayout implements View.OnTouchListener {

    /**
     * 下拉状态
     */
    public static final int STATUS_PULL_TO_REFRESH = 0;

    /**
     * 释放立即刷新状态
     */
    public static final int STATUS_RELEASE_TO_REFRESH = 1;

    /**
     * 正在刷新状态
     */
    public static final int STATUS_REFRESHING = 2;

    /**
     * 刷新完成或未刷新状态
     */
    public static final int STATUS_REFRESH_FINISHED = 3;

    /**
     * 更新时间的标志
     */
    public static final int UPDATE_KEY = -1;

    /**
     * 一分钟的毫秒值
     */
    public static final long ONE_MINUTE = 60 * 1000;

    /**
     * 一小时的毫秒值
     */
    public static final long ONE_HOUR = 60 * 60 * 1000;

    /**
     * 一天的毫秒值
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * 一个月的毫秒值(30天)
     */
    public static final long ONE_MONTH = 30L * 24 * 60 * 60 * 1000;

    /**
     * 一年的毫秒值(360天)
     */
    public static final long ONE_YEAR = 12L * 30 * 24 * 60 * 60 * 1000;

    /**
     * 上次更新时间的字符串常量，用于作为SharedPreferences的键值
     */
    public static final String UPDATED_AT = "updated_at";

    /**
     * 下拉刷新的回调接口
     */
    private RefreshListener refreshListener;

    /**
     * 用于存储上次更新时间
     */
    private SharedPreferences prefs;

    /**
     * 下拉头的视图
     */
    private View headerView;

    /**
     * 需要去下拉刷新的ScrollView
     */
    private ScrollView scrollView;

    /**
     * 刷新时显示的进度条
     */
    private ProgressBar progressBar;

    /**
     * 指示下拉和释放的箭头
     */
    private ImageView arrowView;

    /**
     * 指示下拉和释放的文字描述
     */
    private TextView descriptionView;

    /**
     * 上次更新时间的文字描述
     */
    private TextView updatedAtView;

    /**
     * 下拉头的布局参数
     */
    private MarginLayoutParams headerLayoutParams;

    /**
     * 上次更新时间的毫秒值
     */
    private long lastUpdatedTime;

    /**
     * 为了防止不同界面的下拉刷新在上次更新时间上互相有冲突， 使用updateKey(当前界面的唯一标识值)来做区分
     */
    private int updateKey = UPDATE_KEY;

    /**
     * 下拉头的高度
     */
    private int headerHeight;

    /**
     * 当前处理什么状态，可选值有STATUS_PULL_TO_REFRESH, STATUS_RELEASE_TO_REFRESH,
     * STATUS_REFRESHING 和 STATUS_REFRESH_FINISHED
     */
    private int state = STATUS_REFRESH_FINISHED;

    /**
     * 记录上一次的状态是什么，避免进行重复操作
     */
    private int lastState = state;

    /**
     * 用于控制对滚动阻塞的变量，只有为true时，才对滚动及滚动事件进行处理
     */
    private boolean ableToPull;

    /**
     * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
     */
    private boolean headerReady;

    /**
     * 手指按下时的屏幕纵坐标
     */
    private float downY;

    /**
     * 在被判定为滚动之前用户手指可以移动的最大值
     */
    private int touchSlop;

    public static MarginLayoutParams getHeaderLayoutParams(RefreshView view) {
        return view.headerLayoutParams;
    }

    public static void sleepFor(RefreshView view, int time) {
        view.sleep(time);
    }

    /**
     * Only stores the value and returns it; the header views change only when refreshHeader runs
     * updateHeader, and only if this state differs from lastState.
     */
    public static int setState(RefreshView view, int state) {
        view.state = state;
        return state;
    }

    public static RefreshListener getRefreshListener(RefreshView view) {
        return view.refreshListener;
    }

    /**
     * 注册下拉刷新的监听器
     *
     * @param listener 监听器的实现
     */
    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public static void refreshHeader(RefreshView view) {
        // updateHeader also refreshes the time text, but only when state differs from lastState.
        view.updateHeader();
    }

    public static View getHeaderView(RefreshView view) {
        return view.headerView;
    }

    public static int getHeaderHeight(RefreshView view) {
        return view.headerHeight;
    }

    /**
     * 下拉刷新控件的构造函数，会在运行时动态添加一个下拉头的布局
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    @SuppressLint("InflateParams")
    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Inflated with a null parent and added at index 0, so the header sits above children
        // declared in XML and the ScrollView is expected at index 1.
        headerView = LayoutInflater.from(context).inflate(R.layout.isw_pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);
        // Smallest downward distance in pixels that counts as a pull; shorter moves are left to
        // the ScrollView.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        updateTimeText();
        setOrientation(VERTICAL);
        addView(headerView, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that reports a change; the header height is only known
        // after layout. It is stored negated: a 120px header gives headerHeight -120, and
        // topMargin -120 hides it fully.
        if (changed && !headerReady) {
            headerHeight = -headerView.getHeight();
            headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerLayoutParams.topMargin = headerHeight;
            // Requires the second child to be a ScrollView; the cast throws otherwise.
            scrollView = (ScrollView) getChildAt(1);
            scrollView.setOnTouchListener(this);
            headerReady = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs on every event, so scrolling away from the top resets the header and turns pulling
        // off.
        setIsAbleToPull(event);
        if (ableToPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下
                    downY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 手指移动
                    int distance = (int) (event.getRawY() - downY);
                    // Upward or zero movement with the header fully hidden is left to the
                    // ScrollView for normal scrolling.
                    if (distance <= 0 && headerLayoutParams.topMargin <= headerHeight) {
                        return false;
                    }
                    // Any distance below touchSlop returns false here, including upward moves
                    // while the header is partly shown.
                    if (distance < touchSlop) {
                        return false;
                    }
                    if (state != STATUS_REFRESHING) {
                        // The test uses the margin from the previous move: a margin above 0 means
                        // the header is fully shown and pulled further.
                        if (headerLayoutParams.topMargin > 0) {
                            state = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            state = STATUS_PULL_TO_REFRESH;
                        }
                        // 下拉Y距离
                        headerLayoutParams.topMargin = (distance / 2) + headerHeight;
                        headerView.setLayoutParams(headerLayoutParams);
                    }
                    break;

                default:
                    // Finger-up, cancel and any other action go to fallthrough, which acts on the
                    // state reached by the last move.
                    fallthrough();
                    break;
            }

            if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
                // 下拉或者释放的状态
                updateHeader();
                // Clearing the pressed and focus states while the event is consumed stops the
                // ScrollView from showing a pressed item during the drag; lastState is set after
                // updateHeader so each state change is drawn once.
                scrollView.setPressed(false);
                scrollView.setFocusable(false);
                scrollView.setFocusableInTouchMode(false);
                lastState = state;
                return true;
            }
        }
        return false;
    }

    private void fallthrough() {
        // Release starts RefreshTask, pull starts ResetHeaderTask to hide the header again, and
        // refreshing or finished starts nothing; a new task object is made each time.
        switch (state) {
            case STATUS_RELEASE_TO_REFRESH:
                // 释放手指刷新
                new RefreshTask(this).execute();
                break;
            case STATUS_PULL_TO_REFRESH:
                // 重置头部布局
                new ResetHeaderTask(this).execute();
            default:
                break;
        }
    }

    /**
     * 判断当前滚动状态是否可以进行下拉刷新。
     *
     * @param event 手指触摸事件
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = scrollView.getChildAt(0);
        if (firstChild != null) {
            // The ScrollView counts as at the top only when it is not scrolled and its first child
            // starts at 0.
            if (scrollView.getScrollY() == 0 && firstChild.getTop() == 0) {
                if (!ableToPull) {
                    // Resetting downY on the first event at the top measures the pull from where
                    // the top was reached, so the header does not jump.
                    downY = event.getRawY();
                }
                // 滚动到界面顶部
                ableToPull = true;
            } else {
                // Away from the top the header is forced back to fully hidden, and setLayoutParams
                // runs only if the margin actually changed.
                if (headerLayoutParams.topMargin != headerHeight) {
                    headerLayoutParams.topMargin = headerHeight;
                    headerView.setLayoutParams(headerLayoutParams);
                }
                ableToPull = false;
            }
        } else {
            // 如果ScrollView中没有子元素，也允许下拉刷新
            ableToPull = true;
        }
    }

    /**
     * 更新头布局中的信息，包括箭头方向，提示文字和进度条显示状态
     */
    private void updateHeader() {
        // Acting only on a change keeps the arrow animation from restarting on every move; the
        // finished state has no branch, but the time text is still refreshed.
        if (lastState != state) {
            if (state == STATUS_PULL_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_RELEASE_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.isw_release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateTimeText();
        }
    }

    /**
     * 根据当前的状态来旋转箭头。
     */
    private void rotateArrow() {
        // The pivot is the arrow's centre; 0 to 180 degrees points it for release and 180 to 360
        // turns it back for pull, and other states get 0 to 0, so no turn.
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (state == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (state == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // setFillAfter keeps the arrow at its final angle after the 100 ms animation ends.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 刷新下拉头中上次更新时间的文字描述。
     */
    private void updateTimeText() {
        // The key is "updated_at" plus updateKey, so the default key is "updated_at-1"; a missing
        // value gives -1, shown as never updated.
        lastUpdatedTime = prefs.getLong(UPDATED_AT + updateKey, -1);
        long currentTime = System.currentTimeMillis();
        long timePassed = currentTime - lastUpdatedTime;
        long timeIntoFormat;
        String updateAtValue;
        if (lastUpdatedTime == -1) {
            updateAtValue = getResources().getString(R.string.isw_not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.isw_time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAtValue = getResources().getString(R.string.isw_updated_just_now);
        } else if (timePassed < ONE_HOUR) {
            // Each range divides by its unit and truncates: 150,000 ms gives 2 minutes and
            // 7,000,000 ms gives 1 hour. Months count as 30 days and years as 360 days, and
            // ONE_MONTH uses a long literal because 2,592,000,000 ms exceeds the int range.
            timeIntoFormat = timePassed / ONE_MINUTE;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.isw_updated_at), value);
        } else if (timePassed < ONE_DAY) {
            timeIntoFormat = timePassed / ONE_HOUR;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.isw_updated_at), value);
        } else if (timePassed < ONE_MONTH) {
            timeIntoFormat = timePassed / ONE_DAY;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.isw_updated_at), value);
        } else if (timePassed < ONE_YEAR) {
            timeIntoFormat = timePassed / ONE_MONTH;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.isw_updated_at), value);
        } else {
            timeIntoFormat = timePassed / ONE_YEAR;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.isw_updated_at), value);
        }
        updatedAtView.setText(updateAtValue);
    }

    /**
     * Blocks the calling thread for time milliseconds; an interrupt ends the wait early and is
     * caught here, not passed on.
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Log.getStackTraceString(e);
        }
    }
}
