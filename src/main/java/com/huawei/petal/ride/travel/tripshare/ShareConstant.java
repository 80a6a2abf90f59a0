package com.huawei.petal.ride.travel.tripshare;

/**
 * share constant
 *
 */
public interface ShareConstant {

    /**
     * share scene to WeChat
     */
    interface SCENE {
        /**
         * session
         */
        String WX_SESSION = "0";

        /**
         * moments
         */
        String WX_MOMENTS = "1";

    }
}
