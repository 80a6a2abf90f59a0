/*
 * Runs an endless banner: a pager whose pages are built by a BannerViewAdapter, while the page
 * turning itself is driven by an EmuiDotsPageIndicator through its startAutoPlay and stopAutoPlay
 * calls. Auto-play starts when the view is attached, regains window focus, gets a VISIBLE display
 * hint or a touch ends. It stops on touch down, detach, focus loss, other display hints and
 * recycle. Both setIndicator and setMBannerAdapter must be called before the banner can turn or
 * show pages. Touch interception claims horizontal drags so an enclosing scrolling parent does not
 * take them.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiDotsPageIndicator;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.List;

/**
 *  轮播banner
 * @param <U> 数据类型
 */
public class BannerViewNormal<U> extends PagerView<U> {
    /**
     * 默认轮播间隔
     */
    public static final int DEF_LOOP_INTERVAL = 5000;

    private static final String TAG = "BannerViewNormal";

    /**
     * Builds each page's content; while it is null, pageInstantiateItem returns null for every
     * position.
     */
    private BannerViewAdapter<U> mBannerAdapter;
    /**
     * Owns the auto-play timer; while it is null, startLoop and stopLoop only log a warning.
     */
    private EmuiDotsPageIndicator indicator;

    /**
     * Interval in milliseconds that startLoop() hands to the indicator; set from the XML attribute
     * or by startLoop(int).
     */
    private int loopInterval = DEF_LOOP_INTERVAL;

    /**
     * Whether the pages turn by themselves; a banner of one page does not.
     */
    private boolean isSupportLoop = true;

    /**
     * X of the last ACTION_DOWN, the reference point for the drag-distance test on ACTION_MOVE.
     */
    private float downX;

    public BannerViewNormal(@NonNull Context context) {
        super(context);
    }

    public BannerViewNormal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerViewNormal);
        // Index 0 of the BannerViewNormal styleable holds the interval; without it 5000 ms stays,
        // as it does for the one-argument constructor, which reads no attributes.
        loopInterval = typedArray.getInteger(0, DEF_LOOP_INTERVAL);
        typedArray.recycle();
    }

    @Override
    public void setData(List<U> data, int count, int margins) {
        super.setData(data, count, margins);
    }

    private void setPlayState(boolean isPlay) {
        if (isPlay) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on touch down and resuming on lift or cancel keeps pages from turning under the
        // finger; the event still reaches super in every case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startLoop();
                break;
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow startLoop");
        startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow stopLoop");
        stopLoop();
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        setPlayState(hint == View.VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = false;
        try {
            ViewParent viewParent = this.getParent();

            float x = ev.getX();
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    // A new gesture lets the parent intercept again, undoing any disallow left by
                    // the previous drag.
                    Optional.ofNullable(viewParent).ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false));
                    res = super.onInterceptTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 横向滑动超过阈值时拦截事件，禁止父控件拦截
                    if (Math.abs(x - downX) > 6.0F) {
                        Optional.ofNullable(viewParent).ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true));
                        res = true;
                        break;
                    }
                // ACTION_MOVE within 6 px falls through to here, as do UP and CANCEL. For example,
                // with downX 100, x 104 lands here, while x 110 (distance 10) is intercepted
                // above.
                default:
                    Optional.ofNullable(viewParent).ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false));
                    res = super.onInterceptTouchEvent(ev);
                    break;
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the superclass interception is logged and the event
            // is not intercepted.
            Logger.error(TAG, "onInterceptTouchEvent found IllegalArgumentException. " + e.getMessage());
            return false;
        }
        return res;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        setPlayState(hasWindowFocus);
    }

    @Override
    public Object pageInstantiateItem(ViewGroup container, int position) {
        Object result = null;
        if (mBannerAdapter != null) {
            List<U> dataList = getData();
            if (ArrayUtils.isNullOrEmpty(dataList)) {
                Logger.error(TAG, "onBindViewHolder.getData() is null");
                return result;
            }
            // Positions beyond the list wrap by its size: with 3 items, position 7 maps to item 7
            // % 3 = 1. The adapter still receives the unwrapped position.
            U t = ArrayUtils.getListOrDefault(dataList, position % dataList.size(), null);
            result = mBannerAdapter.pageInstantiateItem(container, t, position);
        }

        return result;
    }

    @Override
    public void recycle() {
        super.recycle();
        stopLoop();
    }

    /**
     * 开始轮播
     *
     * @param interval 轮播间隔
     */
    public void startLoop(int interval) {
        if (indicator == null) {
            Logger.warn(TAG, "startLoop indicator is null.");
            return;
        }
        // The interval is stored before the support check, so later startLoop() calls reuse it;
        // with no indicator it is not stored at all.
        loopInterval = interval;
        if (!isSupportLoop) {
            Logger.info(TAG, "this banner is not support loop");
            return;
        }
        indicator.startAutoPlay(interval);
    }

    /**
     * Turning this off only blocks later starts; it does not stop a loop already running on the
     * indicator.
     */
    public void setSupportLoop(boolean supportLoop) {
        isSupportLoop = supportLoop;
    }

    public void setIndicator(EmuiDotsPageIndicator indicator) {
        this.indicator = indicator;
    }

    public void setMBannerAdapter(BannerViewAdapter<U> bannerAdapter) {
        this.mBannerAdapter = bannerAdapter;
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        if (indicator == null) {
            Logger.warn(TAG, "stopLoop indicator is null.");
            return;
        }
        indicator.stopAutoPlay();
    }

    /**
     * 按当前间隔开始轮播
     */
    public void startLoop() {
        startLoop(loopInterval);
    }

    public interface BannerViewAdapter<U> {
        /**
         * pageInstantiateItem
         *
         * @param container container
         * @param data data
         * @param position position
         * @return Object
         */
        Object pageInstantiateItem(ViewGroup container, U data, int position);
    }
}
