/*
 * Tracks the follow status of one service account as a set of state objects that share the
 * machine's current state and its last event arguments. Events go through dispatch to the current
 * state's handleEvent, which stores its arguments in args and then calls refresh, init, followPub,
 * unFollowPub or runAction. Follow and unfollow both move to the button-click state, whose
 * onStateChanged runs followExecute. When FollowPubTask returns a result, the machine moves to the
 * followed or unfollowed state, or back to the state it came from. Construction dispatches INIT,
 * so a new machine leaves the unknown state before the constructor returns.
 */
package com.huawei.lives.publicservice.machine;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.kasrv.ReconfirmDlgInterceptor;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.task.FollowPubTask;
import com.huawei.lives.ui.award.AbsAwardsInterceptor;
import com.huawei.lives.ui.dialog.FocusGuideDialog;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Objects;

/**
 * 服务号状态机
 *
 */
public class PubStateMachine {
    /**
     * There is one instance per state, created once per machine. Transitions and refresh compare
     * states by identity, so these fields are the only state objects the machine uses.
     */
    public final PubState unknownState;
    public final PubState followState;
    public final PubState unFollowState;
    public final PubState hbmFollowState;
    public final PubState buttonClickState;
    public final PubStateContext context;
    /**
     * dispatch routes every event to this state, and transitionTo replaces it.
     */
    public volatile PubState currentState;
    /**
     * Holds the arguments of the latest event any state handled; followExecute reads them when a
     * request starts.
     */
    public volatile Args args;

    /**
     * 状态机的构造
     *
     * @param pubId 必填项，服务号 Id
     */
    public <T> PubStateMachine(String pubId) {
        unknownState = new UnknownState();
        followState = new FollowState();
        unFollowState = new UnFollowSate();
        hbmFollowState = new HbmFollowState();
        buttonClickState = new ButtonClickState();
        currentState = unknownState;
        // The context must exist before INIT is dispatched, because init calls transitionTo
        // through it and would otherwise fail on a null context.
        context = new PubStateContext(this);
        dispatch(Event.INIT, new Args<T>(pubId));
    }

    public PubState getCurrentState() {
        return currentState;
    }

    /**
     * 分发事件
     *
     * @param event event
     * @param data  data
     * @param <T>   泛型
     * @return 结果
     */
    public <T> int dispatch(Event event, Args<T> data) {
        // Returns the handling state's code: 3 for handled events and in the unknown and
        // button-click states. Unhandled events give -1 in the two followed states and 1 in the
        // unfollowed state.
        return currentState.handleEvent(context, event, data);
    }

    public void setState(PubState state) {
        currentState = state;
    }

