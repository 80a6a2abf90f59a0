/*
 * A single item of an order read from JSON: its image URL and its title. Lombok generates the
 * accessors.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单中的一件商品
 */
@Keep
@Getter
@Setter
public class OrderListTabResItemBean {
    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "title")
    private String title;
}
