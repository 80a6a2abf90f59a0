package com.huawei.lives.hbm.message;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * Keeps the stored count of unread HBM service messages ("un_read_msg_num") up to date and
 * announces a change with dispatcher event 32 (payload: the new count), on which the tab pages
 * redraw the message red dot.
 */
public class UnReadMessageMgrFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "UnReadMessageMgrFlow";

    private static final UnReadMessageMgrFlow INSTANCE = new UnReadMessageMgrFlow();

    public static UnReadMessageMgrFlow getInstance() {
        return INSTANCE;
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        // 8: privacy agreement result, 12: login done, 16/27: logout.
        dispatcher.registerHandler(this, 8, 12, 16, 27);
    }

    @Override
    public void handleEvent(int type, Object args) {
        Logger.info(TAG, "handleEvent: " + type);
        switch (type) {
            case 8:
                if (ClassCastUtils.cast(args, CheckPrivacyAgreement.Status.class)
                        == CheckPrivacyAgreement.Status.AGREE) {
                    refreshUnReadNum(false);
                }
                break;
            case 12:
                refreshUnReadNum(false);
                break;
            case 16:
            case 27:
                // Messages belong to the account that left: nothing is unread any more.
                saveUnReadNum(0, false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the HBM SDK for the unread count and stores it. Nothing is asked before privacy is agreed.
     *
     * @param forceNotify true: event 32 goes out even when the count did not change
     */
    public void refreshUnReadNum(boolean forceNotify) {
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info(TAG, "refreshUnReadNum: privacy not agreed.");
            return;
        }
        HbmSdkUtils.getUnReadMessageCount()
                .thenAccept(result -> saveUnReadNum(result == null ? null : result.getResult(), forceNotify));
    }

    private void saveUnReadNum(Integer count, boolean forceNotify) {
        int num = count == null ? 0 : count;
        int old = LivesSpManager.getInstance().getUnReadMsgNum();
        LivesSpManager.getInstance().setUnReadMsgNum(num);
        Logger.info(TAG, "unread message num: " + old + " -> " + num);
        if (forceNotify || old != num) {
            Dispatcher.getInstance().dispatchEvent(32, num);
        }
    }
}
