/*
 * Display model for a product card, filled either by fastjson through the @JSONField keys or from
 * a Material by material2ProductDetailData. That converter formats prices with a currency symbol,
 * trims the title, takes the first main photo and builds a review-score text. The fluent setters
 * return this so the converter can chain them into one expression. @Keep keeps the class and its
 * members through code shrinking, so the JSON mapping still finds them.
 */
package com.huawei.lives.ui.model;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.live.core.http.model.distribute.Coupon;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

@Keep
public class ProductDetailsData {
    private static final String TAG = "ProductDetailsData";

    @JSONField(name = "action")
    private Action action;

    @JSONField(name = "cityDesc")
    private String cityDesc;

    @JSONField(name = "coupons")
    private List<Coupon> coupons;

    @JSONField(name = "creativeType")
    private String creativeType;

    @JSONField(name = "currencySymbol")
    private String currencySymbol;

    /**
     * 如果没有图片则该字段使用默认值
     */
    @JSONField(name = "defaultPhotoUrl")
    private String defaultPhotoUrl = "";

    @JSONField(name = "disPrice")
    private String disPrice;

    @JSONField(name = "itemId")
    private String itemId;

    @JSONField(name = "mainPhotoUrl")
    private String mainPhotoUrl;

    @JSONField(name = "monitors")
    private List<Monitor> monitors;

    @JSONField(name = "nitemId")
    private long nitemId;

    @JSONField(name = "partnerId")
    private String partnerId;

    @JSONField(name = "price")
    private String price;

    @JSONField(name = "promoterLogoUrl")
    private String promoterLogoUrl;

