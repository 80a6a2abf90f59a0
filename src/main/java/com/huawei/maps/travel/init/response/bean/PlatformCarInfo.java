/*
 * Describes one car offer from one platform for a trip estimate and serves it to a data-bound
 * list: nearly all fields are strings stored and returned unchanged, priceRule is kept as a raw
 * Gson JsonObject, and isChecked is an ObservableField that views can observe for selection. The
 * only computed value is getVoucherTotalPrice, which parses totalPrice and maxVoucher and returns
 * the price after the voucher; with maxVoucher left empty it simply returns totalPrice. Setters do
 * no validation and accept null.
 */
package com.huawei.maps.travel.init.response.bean;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.huawei.maps.travelbusiness.util.StringUtil;

public class PlatformCarInfo {
    /**
     * Gson fills baseAmount from either a "baseAmount" or a "startPrice" key, and writes it back
     * out under "baseAmount" only.
     */
    @SerializedName(value = "baseAmount", alternate = "startPrice")
    private String baseAmount;

    /**
     * Amounts, distances and durations are kept as the text received; apart from totalPrice and
     * maxVoucher, none of them is parsed or added up in this class, so changing one does not
     * affect getVoucherTotalPrice.
     */
    private String bridgeFee;
    private String canAdditional;
    private String carTypeId;
    private String carTypeName;
    private String channelDiscount;
    private String cityName;
    private String couponAmount;
    private String defaultChoose;
    private String distance;
    private String distancePrice;
    private String duration;
    private String durationPrice;
    private String dynamicDiscount;
    private String estimateId;

    private String farKilometerPrice;
    private String festivalFee;
    /**
     * The hw-prefixed ids and names and the plat-prefixed ones further down are separate fields;
     * nothing here maps one set to the other.
     */
    private String hwCarTypeId;
    private String hwCarTypeName;
    private String hwCityId;
    private String hwServiceId;
    private String hwServiceName;
    private String id;
    private String imageUrl;

    /**
     * Starts at false through the field initializer, which also runs when Gson builds the object
     * through the implicit no-arg constructor. No setter replaces this instance; setChecked only
     * changes its value, so bindings made to it stay valid.
     */
    private ObservableField<Boolean> isChecked = new ObservableField<>(false);

    /**
     * kilometrePrice, longKilometerPrice and longKilometerPriceV2 are three independent strings;
     * the V2 field neither replaces nor falls back to the others.
     */
    private String kilometrePrice;
    private String longKilometerPrice;
    private String longKilometerPriceV2;

    private String lowestCostFee;
    /**
     * Starts as the empty string, so when no voucher is set getVoucherTotalPrice returns
     * totalPrice unchanged instead of doing arithmetic.
     */
    private String maxVoucher = "";

    private String nightFare;
    private String nightFee;
    private String nightFix;
    private String optimalCoupon;
    private String otherDiscount;
    private String otherFare;
    private String outCityPrice;
    private String parkFee;
    private String platCarAds;
    private String platCityId;
    private String platServiceId;
    private String platServiceName;

    private String platformName;

    private String platformType;

    /**
     * Kept as an untyped Gson tree; the getter returns the same JsonObject, so edits by a caller
     * change this offer's rule too.
     */
    private JsonObject priceRule;
    private String refundFee;

    private String time;
    private String timePrice;
    private String tollsAmount;

    private String totalPrice;

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getBridgeFee() {
        return this.bridgeFee;
    }

    public String getCanAdditional() {
        return this.canAdditional;
    }

    public String getCarTypeId() {
        return this.carTypeId;
    }

    public String getCarTypeName() {
        return this.carTypeName;
    }

