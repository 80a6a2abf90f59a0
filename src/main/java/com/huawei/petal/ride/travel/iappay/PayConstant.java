/*
 * Groups payment constants for secret-free signing, payment and error codes.
 */
package com.huawei.petal.ride.travel.iappay;

public interface PayConstant {
    // 免密签约
    interface SecretFree {
    }

    // 支付
    interface Pay {
    }

    // 支付错误码
    interface ErrorCode {
    }
}
