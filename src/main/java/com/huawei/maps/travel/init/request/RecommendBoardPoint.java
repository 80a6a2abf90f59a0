/*
 * Wraps a RecommendSpots list with a getter and a setter; the setter keeps the caller's list
 * reference rather than a copy.
 */
package com.huawei.maps.travel.init.request;

import com.huawei.maps.travel.init.response.bean.RecommendSpots;

import java.util.List;

public class RecommendBoardPoint {
    private List<RecommendSpots> recommendSpots;

    public List<RecommendSpots> getRecommendSpots() {
        return recommendSpots;
    }

    public void setRecommendSpots(List<RecommendSpots> recommendSpots) {
        this.recommendSpots = recommendSpots;
    }
}
