/*
 * Turns a Location into one ReverseGeoSiteInfo by starting the request through ReverseGeoCodeUtil
 * and blocking until the listener is called back or five seconds pass. GetReverseGeoCodeListener
 * records either the site or an error code and then releases a one-count latch. awaitResult turns
 * an error or a timeout into an IOException, which reverseGeocode logs and converts to null.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;
import android.location.Location;

import com.huawei.lifeservice.basefunction.controller.location.bean.ReverseGeoSiteInfo;
import com.huawei.skytone.framework.log.Logger;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * LivesGeocoder Class
 */
public final class LivesGeocoder {
    private static final String TAG = "LivesGeocoder";
    /**
     * Milliseconds that awaitResult waits on the latch.
     */
    private static final int LOCATION_GEOTIME_OUT = 5000;

    /**
     * LivesGeocoder construct method
     *
     * @param context Context
     */
    public LivesGeocoder(Context context) {
    }

    /**
     * reverseGeocode method
     *
     * @param location Location
     * @return ReverseGeoSiteInfo
     */
    public ReverseGeoSiteInfo reverseGeocode(Location location) {
        if (location == null) {
            return null;
        }

        try {
            GetReverseGeoCodeListener geoCodeListener = new GetReverseGeoCodeListener();
            // requestReverseGeo calls the listener before it returns, so the latch is already at
            // zero when awaitResult starts and the wait ends at once.
            ReverseGeoCodeUtil.requestReverseGeo(location, geoCodeListener);
            return geoCodeListener.awaitResult();
        } catch (IOException e) {
            Logger.error(TAG, "get address failed." + e.getMessage());
        }
        return null;
    }

    public static class GetReverseGeoCodeListener implements ReverseGeoCodeListener {
        /**
         * The count is one, so the first call to onSuccess or requestFail releases the waiter.
         */
        public final CountDownLatch latch;

        public String errorMessage;

        public ReverseGeoSiteInfo siteInfo;

        public GetReverseGeoCodeListener() {
            latch = new CountDownLatch(1);
            errorMessage = null;
            siteInfo = null;
        }

        public void onSuccess(ReverseGeoSiteInfo siteInfo) {
            Logger.info(TAG, " GetReverseGeoCodeListener  requestSuccess");
            this.siteInfo = siteInfo;
            latch.countDown();
        }

        public void requestFail(String returnCode, String returnDesc) {
            Logger.info(TAG, " GetReverseGeoCodeListener  requestFail");
            // A null returnCode leaves errorMessage null, so awaitResult returns a null site
            // instead of throwing.
            errorMessage = returnCode;
            siteInfo = null;
            latch.countDown();
        }

        public ReverseGeoSiteInfo awaitResult() throws IOException {
            try {
                boolean isCorrectTime = latch.await(LOCATION_GEOTIME_OUT, TimeUnit.MILLISECONDS);
                // A timeout sets a fixed message, which awaitResult then throws as an IOException.
                if (!isCorrectTime) {
                    errorMessage = "Service not Available";
                }
            } catch (InterruptedException e) {
                // Restore the interrupted status
                Thread.currentThread().interrupt();
            }

            // An interrupt ends the wait without setting errorMessage, so the current siteInfo is
            // returned, possibly null.
            if (errorMessage != null) {
                throw new IOException(errorMessage);
            }

            return siteInfo;
        }
    }

    /**
     * ReverseGeoCodeListener Interface
     */
    public interface ReverseGeoCodeListener {
        /**
         * onSuccess method
         *
         * @param siteInfo  ReverseGeoSiteInfo
         */
        void onSuccess(ReverseGeoSiteInfo siteInfo);

        /**
         * requestFail method
         *
         * @param returnCode  String
         * @param returnDesc  String
         */
        void requestFail(String returnCode, String returnDesc);
    }
}
