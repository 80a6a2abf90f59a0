/*
 * Follow button for one public account, drawn as followed, not followed or in progress, in either
 * a top-layout form or a toolbar form. The status comes from the account's state machine in
 * PubStateManager. On first load it comes instead from the cached followed list or the stored
 * preference data. refreshRelationData picks that source, and applyFollowState moves to the UI
 * thread before updateFollowState redraws. While attached, the view listens to Dispatcher events
 * that re-read the status, force a state or record a click, and it dispatches its own follow-state
 * and bubble-state events. currentFollowState makes a repeated state a no-op.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.MarketingInPortal;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.machine.PubState;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follow Button Widget.
 *
 */
public class FollowBtnView extends LinearLayout implements Dispatcher.Handler {
    private static final String TAG = "FollowBtnView";

    /**
     * Follow action state
     */
    public interface FollowActionState {
    }

    /**
     * View button display state.
     */
    public interface BtnState {
    }

    public String pubName;
    /**
     * Account id used for every state lookup and report. When it is empty, refreshRelationData,
     * traceFollowClick and events 28 and 35 do nothing, and getRecordPubState returns 3.
     */
    public String pubId;
    public FrameLayout toolbarArea;
    public LinearLayout topLayoutArea;
    public EmuiProgressBar followingProgress;
    public EmuiProgressBar toolbarProgress;
    public ImageView followIcon;
    public ImageView toolbarIcon;
    public TextView followText;
    public Long pendingRequestId = -1L;
    public AccessibilityManager accessibilityManager;
    public View rootView;
    /**
     * Chooses which area updateFollowState shows. The toolbar form may relay its state as event
     * 55, which only the top form applies; only the top form sends bubble event 53.
     */
    public boolean forToolbar = false;
    /**
     * Needed, together with forToolbar, for event 55 to be dispatched; state 5 is never relayed
     * even when this is set.
     */
    public boolean notifyFollowState = false;
    public boolean pendingUpdate = false;
    /**
     * When true, refreshRelationData stops right after its initial bubble-reset event.
     */
    public volatile boolean refreshing = false;
    /**
     * True between detach and the next attach. It keeps updateFollowState from sending bubble
     * events, and it makes onAttachedToWindow reload the relation.
     */
    public volatile boolean detached = false;
    /**
     * Updated from tip_state_key in event 54, defaulting to false.
     */
    public boolean tipShown = false;
    public MarketingInPortal marketing;
    /**
     * Passed to traceFollowClick on event 35 to choose whether the follow or the cancel report
     * fields are filled.
     */
    public boolean clickFollows = true;
    // -1 until a state has been shown
    public int currentFollowState = -1;
    /**
     * Reached by CancelFollowAction through getDialog, which dismisses it after sending the cancel
     * event.
     */
    public SimpleDialog dialog;

    public FollowBtnView(Context context) {
        super(context);
        initViews(context);
    }

    public FollowBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FollowBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is inflated with the application context, while the accessibility manager comes
     * from the context passed in. The child lookups assume these ids exist in hbm_layout_follow.
     */
    public final void initViews(Context context) {
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(ContextUtils.getAppContext());
        rootView = inflater.inflate(R.layout.hbm_layout_follow, this, true);
        topLayoutArea = ViewUtils.findViewById(rootView, R.id.top_layout_area, LinearLayout.class);
        toolbarArea = ViewUtils.findViewById(rootView, R.id.toolbar_area, FrameLayout.class);
        followingProgress = ViewUtils.findViewById(rootView, R.id.following, EmuiProgressBar.class);
        toolbarProgress = ViewUtils.findViewById(rootView, R.id.following_toolbar, EmuiProgressBar.class);
        followIcon = ViewUtils.findViewById(rootView, R.id.follow_icon, ImageView.class);
        toolbarIcon = ViewUtils.findViewById(rootView, R.id.followed_icon_for_toolbar, ImageView.class);
        followText = ViewUtils.findViewById(rootView, R.id.follow_text, TextView.class);
    }

