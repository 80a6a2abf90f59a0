/*
 * Filters media-button intents inside a MediaSessionCompat callback and forwards media key events
 * to an IMediaButtonHandler. The callback ignores events while the test package checked in
 * isMmiTestOnTop is in the foreground, and it does nothing unless the public mediaSession field is
 * set. It remaps ENTER to another code but keeps the original, so isMediaKey still accepts it.
 * getTopTask supplies the foreground task for that check, and both public fields are read at event
 * time rather than at construction.
 */
package com.huawei.hvi.ability.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.component.mediakey.IMediaButtonHandler;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

/**
 *<Description> MediaSession控制器 <br>
 */
public final class MediaSessionController {
    private static final String TAG = "MediaSessionController";

    /**
     * While this is null, the callback returns true without forwarding anything.
     */
    public MediaSessionCompat mediaSession;
    public IMediaButtonHandler mediaButtonHandler;

    static {
        new MediaSessionController();
    }

    public MediaSessionController() {
        new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                Logger.logInfo(TAG, "MediaSessionCompat.Callback onMediaButtonEvent");
                // 测试界面在前台时会自行处理按键，此处不响应
                if (isMmiTestOnTop()) {
                    // Returning false leaves the event unhandled by this callback.
                    return false;
                }
                SafeIntent intent = new SafeIntent(mediaButtonEvent);
                KeyEvent keyEvent;
                if (null != mediaSession && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                    // If this cast yields null, the event is reported as unhandled.
                    keyEvent = CastUtils.cast(intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT), KeyEvent.class);
                    Logger.logDebug(TAG, "onMediaButtonEvent action = " + intent.getAction());
                    if (null == keyEvent) {
                        return false;
                    }
                    int keyCode = keyEvent.getKeyCode();
                    int originKeyCode = 0;
                    // 适配遥控器select为enter时，该api返回的KeyCode为66
                    if (KeyEvent.KEYCODE_ENTER == keyCode) {
                        originKeyCode = keyCode;
                        // For example, enter gives keyCode 66, which becomes 137 here, while
                        // originKeyCode keeps 66 so that isMediaKey matches on the original code.
                        keyCode = 137;
                    }
                    Logger.logVerbose(TAG, "MediaSessionCompat.Callback the event.getDownTime() = " + keyEvent.getDownTime()
                            + " keycode = " + keyCode + " event.getEventTime() = " + keyEvent.getEventTime());
                    // The handler receives the untouched keyEvent, not the remapped code, and gets
                    // both down and up events.
                    if (isMediaKey(keyCode, originKeyCode) && null != mediaButtonHandler) {
                        mediaButtonHandler.onMediaButton(keyEvent);
                    }
                }
                // true is returned for intents with any other action and for keys that were not
                // forwarded, so those are also treated as consumed.
                return true;
            }
        };
    }

    /**
     * 获得顶层activity信息
     *
     * @return ActivityManager.RunningTaskInfo
     */
    public final RunningTaskInfo getTopTask() {
        ActivityManager activityManager = SystemUtils.getAppSystemService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (null == activityManager) {
            return null;
        }
        // Requests at most one task, the most recent, and returns null when the list is empty.
        List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!ArrayUtils.isCollectionEmpty(runningTaskInfos)) {
            return runningTaskInfos.get(0);
        }
        return null;
    }

    /**
     * 测试界面是否在前台
     *
     * @return 测试界面是否在前台
     */
    public final boolean isMmiTestOnTop() {
        RunningTaskInfo temp = getTopTask();
        // topActivity can be null, which is why it is checked before its package name is read.
        if (null != temp && null != temp.topActivity && "com.huawei.mmitest2".equals(temp.topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 是否是媒体事件
     *
     * @param code keyCode
     * @param originCode 原按键
     * @return 是否是媒体事件
     */
    public final boolean isMediaKey(int code, int originCode) {
        // ENTER matches only through originCode, because by now code holds the remapped value.
        return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == code
                || KeyEvent.KEYCODE_HEADSETHOOK == code
                || KeyEvent.KEYCODE_ENTER == originCode
                || KeyEvent.KEYCODE_MEDIA_PAUSE == code
                || KeyEvent.KEYCODE_MEDIA_PLAY == code;
    }

}
