/*
 * Package-private class holding no fields or behaviour, with only a public no-argument
 * constructor.
 */
package com.huawei.live.core.http.model.distribute;

class PartnerParamValue {
    public PartnerParamValue() {
    }
}