    public String getChannelDiscount() {
        return this.channelDiscount;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCouponAmount() {
        return this.couponAmount;
    }

    public String getDefaultChoose() {
        return this.defaultChoose;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getDistancePrice() {
        return this.distancePrice;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDurationPrice() {
        return this.durationPrice;
    }

    public String getDynamicDiscount() {
        return this.dynamicDiscount;
    }

    public String getEstimateId() {
        return this.estimateId;
    }

    public String getFarKilometerPrice() {
        return this.farKilometerPrice;
    }

    public String getFestivalFee() {
        return this.festivalFee;
    }

    public String getHwCarTypeId() {
        return this.hwCarTypeId;
    }

    public String getHwCarTypeName() {
        return this.hwCarTypeName;
    }

    public String getHwCityId() {
        return this.hwCityId;
    }

    public String getHwServiceId() {
        return this.hwServiceId;
    }

    public String getHwServiceName() {
        return this.hwServiceName;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Returns the observable wrapper, not its value; read the current state with get(), which is
     * null only if something stores null into it directly.
     */
    public ObservableField<Boolean> getIsChecked() {
        return isChecked;
    }

    public String getKilometrePrice() {
        return this.kilometrePrice;
    }

    public String getLongKilometerPrice() {
        return this.longKilometerPrice;
    }

    public String getLongKilometerPriceV2() {
        return this.longKilometerPriceV2;
    }

    public String getLowestCostFee() {
        return this.lowestCostFee;
    }

    public String getMaxVoucher() {
        return maxVoucher;
    }

    public String getNightFare() {
        return this.nightFare;
    }

    public String getNightFee() {
        return this.nightFee;
    }

    public String getNightFix() {
        return this.nightFix;
    }

    public String getOptimalCoupon() {
        return this.optimalCoupon;
    }

    public String getOtherDiscount() {
        return this.otherDiscount;
    }

    public String getOtherFare() {
        return this.otherFare;
    }

    public String getOutCityPrice() {
        return this.outCityPrice;
    }

    public String getParkFee() {
        return this.parkFee;
    }

    public String getPlatCarAds() {
        return this.platCarAds;
    }

    public String getPlatCityId() {
        return this.platCityId;
    }

    public String getPlatServiceId() {
        return this.platServiceId;
    }

    public String getPlatServiceName() {
        return this.platServiceName;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public String getPlatformType() {
        return this.platformType;
    }

    public JsonObject getPriceRule() {
        return this.priceRule;
    }

    public String getRefundFee() {
        return this.refundFee;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimePrice() {
        return this.timePrice;
    }

    public String getTollsAmount() {
        return this.tollsAmount;
    }

    public String getTotalPrice() {
        return this.totalPrice;
    }

    // 总价减去最大券额，结果不大于0时取0.01
    public String getVoucherTotalPrice() {
        // TextUtils.isEmpty is true for both null and the empty string, so either one skips the
        // subtraction and returns the raw totalPrice, which may itself be null.
        if (!TextUtils.isEmpty(maxVoucher)) {
            // Both strings go through StringUtil.parseDoubleOrDefault with 0.0 as the fallback
            // argument; for totalPrice "30" and maxVoucher "5" the difference is 25.0.
            double voucherTotalPriceDouble = StringUtil.parseDoubleOrDefault(totalPrice, 0.0) - StringUtil.parseDoubleOrDefault(maxVoucher, 0.0);
            // A difference of exactly 0 or below gives 0.01, so "5" minus "5" and "3" minus "5"
            // both yield "0.01"; otherwise String.valueOf prints the double, giving "25.0" rather
            // than "25". Double.compare orders NaN above 0.0, so a NaN difference comes out as
            // "NaN".
            String voucherTotalPriceStr = String.valueOf(Double.compare(voucherTotalPriceDouble, 0.0) <= 0 ? 0.01 : voucherTotalPriceDouble);
            return voucherTotalPriceStr;
        }
        // Without a voucher the text is returned exactly as received, so "30" stays "30" here,
        // while a maxVoucher of "0" would send it through the other branch and give "30.0".
        return totalPrice;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setBridgeFee(String bridgeFee) {
        this.bridgeFee = bridgeFee;
    }

    public void setCanAdditional(String canAdditional) {
        this.canAdditional = canAdditional;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setChannelDiscount(String channelDiscount) {
        this.channelDiscount = channelDiscount;
    }

    /**
     * Changes only the value inside isChecked, so bound views are notified; the boolean is boxed
     * on the way in.
     */
    public void setChecked(boolean checked) {
        isChecked.set(checked);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDefaultChoose(String defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistancePrice(String distancePrice) {
        this.distancePrice = distancePrice;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationPrice(String durationPrice) {
        this.durationPrice = durationPrice;
    }

    public void setDynamicDiscount(String dynamicDiscount) {
        this.dynamicDiscount = dynamicDiscount;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    public void setFarKilometerPrice(String farKilometerPrice) {
        this.farKilometerPrice = farKilometerPrice;
    }

    public void setFestivalFee(String festivalFee) {
        this.festivalFee = festivalFee;
    }

    public void setHwCarTypeId(String hwCarTypeId) {
        this.hwCarTypeId = hwCarTypeId;
    }

    public void setHwCarTypeName(String hwCarTypeName) {
        this.hwCarTypeName = hwCarTypeName;
    }

    public void setHwCityId(String hwCityId) {
        this.hwCityId = hwCityId;
    }

    public void setHwServiceId(String hwServiceId) {
        this.hwServiceId = hwServiceId;
    }

    public void setHwServiceName(String hwServiceName) {
        this.hwServiceName = hwServiceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKilometrePrice(String kilometrePrice) {
        this.kilometrePrice = kilometrePrice;
    }

    public void setLongKilometerPrice(String longKilometerPrice) {
        this.longKilometerPrice = longKilometerPrice;
    }

    public void setLongKilometerPriceV2(String longKilometerPriceV2) {
        this.longKilometerPriceV2 = longKilometerPriceV2;
    }

    public void setLowestCostFee(String lowestCostFee) {
        this.lowestCostFee = lowestCostFee;
    }

    /**
     * Passing null or "" here switches getVoucherTotalPrice back to returning totalPrice as
     * received.
     */
    public void setMaxVoucher(String maxVoucher) {
        this.maxVoucher = maxVoucher;
    }

    public void setNightFare(String nightFare) {
        this.nightFare = nightFare;
    }

    public void setNightFee(String nightFee) {
        this.nightFee = nightFee;
    }

    public void setNightFix(String nightFix) {
        this.nightFix = nightFix;
    }

    public void setOptimalCoupon(String optimalCoupon) {
        this.optimalCoupon = optimalCoupon;
    }

    public void setOtherDiscount(String otherDiscount) {
        this.otherDiscount = otherDiscount;
    }

    public void setOtherFare(String otherFare) {
        this.otherFare = otherFare;
    }

    public void setOutCityPrice(String outCityPrice) {
        this.outCityPrice = outCityPrice;
    }

    public void setParkFee(String parkFee) {
        this.parkFee = parkFee;
    }

    public void setPlatCarAds(String platCarAds) {
        this.platCarAds = platCarAds;
    }

    public void setPlatCityId(String platCityId) {
        this.platCityId = platCityId;
    }

    public void setPlatServiceId(String platServiceId) {
        this.platServiceId = platServiceId;
    }

    public void setPlatServiceName(String platServiceName) {
        this.platServiceName = platServiceName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * Stores the reference as given, so a later change to the passed JsonObject shows up here as
     * well.
     */
    public void setPriceRule(JsonObject priceRule) {
        this.priceRule = priceRule;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }

    public void setTollsAmount(String tollsAmount) {
        this.tollsAmount = tollsAmount;
    }

    /**
     * totalPrice is the minuend in getVoucherTotalPrice and, when no voucher is set, the exact
     * text that method returns.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
