package com.huawei.maps.businessbase.model.trustlistrouteinchina;

/**
 * Whether an account may use routing in China, by encrypted user id, and when that was last asked.
 */
public class TrustlistRouteInChinaData {

    private String encryptedUid;

    private long lastRequestTime;

    private String canTrustAccount;

    public String getEncryptedUid() {
        return encryptedUid;
    }

    public void setEncryptedUid(String encryptedUid) {
        this.encryptedUid = encryptedUid;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public String getCanTrustAccount() {
        return canTrustAccount;
    }

    public void setCanTrustAccount(String canTrustAccount) {
        this.canTrustAccount = canTrustAccount;
    }
}
