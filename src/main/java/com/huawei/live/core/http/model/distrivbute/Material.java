/*
 * Holds one recommended material item parsed from JSON by fastjson, with each annotated field
 * bound to its named key, plus client-side flags set later. Lombok generates getters, setters,
 * equals and hashCode, so equality covers every field, including those flags. isValid checks that
 * the required fields are present, and the two srvId methods compare against fixed channel
 * identifiers.
 */
package com.huawei.live.core.http.model.distrivbute;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields and accessors
 * fastjson reaches by reflection.
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Material {
    @JSONField(name = "itemId")
    private String itemId; // 商品ID

    @JSONField(name = "nitemId")
    private long nitemId; // 每个推荐素材的唯一标识

    @JSONField(name = "title")
    private String title; // 标题

    @JSONField(name = "subTitle")
    private String subTitle; // 副标题

    @JSONField(name = "disPrice")
    private String disPrice; // 折扣价

    @JSONField(name = "price")
    private String price; // 原价

    @JSONField(name = "saving")
    private String saving; // 节省金额

    @JSONField(name = "currency")
    private String currency; // 货币

    @JSONField(name = "sales")
    private String sales; // 商品销量

    @JSONField(name = "reviewScore")
    private String reviewScore; // 商品评分

    @JSONField(name = "srvId")
    private String srvId; // 渠道 ID

    @JSONField(name = "srvName")
    private String srvName; // 渠道名称

    @JSONField(name = "partnerId")
    private String partnerId; // 商家ID

    @JSONField(name = "partnerName")
    private String partnerName; // 商家品牌名称

    @JSONField(name = "partnerLogoUrl")
    private String partnerLogoUrl; // 商家图标

    @JSONField(name = "partnerHomeUrl")
    private String partnerHomeUrl; // 商家主页

    @JSONField(name = "promoterName")
    private String promoterName; // 运营上传的Promoter名称

    @JSONField(name = "cityId")
    private String cityId; // 城市编码

    @JSONField(name = "cityDesc")
    private String cityDesc; // 城市描述

    @JSONField(name = "countryCode")
    private String countryCode; // 国家代码

    @JSONField(name = "countryDesc")
    private String countryDesc; // 国家描述

    @JSONField(name = "pubId")
    private String pubId; // 发布者ID

    @JSONField(name = "pubName")
    private String pubName; // 发布者的名字

    @JSONField(name = "pubFollows")
    private String pubFollows; // 发布者的followers量或者fans量

    @JSONField(name = "pubLogoUrl")
    private String pubLogoUrl; // 发布者的logo

    /**
     * Lombok's generated equals compares this array by content, not by reference.
     */
    @JSONField(name = "mainPhotoUrls")
    private String[] mainPhotoUrls; // 主图URL列表

    @JSONField(name = "photoUrl")
    private String photoUrl; // 素材图片

    @JSONField(name = "subPhotoUrls")
    private String[] subPhotoUrls; // 备选图片URL列表

    @JSONField(name = "creativeType")
    private String creativeType; // 创意类型

    @JSONField(name = "coupons")
    private List<Coupon> coupons; // 优惠券信息

    @JSONField(name = "ext")
    private Map<String, Object> ext; // 扩展信息

    @JSONField(name = "tags")
    private List<String> tags; // 商品标签

    @JSONField(name = "action")
    private Action action; // 推荐跳转动作

    @JSONField(name = "monitors")
    private List<Monitor> monitors; // 需要监控链接

    /**
     * This field and those below have no JSONField name; they hold client state yet still take
     * part in equals and hashCode.
     */
    private int jumpType; // 根据Action的类型解析的跳转类型

    private int pubState; // 当前发布者的关注状态，后台数据没有下发，客户端使用的变量

    /**
     * For boolean fields starting with is, Lombok generates isFooter() and setFooter(), dropping
     * the prefix from the setter name.
     */
    private boolean isFooter = false; // 是否是底部的View

    private boolean isFollowRecommend = false; // 是否是关注推荐

    private boolean isFirstIndex = false; // 是否是第一个推荐的View

    private boolean isLastIndex = false; // 是否是最后一个推荐的View

    /**
     * 判断Material是否合法
     *
     * @return boolean 合法状态
     */
    public boolean isValid() {
        // True only when every check passes: any helper call returning true makes the item
        // invalid, and action must be non-null. subTitle, price and the other fields are not
        // checked.
        return !StringUtils.ॱ(itemId)
                && !StringUtils.ॱ(title)
                && !StringUtils.ॱ(srvId)
                && !StringUtils.ॱ(srvName)
                && !ArrayUtils.ˋ(mainPhotoUrls)
                && !StringUtils.ॱ(photoUrl)
                && !StringUtils.ॱ(creativeType)
                && action != null;
    }

    public boolean isServicePubId() {
        // TextUtils.equals is null-safe, so a null srvId returns false instead of throwing.
        return TextUtils.equals(srvId, "kRKLwqI4xf54YzbVWHU");
    }

    /**
     * Same comparison as isServicePubId against another fixed value, so at most one of the two is
     * true.
     */
    public boolean isDirectServiceId() {
        return TextUtils.equals(srvId, "6Uf5oMHEe22DMfDyRyL");
    }
}
