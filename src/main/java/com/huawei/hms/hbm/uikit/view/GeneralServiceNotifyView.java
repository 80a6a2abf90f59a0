/*
 * Shows a RecyclerView of service message cards and refreshes it on several triggers: inflation,
 * SDK notifications, screen-off or user-background broadcasts, detaching, and becoming hidden.
 * Every trigger goes through getServiceCard, which queries the provider on a background thread and
 * hands the result to the adapter on the UI thread. The whole view is hidden when there are no
 * cards. mRequestingData is shared between the UI and background threads to defer a second request
 * while one runs. The broadcast receiver exists only between attach and detach, while the SDK
 * listener is registered once in the constructor.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;
import com.huawei.hms.hbm.uikit.data.ServiceMsgProvider;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.sdk.HbmSdkNotifyListener;
import com.huawei.hms.hbm.uikit.sdk.HbmSdkWrapperListener;
import com.huawei.hms.hbm.uikit.util.BroadcastUtils;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.ThreadUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.hms.hbm.utils.HbmSdkUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A view handle and show service card item.
 */
public class GeneralServiceNotifyView extends FrameLayout implements HbmSdkNotifyListener {
    private static final String TAG = "GeneralServiceNotifyView";

    /**
     * Delay in milliseconds before a request that found another one in flight is retried.
     */
    private static final long TIME_OUT = 1000L;

    private MsgServiceAdapter mAdapter;

    private Context mContext;

    private BroadcastReceiver mReceiver;

    /**
     * Set on the calling side when a query starts and cleared on the background thread when it
     * returns, so it is atomic to stay visible across threads.
     */
    private AtomicBoolean mRequestingData = new AtomicBoolean(false);

    public GeneralServiceNotifyView(@NonNull Context context) {
        this(context, null);
    }

    public GeneralServiceNotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralServiceNotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Registered once here, wrapped in HbmSdkWrapperListener, so SDK events reach onNotify.
        HbmApiSdkWrapper.getInstance().registerNotifyListener(new HbmSdkWrapperListener(this));
    }

    /**
     * Sets the view GONE when the result is null or has no cards, and VISIBLE otherwise. This
     * happens before the adapter check, so visibility follows the data even when setupView found
     * no RecyclerView.
     */
    private void bindSrvCard(final SrvMsgCards srvMsgCards, final boolean isQuickAction, final int source) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils
                        .setVisibility(GeneralServiceNotifyView.this,
                                srvMsgCards == null || srvMsgCards.getSizeInAll() <= 0 ? GONE : VISIBLE);
                HbmLog.d(TAG, "setSrvNotifyCard");
                final MsgServiceAdapter adapter = mAdapter;
                if (adapter == null) {
                    HbmLog.w(TAG, "mAdapter is null, setSrvNotifyCard fail");
                    return;
                }
                adapter.setSrvNotifyCard(srvMsgCards, isQuickAction, source);
            }
        });
    }

    /**
     * Marks a request as running and queries the provider off the UI thread. The flag is cleared
     * as soon as the query returns, and binding is posted back to the UI thread.
     */
    private void getServiceCardInner(final boolean isQuickAction, final int source) {
        mRequestingData.set(true);
        ThreadUtils.runOnThread(new Runnable() {
            @Override
            public void run() {
                final SrvMsgCards srvMsgCards = ServiceMsgProvider.INSTANCE.querySrvCard();
                mRequestingData.set(false);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindSrvCard(srvMsgCards, isQuickAction, source);
                    }
                });
            }
        }, HbmSdkUtil.ThreadType.BACKGROUND_THREAD);
    }

    /**
     * A receiver already held is not registered again. Screen-off and user-background broadcasts
     * each trigger a refresh with source 4.
     */
    private void registerBroadReceiver() {
        if (mReceiver == null) {
            mReceiver = new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(Context context, Intent intent) {
                    final SafeIntent safeIntent = new SafeIntent(intent);
                    final String action = safeIntent.getAction();
                    if (Intent.ACTION_SCREEN_OFF.equals(action) || "android.intent.action.USER_BACKGROUND".equals(action)) {
                        HbmLog.d(TAG, "receiver broadcast");
                        getServiceCard(false, 4);
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction("android.intent.action.USER_BACKGROUND");
            BroadcastUtils.safeRegisterBroadcast(getContext(), mReceiver, filter);
        }
    }

    /**
     * Builds a vertical list with spacing from the hbmkit_margin_l dimension and creates the
     * adapter. If the RecyclerView is missing, mAdapter stays null, and later binds and updateData
     * only log a warning.
     */
    private void setupView() {
        final RecyclerView recyclerView = ViewUtils.findViewById(this, R.id.hbmkit_service_msg_container, RecyclerView.class);
        if (recyclerView == null) {
            HbmLog.e(TAG, "mRecyclerView is null return");
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResUtils.getDimensionPixelSize(mContext, R.dimen.hbmkit_margin_l));

        recyclerView.addItemDecoration(decoration);
        mAdapter = new MsgServiceAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Clearing mReceiver lets a later attach register a fresh receiver.
     */
    private void unregisterBroadReceiver() {
        if (mReceiver != null) {
            BroadcastUtils.safeUnregisterBroadcast(getContext(), mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Entry point for all refreshes; isQuickAction and source pass unchanged to the adapter. If a
     * query is running, it retries once after TIME_OUT on the main looper, forcing the flag off
     * and querying whether or not the earlier query finished. Otherwise it queries at once.
     */
    public void getServiceCard(final boolean isQuickAction, final int source) {
        if (mRequestingData.get()) {
            HbmLog.d(TAG, " is requesting data");
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HbmLog.d(TAG, "try again");
                    mRequestingData.set(false);
                    getServiceCardInner(isQuickAction, source);
                }
            }, TIME_OUT);
        } else {
            HbmLog.d(TAG, "getServiceCardInner");
            getServiceCardInner(isQuickAction, source);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBroadReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBroadReceiver();
        // Refreshes once more on detach with source 4, the same source the broadcast and hide
        // paths use.
        getServiceCard(false, 4);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupView();
        // Initial load with source 5, run after setupView so the adapter exists to receive the
        // result.
        getServiceCard(false, 5);
    }

    @Override
    public void onNotify(int type, Object object) {
        int source = 0;
        switch (type) {
            case 16: {
                source = 0;
                break;
            }
            case 1: {
                source = 3;
                break;
            }
            case 4: {
                getServiceCard(true, 2);
                return;
            }
            case 2: {
                HbmLog.d(TAG, "account quit");
                ThreadUtils.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setVisibility(GeneralServiceNotifyView.this, GONE);
                    }
                }, HbmSdkUtil.ThreadType.UI_THREAD);

                return;
            }
            case 128: {
                HbmLog.d(TAG, "onNotify: " + type);
                getServiceCard(true, 1);
                return;
            }
            default: {
                HbmLog.d(TAG, "unknown type: " + type);
                return;
            }
        }

        getServiceCard(true, source);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        HbmLog.d(TAG, "onVisibilityChanged : " + visibility);
        // Only hiding triggers a refresh; becoming visible does not.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            getServiceCard(false, 4);
        }
    }

    /**
     * Rebinds the adapter's current data without a new query.
     */
    public void updateData() {
        if (mAdapter == null) {
            HbmLog.w(TAG, "mAdapter is null, updateData fail");
            return;
        }
        mAdapter.notifyDataSetChanged();
    }
}
