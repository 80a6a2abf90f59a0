/*
 * An empty model class in the rebate package, with no fields or behaviour yet.
 */
package com.huawei.live.core.http.model.rebate;

public class CouponBasicModel {
}
