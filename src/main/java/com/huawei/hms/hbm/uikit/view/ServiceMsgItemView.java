/*
 * Base for message card views that bind one data item from an adapter and report an exposure event
 * once the card is fully on screen. bindData stores the adapter, item and position, resets the
 * exposure timer and hands off to the subclass's bindContent. While attached, the view registers
 * itself as layout and scroll listener on its tree observer and listens for the user-present
 * broadcast. On that broadcast, onBeginExpose checks visibility, a two-second gap since the last
 * report and a fully visible area before calling the subclass's exposeEvent. Ignoring a card
 * closes any open pop menu and asks the adapter to show the ignore dialog.
 */
package com.huawei.hms.hbm.uikit.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.utils.ClassCastUtils;
import com.huawei.hms.hbm.uikit.action.IgnoreAction;
import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;
import com.huawei.hms.hbm.uikit.menu.HbmKitCardPopMenu;
import com.huawei.hms.hbm.uikit.util.BroadcastUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 该类适用于封装key-value展示的服务卡片，如通用卡片和通知卡片
 *
 * <p>该视图控件承担如下功能：
 *  <ul>
 *    <li>实现曝光埋点事件，并保证控件曝光逻辑的正确性</li>
 *    <li>实现服务卡片的忽略逻辑</li>
 *  </ul>
 * </p>
 */
public abstract class ServiceMsgItemView<T> extends BaseServiceMsgView implements IgnoreAction {
    private static final String TAG = "ServiceMsgItemView";

    /**
     * Minimum gap in milliseconds (2000) between two exposure reports for the same bound item.
     */
    private static final long MIN_EFFECTIVE_SHOW_TIME = 2L * 1000L;

    /**
     * Scale of calculateVisiblePercent's result; onBeginExpose requires the share to equal this
     * exactly, meaning the whole view is shown.
     */
    private static final int MAX_SHOW_RATIO = 100;

    /**
     * Item, adapter and position are public so subclasses and their click listeners can read them;
     * bindData replaces all three together.
     */
    public T data;

    public MsgServiceAdapter adapter;

    public int pos;

    public HbmKitCardPopMenu mMenu;

    /**
     * Reused as the output of getLocalVisibleRect so each visibility check avoids a new
     * allocation.
     */
    private Rect mRect = new Rect();

    /**
     * Non-null only between registerBroadcast and unRegisterBroadcast, which stops a second attach
     * from registering a second receiver.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Wall-clock time of the last reported exposure; 0 means none since the last bind, so the
     * first time-gap check always passes.
     */
    private long mLastExposeTimeMillis = 0L;

    public ServiceMsgItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ServiceMsgItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceMsgItemView(Context context) {
        this(context, null);
    }

    public void bindData(MsgServiceAdapter adapter, T data, int pos) {
        this.adapter = adapter;
        this.data = data;
        this.pos = pos;
        // Resetting here lets a recycled view report its new item at once instead of waiting out
        // the previous item's two-second window.
        this.mLastExposeTimeMillis = 0;
        bindContent();
    }

    public abstract void bindContent();

    /**
     * 计算当前View的可视面积占比。
     *
     * @return 可视面积占比 [0, 100]
     */
    public int calculateVisiblePercent() {
        // getLocalVisibleRect fills mRect in the view's own coordinates and returns false when no
        // part is visible, which counts as 0.
        boolean getLocalRet = getLocalVisibleRect(mRect);
        if (!getLocalRet) {
            HbmLog.d(TAG, "getLocalVisibleRect fail");
            return 0;
        }

        int visibleArea = (mRect.bottom - mRect.top) * (mRect.right - mRect.left);
        int totalArea = getMeasuredHeight() * getMeasuredWidth();
        // An unmeasured view with width or height 0 would divide by zero, so it counts as not
        // visible.
        if (totalArea == 0) {
            HbmLog.d(TAG, "totalArea is 0");
            return 0;
        }

        // Example: a 1000x200 view with rows 50 to 200 visible gives 150000 * 100 / 200000 = 75.
        // Integer division truncates, so 99.9 percent yields 99 and fails the exact-100 check.
        return visibleArea * MAX_SHOW_RATIO / totalArea;
    }

    public abstract void exposeEvent();

    @Override
    public void ignoreSrvMsg() {
        dismissMenu();
        showIgnoreDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (null != observer) {
            observer.addOnGlobalLayoutListener(this);
            observer.addOnScrollChangedListener(this);
        }
        registerBroadcast();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (null != observer) {
            observer.removeOnGlobalLayoutListener(this);
            observer.removeOnScrollChangedListener(this);
        }
        unRegisterBroadcast();
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onScrollChanged() {
    }

    /**
     * Replaces mMenu with a new pop menu anchored at the given view; dismissMenu later closes it
     * and clears the reference.
     */
    public void showIgnoreMenu(Context context, View view) {
        mMenu = new HbmKitCardPopMenu(this, context, view);
        mMenu.show();
    }

    private void dismissMenu() {
        if (null != mMenu) {
            mMenu.dismiss();
            mMenu = null;
        }
    }

    /**
     * Reports only when the view and its ancestors are visible, more than 2000 ms have passed
     * since the last report, and the view is fully visible. Example: a report at t=0 blocks others
     * until t exceeds 2000.
     */
    private void onBeginExpose() {
        if (!isShown()) {
            HbmLog.d(TAG, "is not shown");
            return;
        }

        long timeMillis = System.currentTimeMillis();
        if (timeMillis - mLastExposeTimeMillis > MIN_EFFECTIVE_SHOW_TIME
                && calculateVisiblePercent() == MAX_SHOW_RATIO) {
            mLastExposeTimeMillis = timeMillis;
            exposeEvent();
        } else {
            HbmLog.i(TAG, "not meet condition");
        }
    }

    /**
     * Listens only for ACTION_USER_PRESENT, sent after the user unlocks the device, so exposure is
     * rechecked when the screen becomes usable again.
     */
    private void registerBroadcast() {
        if (null == mReceiver) {
            mReceiver = new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(Context context, Intent intent) {
                    SafeIntent safeIntent = new SafeIntent(intent);
                    String action = safeIntent.getAction();
                    if (Intent.ACTION_USER_PRESENT.equals(action)) {
                        HbmLog.d(TAG, "receive broadcast beginExpose");
                        onBeginExpose();
                    } else {
                        HbmLog.e(TAG, "unknown action: " + action);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            BroadcastUtils.safeRegisterBroadcast(getContext(), mReceiver, filter);
        }
    }

    /**
     * Needs the bound item as SrvMsgData, the context as an Activity, and an adapter; any lookup
     * that yields null logs a warning and no dialog is shown.
     */
    private void showIgnoreDialog() {
        SrvMsgData msgData = ClassCastUtils.cast(data, SrvMsgData.class);
        if (null == msgData) {
            HbmLog.w(TAG, "msgData is null");
            return;
        }

        Activity activity = ClassCastUtils.cast(getContext(), Activity.class);
        if (null == activity) {
            HbmLog.w(TAG, "activity is null");
            return;
        }

        if (null == adapter) {
            HbmLog.w(TAG, "adapter is null");
            return;
        }

        adapter.showIgnoreDialog(msgData, activity);
    }

    /**
     * Clearing mReceiver after unregistering lets the next attach register a fresh receiver.
     */
    private void unRegisterBroadcast() {
        if (null != mReceiver) {
            BroadcastUtils.safeUnregisterBroadcast(getContext(), mReceiver);
            mReceiver = null;
        }
    }
}
