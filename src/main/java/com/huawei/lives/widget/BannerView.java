/*
 * Shows a paged carousel whose CycleTimer fires every 5 * 1000 interval units and calls playNext.
 * playNext asks ScrollHelper to smooth-scroll the BannerLayoutManager one position past its
 * current offset. Auto-play starts when the view is attached, regains window focus, becomes
 * visible, or a touch ends. It stops on touch-down, focus loss, a non-visible display hint, detach
 * or recycle. Page creation and binding are delegated to a BannerViewAdapter, and bound positions
 * are wrapped modulo the data size so an infinite layout reuses the same items.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.lives.widget.bannerlayoutmanager.BannerLayoutManager;
import com.huawei.lives.widget.bannerlayoutmanager.ScrollHelper;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.util.List;

public class BannerView<U> extends PageView<U> {
    private static final String TAG = "BannerView";

    /**
     * A single timer per view drives auto-play, and every start and stop path below acts on this
     * same instance.
     */
    private final CycleTimer mTimer = CycleTimer.ofNullValues();

    private BannerViewAdapter<U> mBannerAdapter;

    public interface BannerViewAdapter<U> {
        void onBindBannerViewHolder(BaseViewHolder holder, U data, int position);
        BaseViewHolder onCreateBannerViewHolder(ViewGroup parent, int viewType);
    }

    public BannerView(final Context context) {
        this(context, null);
    }

    public BannerView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimer.setInterval(5 * 1000);
        // The callback ignores the Integer it receives except for logging and always advances by
        // one page.
        mTimer.setAction(new Action1<Integer>() {
            @Override
            public void call(Integer pos) {
                Logger.debugObject(TAG, "onAnimationUpdate Pos:" + pos);
                playNext();
            }
        });
        //始终禁用滚动到顶部
        setScrollTopEnable(false);
    }

    /**
     * 滚动到下一页
     */
    private void playNext() {
        // The cast result is checked for null, so with no BannerLayoutManager the tick is logged
        // and skipped rather than scrolled.
        final BannerLayoutManager manager = ClassCastUtils.cast(getLayoutManager(), BannerLayoutManager.class);
        if (manager == null) {
            Logger.error(TAG, "playNext,LinearLayoutManager is null.");
            return;
        }
        // The offset is negated under reverse layout. For example, an offset of -3 with reverse
        // layout becomes 3, and an offset of 3 without it stays 3; both give a target position of
        // 4.
        int current = manager.getCurrentPositionOffset() * (manager.getReverseLayout() ? -1 : 1);
        int position = current+1;
        Logger.debugObject(TAG, "now position = " + current);
        ScrollHelper.smoothScrollToPosition(this, manager, position);
    }

    /**
     * 配置轮播数据
     *
     * @param data     轮播数据
     */
    @Override
    public void setData(List<U> data, int startPos, int endPos) {
        // The parent runs first, so the page count read below is taken after the new data is set.
        super.setData(data, startPos, endPos);
        final BannerLayoutManager layoutManager = ClassCastUtils.cast(getLayoutManager(),
                BannerLayoutManager.class);
        // Infinite mode is turned off only when there is exactly one page, so zero pages still set
        // it on. startLoop separately refuses to run with fewer than two pages.
        if (layoutManager != null) {
            //只有一页时不循环播放
            layoutManager.setInfinite(getPageCount() != 1);
        } else {
            Logger.error(TAG, "BannerLayoutManager is null.");
        }
    }

    /**
     * 按下时停止计时，抬起或取消时恢复计时
     *
     * @param ev 触屏事件
     * @return 消费结果
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Stopping on ACTION_DOWN means no automatic advance happens while a finger is down. The
        // event is still passed to super, so dragging works as normal.
        switch (ev.getAction()) {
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow startLoop");
        startLoop();
    }

    /**
     * 窗口获得焦点时开始轮播，失去焦点时停止
     *
     * @param hasWindowFocus 窗口是否有焦点
     */
    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        setPlayState(hasWindowFocus);
    }

    /**
     * 可见时开始轮播，否则停止
     *
     * @param hint 显示状态
     */
    @Override
    public void onDisplayHint(final int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        // Any hint other than View.VISIBLE stops the loop.
        setPlayState(hint == View.VISIBLE);
    }

    private void setPlayState(final boolean isStart) {
        if (isStart) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow stopLoop");
        stopLoop();
    }

    /**
     * 开始轮播
     */
    public void startLoop() {
        // Auto-play is not started while the keyguard is locked. A later focus, visibility, attach
        // or touch-up call can try again.
        if (ScreenUtils.isKeyguardLocked()) {
            Logger.info(TAG, "startLoop fail, screen lock");
            return;
        }

        int size = getPageCount();
        // Fewer than two pages leaves nothing to rotate, so the timer is not started. For example,
        // data with one banner logs pageCount:1 and returns.
        if (size <= 1) {
            Logger.info(TAG, "startRoll fail, pageCount:" + size);
            return;
        }

        Logger.info(TAG, "startRoll pageCount:" + size);
        mTimer.start();
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        mTimer.stop();
    }

    /**
     * 忽略传入值，始终禁用
     *
     * @param scrollTopEnable 是否可滚动
     */
    @Override
    public void setScrollTopEnable(final boolean scrollTopEnable) {
        // Any argument is replaced by false, so both the constructor's call and every later call
        // leave scroll-to-top disabled.
        super.setScrollTopEnable(false);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Stops the timer after the parent's recycle so a recycled view does not keep advancing
        // pages.
        mTimer.stop();
    }

    /**
     * 由轮播适配器创建页面，未设置适配器时返回null
     */
    @Override
    public BaseViewHolder onCreatePageViewHolder(final ViewGroup parent, int viewType) {
        if (mBannerAdapter != null) {
            return mBannerAdapter.onCreateBannerViewHolder(parent, viewType);
        }
        return null;
    }

    /**
     * 将对应位置的数据绑定到页面
     *
     * @param position 页面位置
     */
    @Override
    public void onBindPageViewHolder(final BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        List<U> data = getData();
        if (ArrayUtils.isNullOrEmpty(data)) {
            Logger.error(TAG, "onBindViewHolder.getData() is null");
            return;
        }

        // 循环轮播实现
        int indexId = position % data.size();
        U item = ArrayUtils.getListOrDefault(data, indexId, null);

        // A null element, or no element at the index, is skipped with a warning instead of being
        // bound.
        if (item == null) {
            Logger.warn(TAG, "onBindPageViewHolder(), data is null. position:" + position +", indexId:"+indexId);
            return;
        }
        mBannerAdapter.onBindBannerViewHolder(holder, item, indexId);
    }

    /**
     * 页面回收时清空内嵌列表的适配器
     *
     * @param holder 被回收的页面
     */
    @Override
    public void onPageViewRecycled(final BaseViewHolder holder) {
        if (holder == null) {
            return;
        }

        // Only pages whose root view is a SafeRecyclerView are handled. For those, the nested
        // list's adapter is cleared on recycle, and other page views are left untouched.
        SafeRecyclerView recyclerView = ClassCastUtils
                .cast(holder.getItemView(), SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.warn(TAG, "onPageViewRecycled(), SafeRecyclerView is null.");
            return;
        }

        recyclerView.setAdapter(null);
    }

    /**
     * Returns this for chaining. The adapter can be replaced at any time, and later page creation
     * and binding use the new one.
     */
    public BannerView<U> setBannerViewAdapter(BannerViewAdapter mBannerAdapter) {
        this.mBannerAdapter = mBannerAdapter;
        return this;
    }

    /**
     * 保存View状态
     *
     * @return Parcelable 返回View状态
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }
}
