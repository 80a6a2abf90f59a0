/*
 * Base for views whose display follows the state of a public service keyed by pubId. Every
 * constructor inflates the subclass's layout into this frame. On attach, the widget takes the
 * PubStateMachine from PubStateManager, creating and registering one if none exists, and passes
 * the machine and its status to the subclass's handleStatus on the UI thread. While attached, an
 * InnerHandler registered with the Dispatcher for events 28 and 35 repeats that refresh, and
 * detaching unregisters it. pubId survives instance-state save and restore next to the FrameLayout
 * state.
 */
package com.huawei.lives.widget.award;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 帐号服务关联的widget，实现以后会注册事件，帐号服务变化时自动刷新，入参pubId，内部逻辑向订阅/卡包/页面入口等业务提供不同展示状态逻辑
 */
public abstract class AbsPubServiceRelationWidget extends FrameLayout {
    private static final String TAG = "AbsPubServiceRelationWidget";

    /**
     * Key for the state machine lookup, read on every refresh, so set it through setPubId or a
     * subclass's initData before the view is attached.
     */
    public String pubId;
    /**
     * One instance per view, so the same handler that is registered on attach is unregistered on
     * detach.
     */
    private final InnerHandler mHandler = new InnerHandler(this);

    public AbsPubServiceRelationWidget(@NonNull Context context) {
        super(context);
        // layoutRes() is called from the base constructor, before the subclass's field
        // initializers run, so implementations must return a constant and not read instance
        // fields.
        LayoutInflater.from(context).inflate(layoutRes(), this);
    }

    public AbsPubServiceRelationWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutRes(), this);
    }

    public AbsPubServiceRelationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(layoutRes(), this);
    }

    public AbsPubServiceRelationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(layoutRes(), this);
    }

    @Override
    public void onAttachedToWindow() {
        // Refreshing before registering makes the view show the current status at once, and later
        // events refresh it again.
        refreshWidgetState();
        Dispatcher.getInstance().registerHandler(mHandler, 28, 35);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Dispatcher.getInstance().unregisterHandler(mHandler);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = ClassCastUtils.cast(state, Bundle.class);
        // A Bundle is the wrapper written by onSaveInstanceState, so the framework state is
        // unwrapped from it; any other Parcelable goes to super unchanged.
        super.onRestoreInstanceState(bundle != null ? bundle.getParcelable("saved_state") : state);
        Logger.info(TAG, "onRestoreInstanceState");

        if (bundle != null) {
            pubId = bundle.getString("pubId");
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putString("pubId", pubId);
        return bundle;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    /**
     * 获取widget的layout资源id
     * @return layout
     */
    @LayoutRes
    public abstract int layoutRes();

    /**
     * 刷新状态
     */
    public void refreshWidgetState() {
        // The lookup, and the creation of a missing machine, happen on the calling thread; only
        // the display step is handed to the UI thread.
        PubStateMachine machine = PubStateManager.getInstance().getMachine(pubId);
        if (machine == null) {
            Logger.debug(TAG, "pubStateManager is null");
            machine = new PubStateMachine(pubId);
            PubStateManager.getInstance().registerMachine(pubId, machine);
        }

        // The status is read here, before the hand-off, so handleStatus gets the value seen at
        // this point.
        int status = machine.getCurrentState().getStatus();
        PubStateMachine finalMachine = machine;
        ThreadUtils.runOnUiThread(() -> handleStatus(finalMachine, status));
    }

    /**
     * 处理不同状态时widget的展示
     * @param machine 状态机
     * @param status  帐号状态
     */
    @UiThread
    public abstract void handleStatus(PubStateMachine machine, int status);

    public static class InnerHandler implements Dispatcher.Handler {

        /**
         * Held weakly so this handler does not keep the view reachable.
         */
        private final WeakReference<AbsPubServiceRelationWidget> widget;

        public InnerHandler(@NonNull AbsPubServiceRelationWidget widget) {
            this.widget = new WeakReference<>(widget);
        }

        @Override
        public void handleEvent(int eventId, Object data) {
            switch (eventId) {
                case 28:
                case 35:
                    // If the reference has been cleared the event is dropped; otherwise the widget
                    // re-reads its state exactly as on attach.
                    Optional.of(widget).map(Reference::get)
                            .ifPresent(AbsPubServiceRelationWidget::refreshWidgetState);
                    break;
                default:
                    break;
            }
        }
    }
}
