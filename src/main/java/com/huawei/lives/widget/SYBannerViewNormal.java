/*
 * Adds timed auto-advance and touch handling to SYPagerView for banners. An AutoLoopHandler on the
 * main looper handles one message kind: each delivery moves to the next page and reposts itself
 * after loopInterval, so one pending message keeps the loop going. startLoop needs both an
 * indicator and setSupportLoop(true). Attaching, window focus, a VISIBLE display hint and lifting
 * the finger try to start the loop; detaching, losing focus, other hints, pressing and recycle
 * stop it. Page views come from the SYBannerViewAdapter set through setMBannerAdapter.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.List;

/**
 * 具有支持滚动的Banner。
 *
 * @param <U> 具体的数据类型
 */
public class SYBannerViewNormal<U> extends SYPagerView<U> {
    /**
     * 日志标志
     */
    private static final String TAG = "BannerViewNormal";

    /**
     * default loop interval
     */
    public static final int DEF_LOOP_INTERVAL = 5 * 1000;

    /**
     * 滑动到下一页信号
     */
    private static final int NEXT_PAGE_WHAT = 1;

    /**
     * 按下手指时x
     */
    private float downX;

    /**
     * 滚动handler
     */
    public class AutoLoopHandler extends Handler {
        public AutoLoopHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 is the NEXT_PAGE_WHAT value.
                case 1:
                    switchNextPage();
                    // Rescheduling from inside the handler keeps the loop running until stopLoop
                    // removes the pending message.
                    sendScrollMessage(loopInterval);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 自动滚动间隔
     */
    private int loopInterval = DEF_LOOP_INTERVAL;

    /**
     * 自动滚动handler
     */
    private AutoLoopHandler handler;

    /**
     * 绑定适配器
     */
    private SYBannerViewAdapter<U> mBannerAdapter;

    private PageIndicatorView indicator;
    private boolean isSupportLoop;

    /**
     * 代码中创建，不创建自动滚动handler
     *
     * @param context 上下文
     */
    public SYBannerViewNormal(@NonNull Context context) {
        // Leaves handler null, so sendScrollMessage returns early and no auto-advance message is
        // ever posted for views built this way.
        super(context);
    }

    /**
     * 创建Handler，xml可用，支持自动轮播间隔
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public SYBannerViewNormal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.huawei.lives.R.styleable.BannerViewNormal);
        // The interval in milliseconds comes from attribute index 0 and defaults to 5000. The
        // handler is bound to the main looper, so page switches run on the UI thread.
        loopInterval = ta.getInteger(0, DEF_LOOP_INTERVAL);
        handler = new AutoLoopHandler(Looper.getMainLooper());
        ta.recycle();
    }

    /**
     * 延时发送翻页消息
     */
    private void sendScrollMessage(long delayTimeInMills) {
        if (handler == null) {
            return;
        }
        // remove any pending messages, we only need to scroll
        // single one
        handler.removeMessages(NEXT_PAGE_WHAT);
        handler.sendEmptyMessageDelayed(NEXT_PAGE_WHAT, delayTimeInMills);
    }

    /**
     * 设置是否滚动
     */
    private void setPlayState(boolean isDisplay) {
        if (isDisplay) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    @Override
    public void setData(List<U> dataList, int pageViewId, int pageResId) {
        super.setData(dataList, pageViewId, pageResId);
    }

    @Override
    public void recycle() {
        super.recycle();
        // The adapter is dropped first, then all pending handler messages are removed.
        stopLoop();
    }

    /**
     * 向右滚动一页
     */
    private void switchNextPage() {
        // On the last page the pager wraps back to the first item.
        if (getCurrentItem() < getPageCount() - 1) {
            setCurrentItem(getCurrentItem() + 1);
        } else {
            setCurrentItem(0);
        }
    }

    /**
     * 重载ViewPager绑定页面方法，加载业务adapter的bindView
     *
     * @param container 容器
     * @param position 绑定的位置
     */
    @Override
    public Object pageInstantiateItem(ViewGroup container, int position) {
        if (mBannerAdapter != null) {
            List<U> dataList = getData();
            if (ArrayUtils.isNullOrEmpty(dataList)) {
                Logger.error(TAG, "onBindViewHolder.getData() is null");
                return null;
            }
            // The position is taken modulo the list size, so with 5 entries position 7 binds entry
            // 2. The adapter still receives the raw position.
            U data = ArrayUtils.getListOrDefault(dataList, position % dataList.size(), null);
            return mBannerAdapter.pageInstantiateItem(container, data, position);
        }
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        setPlayState(hasWindowFocus);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        setPlayState(hint == View.VISIBLE);
    }

    public void startLoop() {
        if (indicator == null) {
            Logger.warn(TAG, "stopLoop indicator is null.");
            return;
        }
        if (!isSupportLoop) {
            Logger.info(TAG, "this banner is not support loop");
            return;
        }
        // Scheduling replaces any pending page message, so repeated calls restart the full
        // interval instead of stacking page turns.
        sendScrollMessage(loopInterval);
    }

    public void stopLoop() {
        if (indicator == null) {
            Logger.warn(TAG, "stopLoop indicator is null.");
            return;
        }
        // Removes every message and callback on the handler, not only page messages.
        Optional.of(handler).ifPresent(autoLoopHandler ->
                autoLoopHandler.removeCallbacksAndMessages(null));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow stopLoop");
        stopLoop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow startLoop");
        startLoop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnValue;
        try {
            switch (ev.getAction()) {
                // Pressing clears pending page messages. Lifting or cancelling schedules the next
                // page a full loopInterval later, if startLoop's conditions hold.
                case MotionEvent.ACTION_DOWN:
                    stopLoop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startLoop();
                    break;
                default:
                    break;
            }
            // The loop state is updated before the pager sees the event. An
            // IllegalArgumentException from the pager's dispatch is logged and the event is
            // reported as unhandled.
            returnValue = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            Logger.error(TAG, "dispatchTouchEvent IllegalArgumentException.");
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * 横向滑动拦截
     *
     * @param event 事件
     * @return true 父控件无法继续处理/ false 可以继续处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            final ViewParent parent = getParent();
            final float dx = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = dx;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A horizontal travel of more than 6 px from the press point claims the
                    // gesture and stops the parent from intercepting; down at x 100 and a move to
                    // x 107 gives 7 and intercepts. Vertical travel is not considered.
                    if (Math.abs(dx - downX) > 6f) {
                        Optional.ofNullable(parent).ifPresent(viewParent -> viewParent.requestDisallowInterceptTouchEvent(true));
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // In every other case the parent may intercept again, and the pager's own logic
            // decides.
            Optional.ofNullable(parent).ifPresent(viewParent -> viewParent.requestDisallowInterceptTouchEvent(false));
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException exception) {
            Logger.error(TAG, "onInterceptTouchEvent found IllegalArgumentException. " + exception.getMessage());
            return false;
        }
    }

    public void setMBannerAdapter(SYBannerViewAdapter<U> mBannerAdapter) {
        this.mBannerAdapter = mBannerAdapter;
    }

    public interface SYBannerViewAdapter<U> {

        /**
         * Receives the item chosen by position modulo list size, along with the raw position. The
         * object returned is what the pager treats as the page.
         */
        Object pageInstantiateItem(ViewGroup container, U holder, int position);

    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    public void setSupportLoop(boolean supportLoop) {
        isSupportLoop = supportLoop;
    }
}
