/*
 * Routes dispatcher events to the follow logic: once attached, it receives the welcome-page and
 * main-page follow events and hands each to the shared OfficialServiceManager, which does the work
 * on its own executor. Any other event type is ignored.
 */
package com.huawei.lives.official;

import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 服务号关注业务流
 */
public class OfficialServiceFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "OfficialServiceFlow";

    public static volatile OfficialServiceFlow instance = new OfficialServiceFlow();

    public static OfficialServiceFlow getInstance() {
        return instance;
    }

    @Override
    public void handleEvent(int type, Object args) {
        Logger.info(TAG, "handleEvent: " + type);
        switch (type) {
            // 欢迎页关注事件
            case 59:
                OfficialServiceManager.getInstance().dealWelcomeFollowPubMsg();
                break;
            // 主页关注事件
            case 60:
                // A main-page event without an OfficialServiceArgs payload is only logged and
                // starts no follow attempt.
                OfficialServiceArgs officialServiceArgs = ClassCastUtils.cast(args, OfficialServiceArgs.class);
                if (officialServiceArgs != null) {
                    boolean isNewUser = officialServiceArgs.isNewUser();
                    boolean isNeedCheckFollowTag = officialServiceArgs.isNeedCheckFollowTag();
                    Logger.debug(TAG, "isNewUser: " + isNewUser + " isNeedCheckFollowTag: "
                            + isNeedCheckFollowTag);
                    // Only the follow-tag flag affects behaviour; isNewUser is read for the log
                    // line alone.
                    OfficialServiceManager.getInstance().dealMainFollowPubMsg(isNeedCheckFollowTag);
                } else {
                    Logger.info(TAG, "args is null.");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        // Registers for exactly the two event types handled in the switch.
        dispatcher.registerHandler(this, 59, 60);
    }
}
