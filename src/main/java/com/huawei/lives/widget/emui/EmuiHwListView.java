/*
 * List view that scrolls smoothly to the top when a status-bar click broadcast arrives.
 * registerScrollTopReceiver and unregisterScrollTopReceiver register and remove the receiver
 * through BroadCastUtils and switch handling on or off to match. setScrollTopEnable toggles
 * handling without changing registration. The receiver checks the enable flag and the action, then
 * posts the scroll and the optional listener callback to the main thread.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.huawei.rspuikit.androidn.hwrsplistview.widget.HwRspListView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;
import com.huawei.skytone.framework.utils.BroadCastUtils;

/**
 * EmuiHwListView
 *
 */
public class EmuiHwListView extends HwRspListView {

    private static final String TAG = "EmuiHwListView";

    /**
     * Checked on every broadcast; while false, received broadcasts are ignored even though the
     * receiver stays registered.
     */
    private boolean mIsEnable;

    /**
     * Optional callback run after the scroll starts; may be null.
     */
    private OnStatusBarClickedListener mListener;
    private SafeBroadcastReceiverEx mClickStatusBarReceiver = new SafeBroadcastReceiverEx() {
        @Override
        public void onReceive(final Context context, final String action, final Intent intent) {
            if (!mIsEnable) {
                return;
            }
            // 点击状态栏回滚Top
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                // Posting to the main looper makes the scroll and the listener run on the main
                // thread, whichever thread delivers the broadcast.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollToPosition(0);
                        if (mListener != null) {
                            mListener.onClick();
                        }
                        Logger.debugObject(TAG, "smoothScrollToTop");
                    }
                });
            }
        }
    };


    public interface OnStatusBarClickedListener {
        void onClick();
    }

    public EmuiHwListView(Context context) {
        super(context);
    }

    /**
     * 注册Receiver
     */
    public void registerScrollTopReceiver() {
        // Registration comes before enabling, so the flag is never true while no receiver is set
        // up.
        BroadCastUtils.registerStatusBarReceiver(mClickStatusBarReceiver);
        mIsEnable = true;
        Logger.debugObject(TAG, "registerReceiver");
    }

    /**
     * 注销Receiver
     */
    public void unregisterScrollTopReceiver() {
        BroadCastUtils.unregisterStatusBarReceiver(mClickStatusBarReceiver);
        mIsEnable = false;
        Logger.debugObject(TAG, "unregisterReceiver");
    }

    public void setOnStatusBarClickedListener(OnStatusBarClickedListener listener) {
        mListener = listener;
    }

    /**
     * Changes only whether broadcasts are acted on; the receiver stays registered or unregistered
     * as before.
     */
    public void setScrollTopEnable(boolean enable) {
        mIsEnable = enable;
    }

    public EmuiHwListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
