// Stand-in: UCS KMS SDK request for an HMAC of data with an alias's key or a key given in the request.
package com.huawei.wisesecurity.ucs.kms.request;

public class HmacRequest extends AliasRequest {
    private byte[] key;
    private byte[] data;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
