/*
 * Carries a key byte array and a result string; the key is copied on both set and get, and the
 * getters return an empty array or string in place of null.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

public class AppCloudEncryptResult {
    private byte[] key;

    private String result;

    public byte[] getKey() {
        if (key == null) {
            key = new byte[0];
        }
        return key.clone();
    }

    public void setKey(byte[] key) {
        this.key = key == null ? null : key.clone();
    }

    public String getResult() {
        return result != null ? result : "";
    }

    public void setResult(String result) {
        this.result = result;
    }
}