    /**
     * Runs when the button-click state is entered, with from being the state before the click.
     * Apart from the null-from fallback, the state is settled only later, in the promise callback.
     */
    public final void followExecute(final PubStateContext stateContext, final PubState from) {
        // Captured once, so a later event that overwrites args cannot change which pubId or
        // interceptor the pending callback uses.
        final Args<?> requestArgs = this.args;
        // Without arguments no request is sent and the state is left as it is.
        if (requestArgs == null) {
            Logger.warn("PubStateMachine", "mArgs is null");
            return;
        }
        // With no previous state there is nothing to restore on failure, so the machine falls back
        // to unfollowed without sending a request.
        if (from == null) {
            Logger.warn("PubStateMachine", "state is null");
            stateContext.transitionTo(unFollowState);
            return;
        }
        Logger.debugObject("PubStateMachine", "followExecute, status = " + from.getStatus());
        // Args substitutes a ReconfirmDlgInterceptor when the caller gives none, so in that case
        // the request time is recorded on it before the request starts.
        ReconfirmDlgInterceptor interceptor =
                ClassCastUtils.cast(Args.getInterceptorOf(this.args), ReconfirmDlgInterceptor.class);
        if (interceptor != null) {
            Logger.info("PubStateMachine", "mArgs.followInterceptor is ReconfirmDlgInterceptor class " +
                    "and record current time");
            interceptor.setRequestTime(System.currentTimeMillis());
        }

        // The callback picks the final state from the integer code. A null result or a null code
        // returns early and leaves the machine in the button-click state.
        FollowPubTask.getInstance().startFollowPub(requestArgs.getPubId())
                .whenComplete(new Consumer<Promise.Result<Integer>>() {
                    @Override
                    public void accept(Promise.Result<Integer> value) {
                        Logger.debugObject("PubStateMachine", "followExecute, start.");
                        if (stateContext == null) {
                            Logger.warn("PubStateMachine", "stateContext is null");
                            return;
                        }
                        if (value == null) {
                            Logger.debugObject("PubStateMachine", "followExecute, result is null");
                            return;
                        }
                        final Integer code = value.getResult();
                        if (code == null) {
                            Logger.error("PubStateMachine", " code is bull");
                            return;
                        }
                        Logger.debugObject("PubStateMachine", "followPub, code = " + code +
                                " pubId: " + requestArgs.getPubId());
                        // Here the code only picks the feedback. 1 and 8 show the unfollow-failure
                        // text, -1 shows the follow-failure text and sends event 63, 6 shows the
                        // network-error text, and 0 sends event 56. Code 2 and any other code show
                        // nothing.
                        switch (code) {
                            case 1:
                                ToastUtils.showShortToastResSafe(R.string.tab_service_account_unfollow_failed);
                                break;
                            case 0:
                                Dispatcher.getInstance().dispatchEvent(56, null);
                                break;
                            case -1:
                                ToastUtils.showShortToastResSafe(R.string.tab_service_account_follow_failed);
                                Dispatcher.getInstance().dispatchEvent(63, null);
                                break;
                            case 8:
                                ToastUtils.showShortToastResSafe(R.string.tab_service_account_unfollow_failed);
                                break;
                            case 6:
                                ToastUtils.showShortToastResSafe(R.string.tab_service_account_network_error);
                                break;
                            default:
                                // 默认处理
                                break;
                        }
                        // Only 0 and 2 count as success; any other code returns to the pre-click
                        // state. For example, code 6 shows the network toast and restores
                        // UnFollowSate when the click came from there.
                        if (code != 0 && code != 2) {
                            // 关注或取关失败时还原状态
                            stateContext.transitionTo(from);
                            Dispatcher.getInstance().dispatchEvent(35, null);
                            return;
                        }

                        // On success, a false stored HBM flag is set to true and event 36 is sent
                        // before the state changes.
                        if (!LivesSpManager.getInstance().isLastHbmState()) {
                            Logger.debugObject("PubStateMachine", "local hbm policy state is wrong");
                            LivesSpManager.getInstance().setLastHbmState(true);
                            Dispatcher.getInstance().dispatchEvent(36, null);
                        }

                        // Code 0 ends in followState, shows the guide if needed, notifies the
                        // interceptor, and sends event 35.
                        if (code == 0) {
                            stateContext.transitionTo(followState);
                            // 展示关注成功UI
                            showGuideIfNeeded(requestArgs.getInterceptor());
                            Dispatcher.getInstance().dispatchEvent(35, null);
                            return;
                        }

                        // Only code 2 reaches this point, so it ends in the unfollowed state,
                        // again followed by event 35.
                        stateContext.transitionTo(unFollowState);
                        Dispatcher.getInstance().dispatchEvent(35, null);

                    }
                });
    }

    /**
     * Called from UnFollowSate on CLICK_BUTTON. Entering the button-click state is what starts the
     * request, so the result 3 means only that it started, not that following succeeded.
     */
    public final <T> int followPub(PubStateContext stateContext, Args<T> data) {
        if (data == null) {
            Logger.error("PubStateMachine", "followPub, args is null");
            return -1;
        }

        Logger.debugObject("PubStateMachine", "followPub start");
        stateContext.transitionTo(buttonClickState);
        Dispatcher.getInstance().dispatchEvent(35, null);
        return 3;
    }

    /**
     * Called on CANCEL_FOLLOW from either followed state. It enters the same button-click state as
     * followPub, so the same followExecute request runs and the returned code picks the end state.
     * Null arguments give 1 here instead of followPub's -1.
     */
    public final <T> int unFollowPub(PubStateContext stateContext, Args<T> data) {
        if (data == null) {
            Logger.error("PubStateMachine", "unFollowPub, args is null");
            return 1;
        }

        Logger.debugObject("PubStateMachine", "unFollowPub start");
        stateContext.transitionTo(buttonClickState);
        Dispatcher.getInstance().dispatchEvent(35, null);
        return 3;
    }

