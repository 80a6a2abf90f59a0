package com.huawei.lives.kasrv;

import com.huawei.lives.publicservice.machine.FollowInterceptor;
import com.huawei.skytone.framework.log.Logger;

/**
 * The follow interceptor a public-service state machine uses when its caller gives none: it
 * remembers which service (and secondary service) the follow is for and when its request was
 * sent, and logs the outcome with the time the follow took.
 */
public class ReconfirmDlgInterceptor implements FollowInterceptor {
    private static final String TAG = "ReconfirmDlgInterceptor";

    private final String pubId;

    private final String secondaryId;

    private volatile long requestTime;

    public ReconfirmDlgInterceptor(String pubId, String secondaryId) {
        this.pubId = pubId;
        this.secondaryId = secondaryId;
    }

    public String getPubId() {
        return pubId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Stamped by the state machine just before the follow request starts.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public void onFollowResult(boolean pass) {
        long cost = requestTime > 0 ? System.currentTimeMillis() - requestTime : -1;
        Logger.info(TAG, "follow result: " + pass + ", cost(ms): " + cost);
    }
}