    /**
     * Set it to toolbar btn
     *
     * @param forToolbar
     */
    public void setIsForToolbar(boolean forToolbar) {
        this.forToolbar = forToolbar;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public void setMarketing(MarketingInPortal marketing) {
        this.marketing = marketing;
    }

    /**
     * Reads the status of the current machine state and falls back to 3 (not followed) when no
     * status is available.
     */
    private int getPubStatus() {
        Logger.debugObject(TAG, "getPubStatus, pubId: " + pubId);
        int state = Optional.of(getPubState(pubId)).map(PubState::getStatus).orElse(3);
        Logger.debugObject(TAG, "getPubStatus, state: " + state);
        return state;
    }

    /**
     * When the manager has no machine for this id, creates one and registers it, so that later
     * events and lookups for the same id share it.
     */
    public final PubState getPubState(String pubId) {
        PubStateMachine machine = PubStateManager.getInstance().getStateMachine(pubId);
        if (machine == null) {
            Logger.debugObject(TAG, "pubStateManager is null");
            machine = new PubStateMachine(pubId);
            PubStateManager.getInstance().putStateMachine(pubId, machine);
        }
        return machine.getCurrentState();
    }

    /**
     * Refresh interface according to status.
     *
     * @param silent silent update
     * @param followState status: 2 or 4 followed, 3 not followed, any other value in progress
     */
    public final void updateFollowState(boolean silent, int followState) {
        Logger.debugObject(TAG, "mCurrentFollowState：" + followState + " isForToolbar: " + this.forToolbar);
        // An unchanged state returns before any redraw, announcement or event. currentFollowState
        // starts at -1, so the first real state always passes.
        if (followState == currentFollowState) {
            Logger.debugObject(TAG, "same state, ignore");
            return;
        }
        currentFollowState = followState;
        if (forToolbar) {
            // Event 55 carries every state except 5. The top-form view receiving it uses 3 when
            // the bundle is missing.
            if (notifyFollowState && 5 != followState) {
                SafeBundle bundle = new SafeBundle();
                bundle.putInt("follow_state_key", followState);
                Dispatcher.getInstance().dispatchEvent(55, bundle.getBundle());
            }
            ViewUtils.setVisibility(topLayoutArea, View.GONE);
            ViewUtils.setVisibility(toolbarArea, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(topLayoutArea, View.VISIBLE);
            ViewUtils.setVisibility(toolbarArea, View.GONE);
        }
        // Show the followed style.
        if (followState == 2 || followState == 4) {
            ViewUtils.setText(followText, ResUtils.getString(R.string.tab_service_account_followed));
            ViewUtil.requestRootLayout(followText.getRootView());
            ViewUtils.setViewsVisibility(View.VISIBLE, followIcon);
            ViewUtils.setViewsVisibility(View.VISIBLE, toolbarIcon);
            ViewUtils.setViewsVisibility(View.GONE, followingProgress);
            ViewUtils.setViewsVisibility(View.GONE, toolbarProgress);
            ViewUtils.setImageDrawable(followIcon, ResUtils.getDrawable(R.drawable.hbm_followed_img));
            ViewUtils.setImageDrawable(toolbarIcon, ResUtils.getDrawable(R.drawable.hbm_followed_icon_for_toolbar));
            toolbarIcon.setContentDescription(ResUtils.getString(R.string.tab_service_account_followed));
            ViewUtils.setAlpha(followText, 1.0f);
            ViewUtils.setEnabled(this, true);
            // Announces only when not silent. refreshRelationData passes isInit as silent, so the
            // first load stays quiet, while requestFollowState always announces.
            if (!silent) {
                announceForAccessibility(ResUtils.getString(R.string.tab_service_account_followed));
            }
        } else if (followState == 3) {
            ViewUtils.setViewsVisibility(View.VISIBLE, followIcon);
            ViewUtils.setViewsVisibility(View.VISIBLE, toolbarIcon);
            ViewUtils.setViewsVisibility(View.GONE, followingProgress);
            ViewUtils.setViewsVisibility(View.GONE, toolbarProgress);
            ViewUtils.setAlpha(followText, 1.0f);
            ViewUtils.setEnabled(this, true);
            ViewUtils.setText(followText, ResUtils.getString(R.string.tab_service_account_follow));
            ViewUtils.setImageDrawable(followIcon, ResUtils.getDrawable(R.drawable.hbm_unfollowed_img));
            ViewUtils.setImageDrawable(toolbarIcon, ResUtils.getDrawable(R.drawable.hbm_unfollowed_icon_for_toolbar));
            toolbarIcon.setContentDescription(ResUtils.getString(R.string.tab_service_account_follow));
            if (!silent) {
                announceForAccessibility(ResUtils.getString(R.string.tab_service_account_follow));
            }
        } else {
            // Any other state, including 5, hides the icons, shows the spinners, dims the label to
            // 0.38 alpha and disables the button so it cannot be clicked during the operation.
            ViewUtils.setViewsVisibility(View.GONE, followIcon);
            ViewUtils.setViewsVisibility(View.GONE, toolbarIcon);
            ViewUtils.setViewsVisibility(View.VISIBLE, followingProgress);
            ViewUtils.setViewsVisibility(View.VISIBLE, toolbarProgress);
            ViewUtils.setAlpha(followText, 0.38f);
            ViewUtils.setEnabled(this, false);
            ViewUtils.setText(followText, ResUtils.getString(R.string.tab_service_account_follow));
        }
        // Only the top form sends bubble state, and only while attached.
        if (!forToolbar && !detached) {
            sendBubbleState(followState);
        }
    }

    /**
     * Maps the state to event 53 flags: 2 gives followed true and bubble false, 3 gives bubble
     * true and followed false, and every other value, 4 included, gives both false.
     */
    public final void sendBubbleState(int followState) {
        SafeBundle safeBundle = new SafeBundle();
        if (followState == 2) {
            safeBundle.putBoolean("bubble_state_key", false);
            safeBundle.putBoolean("followed_key", true);
        } else if (followState == 3) {
            safeBundle.putBoolean("bubble_state_key", true);
            safeBundle.putBoolean("followed_key", false);
        } else {
            safeBundle.putBoolean("bubble_state_key", false);
            safeBundle.putBoolean("followed_key", false);
        }
        Dispatcher.getInstance().dispatchEvent(53, safeBundle.getBundle());
    }

    /**
     * Obtains the current follow status of the account.
     *
     */
    public final void refreshRelationData(final boolean isInit) {
        Logger.debugObject(TAG, "refreshRelationData, isInit : " + isInit);
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putBoolean("bubble_state_key", false);
        safeBundle.putBoolean("followed_key", false);
        Dispatcher.getInstance().dispatchEvent(53, safeBundle.getBundle());

        if (StringUtils.isEmpty(pubId) || refreshing) {
            Logger.debugObject(TAG, "refreshRelationData current view is invisible return");
            return;
        }

        if (forToolbar) {
            Logger.debugObject(TAG, "toolbar refreshRelationData");
        } else {
            Logger.debugObject(TAG, "refreshRelationData");
        }
        if (forToolbar && refreshing) {
            return;
        }
        // Visibility is posted to the UI thread before the state is read, because this method may
        // run off the main thread.
        makeVisibleOnUiThread();
        // On first load the state comes from cached followed data, otherwise from the state
        // machine.
        final int state = isInit ? getRecordPubState() : getPubStatus();
        // Any value other than 2 or 4 becomes 3, so a machine status of 5 is drawn here as not
        // followed, not as in progress.
        if (state == 2) {
            applyFollowState(isInit, 2); // follow
        } else if (state == 4) {
            applyFollowState(isInit, 4);
        } else {
            applyFollowState(isInit, 3); // unfollow
        }
    }

    /**
     * On the main thread this redraws immediately. From any other thread it posts the update, so
     * callers on any thread may use it, but the posted redraw happens asynchronously.
     */
    public final void applyFollowState(final boolean silent, final int followState) {
        if (ThreadUtils.isMainThread()) {
            updateFollowState(silent, followState);
            return;
        }
        ThreadUtils.runOnUiThread(() -> applyFollowStateOnUi(silent, followState));
    }

    private void applyFollowStateOnUi(boolean silent, int followState) {
        updateFollowState(silent, followState);
    }

    /**
     * Never silent, so each real state change is announced for accessibility.
     */
    public final void requestFollowState(final int followState) {
        applyFollowState(false, followState);
    }

    public final void makeVisibleOnUiThread() {
        ThreadUtils.runOnUiThread(this::makeVisible);
    }

    private void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Builds and sends a TYPE_ANNOUNCEMENT event only when accessibility is enabled; otherwise the
     * message is dropped.
     */
    public final void announceForAccessibility(String message) {
        if (null != accessibilityManager && accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(getClass().getName());
            event.setPackageName(ContextUtils.getAppContext().getPackageName());
            event.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Reports the click with the account id and pubButtonStatus "0" for a follow or "1" for a
     * cancel. For a follow, pubButtonFocusResult is 1 when the status is already 2 or 4. For a
     * cancel, pubButtonDisableFocusResult is 1 when the status is 3. The unused result field is
     * sent empty.
     */
    public final void traceFollowClick(boolean isFollowAction) {
        if (StringUtils.isEmpty(pubId)) {
            Logger.warn(TAG, "pubId is null, ignore");
            return;
        }

        final int currentStatus = getPubStatus();
        // Status 5, which this code logs as following or canceling, sends no report.
        if (currentStatus == 5) {
            Logger.warn(TAG, "following or canceling, ignore");
            return;
        }

        // Clearing the tag makes isCurrentViewClicked false until a tag is set again, so a second
        // event 35 does not report this click again.
        setTag(null);

        Map<String, String> values = new LinkedHashMap<>();
        values.put("pubId", pubId);
        if (isFollowAction) {
            values.put("pubButtonStatus", "0");
        } else {
            values.put("pubButtonStatus", "1");
        }
        Logger.debugObject(TAG, "followClickTrace, current status: " + currentStatus);
        Logger.debugObject(TAG, "isFollowAction: " + isFollowAction);
        if (isFollowAction) {
            values.put("pubButtonFocusResult",
                String.valueOf(
                    currentStatus == 2 || currentStatus == 4
                        ? 1
                        : 0));
            values.put("pubButtonDisableFocusResult", "");
        } else {
            values.put("pubButtonFocusResult", "");
            values.put("pubButtonDisableFocusResult",
                String.valueOf(currentStatus == 3 ? 1 : 0));
        }
        ReportEventUtil.reportEventData("evtPubButtonClick", "HwPubPortalActivity", "", values);
    }

    /**
     * Prefers the in-memory followed list when it is non-empty. Otherwise it parses the stored
     * JSON map keyed by account id. For example, with an empty list and stored data containing
     * this pubId as a key, the result is 2. A missing id or empty stored data gives 3.
     */
    private int getRecordPubState() {
        if (StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pudId is null");
            return 3;
        }

        if (!ArrayUtils.isNullOrEmpty(FollowedPub.getInstance().getFollowedPubList())) {
            boolean isFollow = FollowedPub.getInstance().isFollowed(pubId);
            Logger.debugObject(TAG, "isFollow： " + isFollow);
            if (isFollow) {

                return 2;
            } else {
                return 3;
            }
        }

        String pubSpString = LivesSpManager.getInstance().getFollowedPubData();
        if (StringUtils.isEmpty(pubSpString)) {
            Logger.debugObject(TAG, "sp data is null");
            return 3;
        }

        Map<String, PubData> pubSpMap = JSONUtils.parseMap(pubSpString, String.class, PubData.class);
        // Calls FollowedPub.updateFromSp before the key check, whichever result follows.
        FollowedPub.getInstance().updateFromSp();
        if (pubSpMap.containsKey(pubId)) {
            Logger.debugObject(TAG, "map contains");
            return 2;
        }
        return 3;
    }

    /**
     * The tag must be a Boolean equal to forToolbar. A tag of true matches only the toolbar form,
     * false matches only the top form, and a null tag gives false.
     */
    public final boolean isCurrentViewClicked() {
        Boolean isTopLayout = ClassCastUtils.cast(getTag(), Boolean.class);
        if (isTopLayout == null) {
            Logger.debugObject(TAG, "tag is null");
            return false;
        }
        return isTopLayout == forToolbar;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Handlers are unregistered while detached, so events sent in that time were missed; a
        // reattached view reloads its state from the machine to catch up.
        if (detached) {
            reloadRelation();
        }
        detached = false;
        // Registers each id handled in handleEvent; onDetachedFromWindow unregisters the same
        // eight ids.
        Dispatcher.getInstance().registerHandler(this, 55);
        Dispatcher.getInstance().registerHandler(this, 50);
        Dispatcher.getInstance().registerHandler(this, 20);
        Dispatcher.getInstance().registerHandler(this, 54);
        Dispatcher.getInstance().registerHandler(this, 35);
        Dispatcher.getInstance().registerHandler(this, 28);
        Dispatcher.getInstance().registerHandler(this, 62);
        Dispatcher.getInstance().registerHandler(this, 61);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before unregistering, so an update that is still posted skips its bubble event.
        detached = true;
        Dispatcher.getInstance().unregisterHandler(this, 55);
        Dispatcher.getInstance().unregisterHandler(this, 50);
        Dispatcher.getInstance().unregisterHandler(this, 20);
        Dispatcher.getInstance().unregisterHandler(this, 54);
        Dispatcher.getInstance().unregisterHandler(this, 35);
        Dispatcher.getInstance().unregisterHandler(this, 28);
        Dispatcher.getInstance().unregisterHandler(this, 62);
        Dispatcher.getInstance().unregisterHandler(this, 61);
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        Logger.info(TAG, "handleEvent: " + eventId);
        switch (eventId) {
            case 28:
                if (StringUtils.isEmpty(pubId)) {
                    return;
                }
                // Re-reads the machine status and redraws.
                requestFollowState(getPubStatus());
                break;
            case 55:
                // Only the top form applies the state relayed by the toolbar form.
                if (!forToolbar) {
                    Bundle bundle = ClassCastUtils.cast(data, Bundle.class);
                    requestFollowState(
                        bundle != null ? bundle.getInt("follow_state_key", 3)
                            : 3);
                }
                break;
            case 20:
            case 50:
                // Unless a follow or cancel is running (status 5), clears the stored followed data
                // and reloads from the state machine, not from the cache.
                if (getPubStatus() != 5) {
                    LivesSpManager.getInstance().setFollowedPubData("");
                    refreshRelationData(false);
                }

                break;
            case 35:
                // Only the view whose form matches the Boolean tag reports the click and redraws;
                // the other form ignores the event.
                if (!isCurrentViewClicked()) {
                    Logger.warn(TAG, "not current View clicked");
                    return;
                }
                if (StringUtils.isEmpty(pubId)) {
                    return;
                }
                traceFollowClick(clickFollows);
                requestFollowState(getPubStatus());
                break;
            case 54:
                // Data is cast straight to Bundle, so this event must carry a Bundle; a missing
                // key gives false.
                tipShown = ((Bundle) data).getBoolean("tip_state_key", false);
                break;
            case 61:
                // Forces the in-progress display while an operation runs.
                requestFollowState(5);
                break;
            case 62:
                // Redraws from the current machine status.
                requestFollowState(getPubStatus());
                break;
            default:
                break;
        }
    }

    public final void reloadRelation() {
        // Non-initial refresh, so it reads the state machine and announces any change.
        refreshRelationData(false);
    }

    /**
     * Static accessors that CancelFollowAction uses to set state, read the id and reach the
     * dialog.
     */
    public static void setFollowState(FollowBtnView followBtnView, int followState) {
        followBtnView.requestFollowState(followState);
    }

    public static String getPubId(FollowBtnView followBtnView) {
        return followBtnView.pubId;
    }

    public static SimpleDialog getDialog(FollowBtnView followBtnView) {
        return followBtnView.dialog;
    }
}