    /**
     * Chooses the first real state from the local followed list. A followed pubId goes to
     * hbmFollowState, never to followState, and any other pubId goes to unFollowState; the result
     * is 3 in every case.
     */
    public final <T> int init(PubStateContext stateContext, Args<T> data) {
        if (data == null) {
            Logger.error("PubStateMachine", "init, args is null");
            return 3;
        }
        if (FollowedPub.getInstance().isFollowed(data.getPubId())) {
            Logger.debugObject("PubStateMachine", "init, state: followed");
            stateContext.transitionTo(hbmFollowState);
            return 3;
        }
        Logger.debugObject("PubStateMachine", "init, state: unFollowed");
        stateContext.transitionTo(unFollowState);
        return 3;
    }

    /**
     * Re-reads the followed list. A pubId that is not followed moves to unFollowState; a followed
     * one keeps followState if already there and otherwise moves to hbmFollowState. For example,
     * after a code-0 follow, a refresh that finds the pubId followed leaves the machine in
     * followState.
     */
    public final <T> int refresh(PubStateContext stateContext, Args<T> data) {
        if (data == null) {
            Logger.error("PubStateMachine", "refresh, args is null");
            return 3;
        }

        Logger.debugObject("PubStateMachine", "refresh, state: followed, pubId = " + data.getPubId());
        if (!FollowedPub.getInstance().isFollowed(data.getPubId())) {
            Logger.debugObject("PubStateMachine", "refresh, state: unFollowed, pubId = " + data.getPubId());
            stateContext.transitionTo(unFollowState);
            return 3;
        }
        if (stateContext.getState() != followState) {
            stateContext.transitionTo(hbmFollowState);
        }
        return 3;
    }

    /**
     * Shows the guide dialog for every interceptor except award interceptors, then reports a
     * passed follow to the interceptor through onFollowResult(true).
     */
    public final void showGuideIfNeeded(FollowInterceptor interceptor) {
        if (!(interceptor instanceof AbsAwardsInterceptor)) {
            Logger.debugObject("PubStateMachine", "followExecute: need to show guide dialog");
            FocusGuideDialog.showGuideDialog();
        }
        Optional.of(interceptor).ifPresent(i -> i.onFollowResult(true));
    }

    /**
     * Posts the caller's action with its data through ThreadUtils.post. Nothing runs if either is
     * null, and the result is 3 in every case.
     */
    public final <T> int runAction(Args<T> data) {
        if (data == null) {
            Logger.error("PubStateMachine", "followPub, args is null");
            return 3;
        }
        Action1<T> action = data.getAction();
        T t = data.getData();
        if (action == null || t == null) {
            Logger.debugObject("PubStateMachine", "action or t is null");
            return 3;
        }

        ThreadUtils.post(() -> action.call(t));
        return 3;
    }

    /**
     * 初始状态
     */
    public class UnknownState implements PubState {
        @Override
        public int getStatus() {
            return PubMachineStatus.UNKNOWN;
        }

        /**
         * -1 is not a string resource; only the settled states return one.
         */
        @Override
        public int getButtonTextRes() {
            return -1;
        }

        @Override
        public void onStateChanged(PubState from) {
        }

        /**
         * Only REFRESH and INIT are acted on here, yet every event still overwrites args first.
         */
        @Override
        public <T> int handleEvent(PubStateContext stateContext, Event event, Args<T> data) {
            Logger.debugObject("PubStateMachine", "UnknownState, event: " + event);
            args = data;
            switch (event) {
                case REFRESH:
                    return refresh(stateContext, data);
                case INIT:
                    return init(stateContext, data);
                default:
                    return 3;
            }
        }
    }

    /**
     * Reached only through a code-0 follow result. A click runs the caller's action instead of
     * following, and CANCEL_FOLLOW starts the unfollow request.
     */
    public class FollowState implements PubState {
        @Override
        public int getStatus() {
            return PubMachineStatus.FOLLOWED;
        }

        @Override
        public int getButtonTextRes() {
            return R.string.tab_service_account_go_look;
        }

        @Override
        public void onStateChanged(PubState from) {
        }

        @Override
        public <T> int handleEvent(PubStateContext stateContext, Event event, Args<T> data) {
            Logger.debugObject("PubStateMachine", "FollowState, event: " + event);
            args = data;
            switch (event) {
                case REFRESH:
                    return refresh(stateContext, data);
                case CANCEL_FOLLOW:
                    return unFollowPub(stateContext, data);
                case CLICK_BUTTON:
                    return runAction(data);
                default:
                    return -1;
            }
        }
    }

    /**
     * CLICK_BUTTON starts a follow request here. CANCEL_FOLLOW and INIT are ignored with result 1.
     */
    public class UnFollowSate implements PubState {
        @Override
        public int getStatus() {
            return PubMachineStatus.UN_FOLLOW;
        }

