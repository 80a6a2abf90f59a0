/*
 * Carries one estimated new-destination price as a string. Its accessor pair stores and returns it
 * unchanged, and it is null until set.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * Modify destination price response
 */
public class ModifyDestPriceResponse {
    private String estimateNewDestinationPrice;

    public String getEstimateNewDestinationPrice() {
        return estimateNewDestinationPrice;
    }

    public void setEstimateNewDestinationPrice(String estimateNewDestinationPrice) {
        this.estimateNewDestinationPrice = estimateNewDestinationPrice;
    }
}
