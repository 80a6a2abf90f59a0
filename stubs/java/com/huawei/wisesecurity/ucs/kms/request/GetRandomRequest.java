// Stand-in: UCS KMS SDK request for random bytes.
package com.huawei.wisesecurity.ucs.kms.request;

public class GetRandomRequest extends BaseRequest {
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