        @Override
        public int getButtonTextRes() {
            return R.string.tab_service_account_follow;
        }

        @Override
        public void onStateChanged(PubState from) {
        }

        @Override
        public <T> int handleEvent(PubStateContext stateContext, Event event, Args<T> data) {
            Logger.debugObject("PubStateMachine", "UnFollowSate, event: " + event);
            args = data;
            switch (event) {
                case REFRESH:
                    return refresh(stateContext, data);
                case CLICK_BUTTON:
                    return followPub(stateContext, data);
                default:
                    return 1;
            }
        }
    }

    /**
     * Followed as found by init or refresh, not by a request this machine made. It handles the
     * same events as FollowState and returns the same codes.
     */
    public class HbmFollowState implements PubState {
        @Override
        public int getStatus() {
            return PubMachineStatus.HBM_FOLLOWED;
        }

        @Override
        public int getButtonTextRes() {
            return R.string.tab_service_account_go_look;
        }

        @Override
        public void onStateChanged(PubState from) {
        }

        @Override
        public <T> int handleEvent(PubStateContext stateContext, Event event, Args<T> data) {
            Logger.debugObject("PubStateMachine", "HbmFollowState, event: " + event);
            args = data;
            switch (event) {
                case REFRESH:
                    return refresh(stateContext, data);
                case CLICK_BUTTON:
                    return runAction(data);
                case CANCEL_FOLLOW:
                    return unFollowPub(stateContext, data);
                default:
                    return -1;
            }
        }
    }

    /**
     * Marks a pending request. Every event is ignored with result 3 but still replaces args, so
     * repeated clicks cannot start another request while one is open.
     */
    public class ButtonClickState implements PubState {
        @Override
        public int getStatus() {
            return PubMachineStatus.BUTTON_CLICKED;
        }

        @Override
        public int getButtonTextRes() {
            // -2 tells the pending state apart from the unknown state's -1; neither is a string
            // resource.
            return -2;
        }

        @Override
        public void onStateChanged(PubState from) {
            // Entering this state is what sends the request. It uses the machine's own context
            // rather than the one an event was dispatched with.
            followExecute(context, from);
        }

        @Override
        public <T> int handleEvent(PubStateContext stateContext, Event event, Args<T> data) {
            args = data;
            return 3;
        }
    }

    /**
     * invoke 事件处理的参数
     *
     * @param <T> 任意类型
     */
    public static class Args<T> {
        public final String pubId;
        public final String secondaryId;
        public final FollowInterceptor interceptor;
        public final Action1<T> action;
        public final T data;

        public Args(String pubId) {
            this(pubId, null, null, null);
        }

        public Args(String pubId, String secondaryId) {
            this(pubId, secondaryId, null, null);
        }

        public Args(String pubId, FollowInterceptor interceptor) {
            this(pubId, null, null, null, interceptor);
        }

        public Args(String pubId, String secondaryId, Action1<T> action, T data) {
            this(pubId, secondaryId, action, data, null);
        }

        /**
         * 状态机状态变迁时， 传递给监听对象的数据
         *
         * @param pubId      必须字段
         * @param secondaryId 次级 Id
         * @param action     可选，回调
         * @param data       回调参数
         * @param interceptor        拦截器，为空时使用 ReconfirmDlgInterceptor
         */
        public Args(String pubId, String secondaryId, Action1<T> action, T data, FollowInterceptor interceptor) {
            this.pubId = pubId;
            this.secondaryId = secondaryId;
            this.action = action;
            this.data = data;
            if (interceptor != null) {
                this.interceptor = interceptor;
            } else {
                this.interceptor = new ReconfirmDlgInterceptor(pubId, secondaryId);
            }
        }

        public Action1<T> getAction() {
            return action;
        }

        public FollowInterceptor getInterceptor() {
            return interceptor;
        }

        public String getPubId() {
            return pubId;
        }

        public T getData() {
            return data;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            Args<?> arg = ClassCastUtils.cast(o, Args.class);
            return (Objects.equals(action, arg.action)) && (Objects.equals(pubId, arg.pubId));
        }

        @Override
        public int hashCode() {
            return Objects.hash(action, pubId);
        }

        /**
         * Reads the interceptor from a raw Args; followExecute uses it for the
         * ReconfirmDlgInterceptor check.
         */
        public static FollowInterceptor getInterceptorOf(Args args) {
            return args.interceptor;
        }
    }
}
