/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.huawei.live.core.http.model.distrivbute;

class PartnerParamValue {
}
