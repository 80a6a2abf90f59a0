package com.huawei.hms.searchopenness.seadhub.module;

/**
 * Told when the activity a card lives in is destroyed.
 */
public interface CardLifeCallback {
    void onDestroy();
}