    @JSONField(name = "promoterName")
    private String promoterName;

    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "pubLogoImgUrl")
    private String pubLogoImgUrl;

    @JSONField(name = "pubName")
    private String pubName;

    @JSONField(name = "sales")
    private String sales;

    @JSONField(name = "srvId")
    private String srvId;

    @JSONField(name = "srvName")
    private String srvName;

    @JSONField(name = "tags")
    private List<String> tags;

    @JSONField(name = "title")
    private String title;

    /**
     * Returns null for a null material. All price text is blank when CurrencyUtils yields no
     * symbol. With symbol ¥, price 99 and disPrice 79, disPrice becomes ¥79 and price becomes ¥99.
     * With only price 99, disPrice becomes ¥99 and price becomes "". With both at 99, disPrice is
     * ¥99 and price is "".
     */
    public static ProductDetailsData material2ProductDetailData(Material material) {
        if (material == null) {
            return null;
        }
        Logger.debugObject(TAG, "material: " + JSONUtils.toJsonString(material));

        String currency = CurrencyUtils.getCurrencySymbol(material.getCurrency());
        // At this point price holds the bare amount; getPrice adds the symbol later.
        String price = StringUtils.isEmpty(currency) || StringUtils.isEmpty(material.getPrice())
                ? "" : material.getPrice();
        String currencySymbol = StringUtils.isEmpty(currency) ? "" : currency;
        String disPrice = StringUtils.isEmpty(currency) || StringUtils.isEmpty(material.getDisPrice())
                ? "" : currencySymbol
                + material.getDisPrice();
        // When only the original price exists, it is promoted to the main displayed price, with
        // its symbol.
        if (StringUtils.isEmpty(disPrice) && !StringUtils.isEmpty(price)) {
            Logger.info(TAG, "disPrice is empty and price is null");
            disPrice = currencySymbol + price;
        }

        // The raw Material disPrice is passed rather than the formatted one, so the equality test
        // in getPrice compares bare amounts. The currency argument here is already the symbol.
        price = getPrice(material.getDisPrice(), price, currency, material.getSrvId());
        String title = material.getTitle();
        if (!StringUtils.isEmpty(title)) {
            title = title.trim();
        }

        // Both mainPhotoUrl and defaultPhotoUrl get the first photo, or "" when none exists. The
        // second setCurrencySymbol call lower in the chain overrides the first, so the stored
        // symbol is the raw CurrencyUtils result rather than the "" fallback.
        return new ProductDetailsData()
                .setAction(material.getAction())
                .setPubLogoImgUrl(material.getPubLogoUrl())
                .setPubName(material.getPubName())
                .setPromoterName(material.getPromoterName())
                .setMainPhotoUrl(ArrayUtils.isEmptyArray(material.getMainPhotoUrls()) ? ""
                        : material.getMainPhotoUrls()[0])
                .setTitle(title)
                .setCurrencySymbol(currencySymbol)
                .setDisPrice(disPrice)
                .setPrice(price)
                .setTags(material.getTags())
                .setSales(getSales(material.getReviewScore(), material.getSales(),
                        material.getSrvId()))
                .setCoupons(material.getCoupons())
                .setItemId(material.getItemId())
                .setNitemId(material.getNitemId())
                .setSrvId(material.getSrvId())
                .setPubId(material.getPubId())
                .setMonitors(material.getMonitors())
                .setCurrencySymbol(CurrencyUtils.getCurrencySymbol(material.getCurrency()))
                .setSrvName(material.getSrvName())
                .setCityDesc(material.getCityDesc())
                .setCreativeType(material.getCreativeType())
                .setPartnerId(material.getPartnerId())
                .setPromoterLogoUrl(material.getPromoterLogoUrl())
                .setDefaultPhotoUrl(ArrayUtils.isEmptyArray(material.getMainPhotoUrls()) ? ""
                        : material.getMainPhotoUrls()[0]);
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    /**
     * Returns "" when disPrice is empty, whatever price holds, when price is empty, or when both
     * amounts are equal. Only two different non-empty amounts give currencySymbol plus price,
     * which is shown as the original price next to the discount.
     */
    private static String getPrice(String disPrice, String price, String currencySymbol,
                                   String srvId) {
        String priceStr = "";
        if (StringUtils.isEmpty(disPrice) && !StringUtils.isEmpty(price)) {
            Logger.info(TAG, "disPrice is empty and price is null");
        } else if (!StringUtils.isEmpty(disPrice) && !StringUtils.isEmpty(price)
                && !StringUtils.equalsSafe(disPrice, price)) {
            // disPrice and price is not equal
            priceStr = currencySymbol + price;
        }
        return priceStr;
    }

    /**
     * Gives "" unless PublicServiceUtil treats srvId as a product service card. Otherwise it gives
     * the trimmed review score formatted into the staggered_product_review_scores string, or ""
     * when there is no score.
     */
    private static String getSales(String reviewScore, String sales, String srvId) {
        if (!PublicServiceUtil.isProductServiceCard(srvId)) {
            return "";
        }
        String reviewScoreText = "";
        if (!StringUtils.isEmpty(reviewScore)) {
            reviewScoreText = ResUtils.getFormattedString(R.string.staggered_product_review_scores, reviewScore.trim());
        }
        return reviewScoreText;
    }

    /**
     * Is over emui 9 (API level 28 or higher)?
     *
     * @return true: API level 28 or higher
     */
    public static boolean isOverEmui9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public Action getAction() {
        return action;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDefaultPhotoUrl() {
        return defaultPhotoUrl;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public List<Monitor> getMonitors() {
        return monitors;
    }

    public long getNitemId() {
        return nitemId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPromoterLogoUrl() {
        return promoterLogoUrl;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getPubId() {
        return pubId;
    }

    public String getPubLogoImgUrl() {
        return pubLogoImgUrl;
    }

    public String getPubName() {
        return pubName;
    }

    public String getSrvId() {
        return srvId;
    }

    public String getSrvName() {
        return srvName;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public ProductDetailsData setAction(Action action) {
        this.action = action;
        return this;
    }

    public ProductDetailsData setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
        return this;
    }

    public ProductDetailsData setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        return this;
    }

    public ProductDetailsData setCreativeType(String creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public ProductDetailsData setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
        return this;
    }

    public ProductDetailsData setDefaultPhotoUrl(String defaultPhotoUrl) {
        this.defaultPhotoUrl = defaultPhotoUrl;
        return this;
    }

    public ProductDetailsData setDisPrice(String disPrice) {
        this.disPrice = disPrice;
        return this;
    }

    public ProductDetailsData setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public ProductDetailsData setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
        return this;
    }

    public ProductDetailsData setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
        return this;
    }

    public ProductDetailsData setNitemId(long nitemId) {
        this.nitemId = nitemId;
        return this;
    }

    public ProductDetailsData setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public ProductDetailsData setPrice(String price) {
        this.price = price;
        return this;
    }

    public ProductDetailsData setPromoterLogoUrl(String promoterLogoUrl) {
        this.promoterLogoUrl = promoterLogoUrl;
        return this;
    }

    public ProductDetailsData setPromoterName(String promoterName) {
        this.promoterName = promoterName;
        return this;
    }

    public ProductDetailsData setPubId(String pubId) {
        this.pubId = pubId;
        return this;
    }

    public ProductDetailsData setPubLogoImgUrl(String pubLogoImgUrl) {
        this.pubLogoImgUrl = pubLogoImgUrl;
        return this;
    }

    public ProductDetailsData setPubName(String pubName) {
        this.pubName = pubName;
        return this;
    }

    public ProductDetailsData setSales(String sales) {
        this.sales = sales;
        return this;
    }

    public ProductDetailsData setSrvId(String srvId) {
        this.srvId = srvId;
        return this;
    }

    public ProductDetailsData setSrvName(String srvName) {
        this.srvName = srvName;
        return this;
    }

    public ProductDetailsData setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public ProductDetailsData setTitle(String title) {
        this.title = title;
        return this;
    }
}
