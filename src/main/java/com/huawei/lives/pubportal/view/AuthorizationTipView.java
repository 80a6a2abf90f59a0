/*
 * A LinearLayout showing an authorization tip whose text depends on whether the account follows
 * the public page held in pubId. While attached to a window it listens on the shared Dispatcher
 * for events 55 and 35. Either event schedules a re-read of the follow state from FollowedPub 500
 * ms later on the main thread, then resets the text through refreshTipContent. Event 16 hides the
 * view via postHide. Nothing in this class assigns pubId or tipView, so both hold whatever the
 * owner last set.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.lives.R;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.utils.AuthorizationUtil;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class AuthorizationTipView extends LinearLayout implements Dispatcher.Handler {
    public AuthorizationUtil authorizationUtil = new AuthorizationUtil();
    public String pubId;
    public boolean followed;
    public EmuiTextView tipView;

    public AuthorizationTipView(Context context) {
        this(context, null);
    }

    public AuthorizationTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthorizationTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Can be called from any thread, because hide is posted to the UI thread where visibility
     * changes take place.
     */
    public final void postHide() {
        ThreadUtils.runOnThread(this::hide, ThreadUtils.ThreadType.UiThread);
        Logger.info("AuthorizationTipView", "notifyClose");
    }

    private void hide() {
        setVisibility(GONE);
    }

    public final void refreshTipContent() {
        Logger.info("AuthorizationTipView", "refreshTipContent");
        // followed starts false, so until an event has refreshed it this shows the un-follow text.
        if (followed) {
            ViewUtils.setText(tipView, ResUtils.getString(R.string.ka_auth_tip_followed));
        } else {
            ViewUtils.setText(tipView, ResUtils.getString(R.string.ka_auth_tip_un_follow));
        }
    }

    @Override
    public void handleEvent(int id, Object params) {
        Logger.info("AuthorizationTipView", "event: " + id + "   " + pubId);
        switch (id) {
            case 55:
            case 35:
                // 延迟刷新关注状态
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        followed = FollowedPub.getInstance().isFollowed(pubId);
                        Logger.info("AuthorizationTipView", "follow state: " + followed);
                        refreshTipContent();
                    }
                }, 500L);
                break;
            case 16:
                postHide();
                break;
            default:
                // nothing to do
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so the view gets these events only while it is
        // in a window.
        Dispatcher.getInstance().registerHandler(this, 55);
        Dispatcher.getInstance().registerHandler(this, 35);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the same two ids so the shared Dispatcher drops this view; a refresh already
        // posted with its delay still runs.
        Dispatcher.getInstance().unregisterHandler(this, 55);
        Dispatcher.getInstance().unregisterHandler(this, 35);
    }

}
