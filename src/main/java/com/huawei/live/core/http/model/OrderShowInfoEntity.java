package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

/**
 * 订单的展示信息
 */
@Keep
public class OrderShowInfoEntity {
}
