/*
 * Holds one recommended item (product, service or promoter content) as mapped from JSON through
 * fastjson's JSONField names, with Lombok generating accessors, equals and hashCode over every
 * field. The fields without a JSONField annotation, from jumpType down to tabType, are still part
 * of equality. So two items with identical JSON data differ if their first/last-index, viewed or
 * tab flags differ. isValid decides whether the parsed data has the minimum needed to show the
 * item, and two helpers classify it by comparing srvId with fixed service ids.
 */
package com.huawei.live.core.http.model.distribute;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 推荐数据
 */
@Keep
@lombok.Getter
@lombok.Setter
@lombok.EqualsAndHashCode
public class Material {

    /**
     * 广告id,代表这条广告
     */
    @JSONField(name = "ppsAdid")
    private String ppsAdid;

    /**
     * 广告位和加载次数
     */
    @JSONField(name = "ppsPositionAndRefreshNum")
    private String ppsPositionAndRefreshNum;

    /**
     * 商品id和位置
     */
    @JSONField(name = "itemIdAndPosition")
    private String itemIdAndPosition;

    /**
     * 广告位id
     */
    @JSONField(name = "positionId")
    private String positionId;

    @JSONField(name = "componentInfoId")
    private String componentInfoId;

    /**
     * 推荐数据的唯一id
     */
    @JSONField(name = "itemId")
    private String itemId;

    /**
     * 商品内部id
     */
    @JSONField(name = "nitemId")
    private long nitemId;

    /**
     * 商品标题
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 子标题
     */
    @JSONField(name = "subTitle")
    private String subTitle;

    /**
     * 兑换价
     */
    @JSONField(name = "disPrice")
    private String disPrice;

    /**
     * Text that accompanies disPrice. It stays null when the JSON omits the key.
     */
    @JSONField(name = "disPriceDesc")
    private String disPriceDesc;

    /**
     * 现价
     */
    @JSONField(name = "price")
    private String price;

    /**
     * 节省
     */
    @JSONField(name = "saving")
    private String saving;

    /**
     * 货币类型
     */
    @JSONField(name = "currency")
    private String currency;

    /*
     * 已售数量
     */
    @JSONField(name = "sales")
    private String sales;

    /**
     * 评分
     */
    @JSONField(name = "reviewScore")
    private String reviewScore;

    /**
     * 服务id
     */
    @JSONField(name = "srvId")
    private String srvId;

    /**
     * 服务名称
     */
    @JSONField(name = "srvName")
    private String srvName;

    /**
     * 商户id
     */
    @JSONField(name = "partnerId")
    private String partnerId;

    /**
     * 商户名称
     */
    @JSONField(name = "partnerName")
    private String partnerName;

    /**
     * 商户logo
     */
    @JSONField(name = "partnerLogoUrl")
    private String partnerLogoUrl;

    /**
     * 商户主页
     */
    @JSONField(name = "partnerHomeUrl")
    private String partnerHomeUrl;

    /**
     * 推广人姓名
     */
    @JSONField(name = "promoterName")
    private String promoterName;

    @JSONField(name = "cityId")
    private String cityId;

    @JSONField(name = "cityDesc")
    private String cityDesc;

    @JSONField(name = "countryCode")
    private String countryCode;

    @JSONField(name = "countryDesc")
    private String countryDesc;

    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "pubName")
    private String pubName;

    @JSONField(name = "pubFollows")
    private String pubFollows;

    @JSONField(name = "pubLogoUrl")
    private String pubLogoUrl;

    @JSONField(name = "promoterLogoUrl")
    private String promoterLogoUrl;

    /**
     * 主图
     */
    @JSONField(name = "mainPhotoUrls")
    private String[] mainPhotoUrls;

    /**
     * 封面图
     */
    @JSONField(name = "photoUrl")
    private String photoUrl;

    /**
     * 下半部分图片
     */
    @JSONField(name = "subPhotoUrls")
    private String[] subPhotoUrls;

    /**
     * 创意类型
     */
    @JSONField(name = "creativeType")
    private String creativeType;

    /**
     * Nested coupon objects. This is null, not an empty list, when the JSON has no coupons key.
     * isValid does not check it, so callers must handle null.
     */
    @JSONField(name = "coupons")
    private List<Coupon> coupons;

    /**
     * Free-form extension values keyed by name. The value types depend on the JSON, so readers
     * must check or cast each entry themselves.
     */
    @JSONField(name = "ext")
    private Map<String, Object> ext;

    @JSONField(name = "tags")
    private List<String> tags;

    @JSONField(name = "titlePrefixTags")
    private List<String> titlePrefixTags;

    /**
     * 跳转动作
     */
    @JSONField(name = "action")
    private Action action;

    /**
     * 监控链接
     */
    @JSONField(name = "monitors")
    private List<Monitor> monitors;

    /**
     * 擦亮时间
     */
    @JSONField(name = "polishedTime")
    private String polishedTime;

    /**
     * As a primitive, it defaults to false when the key is absent. A missing value therefore
     * cannot be told apart from an explicit false.
     */
    @JSONField(name = "noFeedContent")
    private boolean noFeedContent;

    @JSONField(name = "isFeedData")
    private boolean isFeedData;

    @JSONField(name = "marketings")
    private List<Marketing> marketings;

    @JSONField(name = "distanceDesc")
    private String distanceDesc;

    @JSONField(name = "lowestPrice")
    private String lowestPrice;

    /**
     * Primitive double, so it reads 0.0 when the JSON omits it. Zero cannot distinguish "no
     * rebate" from "not sent".
     */
    @JSONField(name = "estimatedRebateAmount")
    private double estimatedRebateAmount;

    /**
     * 视频跳转方式
     */
    private int jumpType;

    /**
     * 推广者状态
     */
    private int pubState;

    /**
     * 是否是关注推荐流
     */
    private boolean isFollowRecommend = false;

    /**
     * 是否是用户埋点的首条数据
     */
    private boolean isFirstIndex = false;

    /**
     * 是否是用户埋点的最后一条数据
     */
    private boolean isLastIndex = false;

    /**
     * 用户是否看过
     */
    private boolean checkStatus;

    /**
     * This has no JSONField mapping. Because Lombok's equals includes it, setting it changes
     * equality and the hash code. Change it before the item goes into a hash-based collection, not
     * after.
     */
    private String uniqueId;

    private String tabType;

    /**
     * Requires itemId, title, srvId, srvName and creativeType to be non-empty and action to be
     * present. Price, image and monitor fields are not checked, so a valid item may still lack
     * them.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.itemId)
                && !StringUtils.isEmpty(this.title)
                && !StringUtils.isEmpty(this.srvId)
                && !StringUtils.isEmpty(this.srvName)
                && !StringUtils.isEmpty(this.creativeType)
                && this.action != null;
    }

    /**
     * Lombok's equals calls canEqual on the other object. Because this returns true for any
     * Material, a subclass instance can compare equal to a plain Material with the same fields.
     */
    public boolean canEqual(Object o) {
        return o instanceof Material;
    }

    /**
     * TextUtils.equals returns false when srvId is null, so an item without a service id is never
     * classed as this type.
     */
    public boolean isDirectServiceId() {
        return TextUtils.equals(srvId, "6Uf5oMHEe22DMfDyRyL");
    }

    /**
     * This works the same way as isDirectServiceId, but against a different fixed id. An item
     * matches at most one of the two checks, since srvId cannot equal both constants.
     */
    public boolean isServicePubId() {
        return TextUtils.equals(srvId, "kRKLwqI4xf54YzbVWHU");
    }
}
