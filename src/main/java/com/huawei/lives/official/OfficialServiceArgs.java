/*
 * Immutable pair of flags carried with the main-page follow event; OfficialServiceFlow passes the
 * follow-tag flag on to OfficialServiceManager and only logs the new-user flag.
 */
package com.huawei.lives.official;

import androidx.annotation.Keep;

/**
 * OfficialServiceArgs 服务号关注args
 */
@Keep
public class OfficialServiceArgs {
    /**
     * 是否新用户
     */
    private boolean isNewUser;
    /**
     * 是否需要校验关注标记
     */
    private boolean needCheckFollowTag;

    public OfficialServiceArgs(boolean isNewUser, boolean needCheckFollowTag) {
        this.isNewUser = isNewUser;
        this.needCheckFollowTag = needCheckFollowTag;
    }

    public boolean isNeedCheckFollowTag() {
        return needCheckFollowTag;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
