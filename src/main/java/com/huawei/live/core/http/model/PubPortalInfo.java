/*
 * Carries an event message id, pub id and name, a GetPubRsp and a showNetLose flag in public
 * fields that have getters but no setters, so callers write the fields directly. equals, hashCode
 * and toString cover all five fields.
 */
package com.huawei.live.core.http.model;

import com.huawei.live.core.http.message.GetPubRsp;

public class PubPortalInfo {
    public long eventMsgId;

    public String pubId;

    public String pubName;

    public GetPubRsp getPubRsp;

    /**
     * Defaults to false. It counts in equals and hashCode like the other fields, so changing it on
     * an instance held in a HashSet or used as a map key changes that instance's hash.
     */
    public boolean showNetLose = false;

    public boolean canEqual(Object other) {
        return other instanceof PubPortalInfo;
    }

    public long getEventMsgId() {
        return eventMsgId;
    }

    public GetPubRsp getPubRsp() {
        return getPubRsp;
    }

    public String getPubId() {
        return pubId;
    }

    public String getPubName() {
        return pubName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PubPortalInfo)) {
            return false;
        }
        PubPortalInfo other = (PubPortalInfo) obj;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // to require its own type keeps equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getEventMsgId() != other.getEventMsgId()) {
            return false;
        }
        String this$pubId = getPubId();
        String other$pubId = other.getPubId();
        if ((this$pubId == null) ? (other$pubId != null) : !this$pubId.equals(other$pubId)) {
            return false;
        }
        String this$pubName = getPubName();
        String other$pubName = other.getPubName();
        if ((this$pubName == null) ? (other$pubName != null) : !this$pubName.equals(other$pubName)) {
            return false;
        }
        GetPubRsp this$getPubRsp = getPubRsp();
        GetPubRsp other$getPubRsp = other.getPubRsp();
        // The response is compared through GetPubRsp.equals, and two nulls count as equal.
        return !((this$getPubRsp == null) ? (other$getPubRsp != null) : !this$getPubRsp.equals(other$getPubRsp)) &&
            (isShowNetLose() == other.isShowNetLose());
    }

    public boolean isShowNetLose() {
        return showNetLose;
    }

    @Override
    public int hashCode() {
        long l1 = getEventMsgId();
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. With id 0, every
        // reference null and showNetLose false, the result runs 59, 3524, 207959, 12269624 and
        // ends at 12269624*59+97 = 723907913.
        int result = 59 + (int) (l1 ^ l1 >>> 32L);
        String $pubId = getPubId();
        result = result * 59 + (($pubId == null) ? 43 : $pubId.hashCode());
        String $pubName = getPubName();
        result = result * 59 + (($pubName == null) ? 43 : $pubName.hashCode());
        GetPubRsp $getPubRsp = getPubRsp();
        result = result * 59 + (($getPubRsp == null) ? 43 : $getPubRsp.hashCode());
        result = result * 59 + (isShowNetLose() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "PubPortalInfo(eventMsgId=" + getEventMsgId() + ", pubId=" + getPubId() + ", pubName=" + getPubName() +
            ", getPubRsp=" + getPubRsp() + ", showNetLose=" + isShowNetLose() + ")";
    }

}
