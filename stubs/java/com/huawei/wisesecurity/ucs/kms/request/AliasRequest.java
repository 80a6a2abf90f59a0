// Stand-in: UCS KMS SDK request of an alias.
package com.huawei.wisesecurity.ucs.kms.request;

public class AliasRequest extends BaseRequest {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
