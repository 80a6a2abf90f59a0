package com.huawei.hms.searchopenness.seadhub.card;

/**
 * What the media hears of a SEAD card: the result of its request (0 success, -1 failure), of its
 * rendering (0 success, a card view code or -1 otherwise), and its closing.
 */
public interface CardCallback {
    void onRequestResult(String instanceId, int result);

    void onRendered(int result);

    void onClose(String reason);
}
