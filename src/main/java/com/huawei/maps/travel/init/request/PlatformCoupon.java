/*
 * Pairs a platform code and a car type code with a price, all Strings, and is the element type of
 * BaseMakeOrder's discountedPriceList.
 */
package com.huawei.maps.travel.init.request;

public class PlatformCoupon {
    private String platformCode;
    private String carTypeCode; //计算优惠券适用的类型codes
    private String price; //最高优惠券抵扣的费用

    /**
     * This is the only constructor, so every instance must be given all three values and there is
     * no no-arg constructor; null arguments are stored as given.
     */
    public PlatformCoupon(String platformCode, String carTypeCode, String price) {
        this.platformCode = platformCode;
        this.carTypeCode = carTypeCode;
        this.price = price;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPrice() {
        return price;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
