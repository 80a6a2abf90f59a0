/*
 * Recycler view that scrolls smoothly to the top when a status-bar click broadcast arrives, with
 * the receiver's life tied to the window. The constructor picks the receiver context, creates the
 * receiver and reads the scrollTopEnable attribute, which defaults to true. Attaching to a window
 * registers the receiver and detaching unregisters it; setScrollTopEnable does the same at runtime
 * when the flag changes. mHasRegistReceiver keeps registration and unregistration from being
 * repeated, and a received broadcast posts the scroll to the view's queue.
 */
package com.huawei.lives.widget.emui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ReceiverCallNotAllowedException;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget.HwRspRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.MagicUtil;

/**
 * HwRecyclerView
 *
 */
public class EmuiHwRecyclerView extends HwRspRecyclerView {

    private static final String TAG = "EmuiRecyclerView";

    private static final String CLICK_STATUSBAR_ACTION = "com.huawei.intent.action.CLICK_STATUSBAR";

    /**
     * Whether the feature is wanted; registration happens only while this is true.
     */
    private boolean mIsScrollTopEnable;

    /**
     * True only after registerReceiver succeeded and until unregisterReceiver succeeds, which
     * guards against registering twice or unregistering when not registered.
     */
    private boolean mHasRegistReceiver;

    /**
     * The same context is used to register and to unregister, so both calls refer to one
     * registration.
     */
    private Context mReceiverContext;

    private IntentFilter mFilter;

    private BroadcastReceiver mScrollToTopReceiver;

    public EmuiHwRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    private void registClickStatusBarToTop() {
        // 满足功能生效条件,已经生效了就不用再注册了
        if (!mIsScrollTopEnable || mHasRegistReceiver || mReceiverContext == null) {
            return;
        }
        // The filter is built once and reused on later registrations.
        if (mFilter == null) {
            mFilter = new IntentFilter(CLICK_STATUSBAR_ACTION);
        }
        try {
            // The permission passed depends on MagicUtil.isMagicUi; only broadcasters that hold
            // the named permission reach the receiver.
            if (MagicUtil.isMagicUi()) {
                mReceiverContext.registerReceiver(mScrollToTopReceiver, mFilter,
                        "hihonor.permission.CLICK_STATUSBAR_BROADCAST", null);
            } else {
                mReceiverContext.registerReceiver(mScrollToTopReceiver, mFilter,
                        "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
            }
            // Set only on success, so if ReceiverCallNotAllowedException is thrown the flag stays
            // false and a later attach or enable tries again.
            mHasRegistReceiver = true;
        } catch (ReceiverCallNotAllowedException receiverNotAllowedException) {
            // BroadcastReceiver components are not allowed to register to receive intents
            Logger.warn(TAG, "BroadcastReceiver components are not allowed to register to receive intents");
        }
    }

    private void unRegistClickStatusBarToTop() {
        if (!mHasRegistReceiver || mReceiverContext == null) {
            // 已经失效了
            return;
        }
        try {
            mReceiverContext.unregisterReceiver(mScrollToTopReceiver);
            // Cleared only on success; if the receiver was not registered, the
            // IllegalArgumentException is logged and the flag is left as it was.
            mHasRegistReceiver = false;
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.warn(TAG, "Receiver not registered");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registClickStatusBarToTop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegistClickStatusBarToTop();
    }

    /**
     * 动态设置是否允许点击状态栏滑动到顶部的功能
     *
     * @param enable 生效,取值true
     */
    public void setScrollTopEnable(boolean enable) {
        // Returns when the value is unchanged, so repeated calls neither register nor unregister
        // again.
        if (enable == mIsScrollTopEnable) {
            // 状态没有改变就不用再注册或是注销了
            return;
        }
        mIsScrollTopEnable = enable;
        // Enabling registers right away even if the view is not attached; disabling unregisters
        // right away.
        if (mIsScrollTopEnable) {
            registClickStatusBarToTop();
        } else {
            unRegistClickStatusBarToTop();
        }
    }

    public EmuiHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 优先使用app context
        if (context.getApplicationContext() != null) {
            mReceiverContext = context.getApplicationContext();
        } else {
            mReceiverContext = context;
        }
        mScrollToTopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && CLICK_STATUSBAR_ACTION.equals(intent.getAction())) {
                    handleScrollToTop();
                }
            }
        };

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmuiHwRecyclerView);
        // Defaults to true, so views whose layout omits the attribute, or that are built without
        // attributes, get the feature.
        mIsScrollTopEnable = array.getBoolean(R.styleable.EmuiHwRecyclerView_scrollTopEnable, true);
        array.recycle();
    }

    private void handleScrollToTop() {
        // Posted to the view's queue so the scroll runs on the UI thread after the current work.
        post(() -> smoothScrollToPosition(0));
    }
}
