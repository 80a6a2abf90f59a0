package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

/**
 * A records file prepared for Dropbox upload: the encryption key used and the resulting text.
 */
public class UploadFileInfo {
    private byte[] key;

    private String result;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
