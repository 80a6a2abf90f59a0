/*
 * Queries HiCar for the car's attributes and turns the returned Bundle into a CarAttributes.
 * queryCarAttributes sends an empty parameter Bundle through the inherited query call. The nested
 * RequestCallback parses HiCar's answer into either an error result or a fully filled Builder.
 */
package com.huawei.hicarsdk.capability.attributes;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * car attributes service
 *
 */
public class CarAttributesMgr extends CapabilityService {

    /**
     * request callback, parse car attribute
     */
    public static class RequestCallback extends AbstractEventCallback<CarAttributes> {
        @Override
        public CarAttributes parseResult(final Bundle bundle) {
            // A null answer becomes error code 501 with an empty description, so this parser
            // returns a CarAttributes object even then.
            if (bundle == null) {
                return new CarAttributes.Builder(501, "").build();
            }

            // With -1 as the default, an answer lacking the error code is treated as a failure
            // rather than a success.
            int errCode = BundleUtils.getInt(bundle,
                    "errorCode", -1);
            if (errCode != 0) {
                String errDes = BundleUtils.getString(bundle,
                        "errorDes", "");
                return new CarAttributes.Builder(errCode, errDes).build();
            } else {
                CarAttributes.Builder builder = new CarAttributes.Builder(0, "");
                // The default -1 matches no cockpit code, so getEnum maps a missing value to
                // LEFT_RUDDER.
                builder.setCockpitPosition(CarAttributes.CockpitPosition.getEnum(
                        BundleUtils.getInt(
                                bundle, "cockpitPosition", -1)));
                builder.setNickName(BundleUtils.getString(
                        bundle, "nickName", ""));
                builder.setVendor(BundleUtils.getString(
                        bundle, "vendor", ""));
                builder.setModel(BundleUtils.getString(
                        bundle, "model", ""));
                builder.setCarModuleId(BundleUtils.getString(
                        bundle, "carModuleId", ""));
                builder.setCarSubModuleId(BundleUtils.getString(
                        bundle, "carSubModuleId", ""));
                builder.setCarId(BundleUtils.getString(
                        bundle, "carId", ""));
                builder.setCarType(BundleUtils.getInt(
                        bundle, "carType", 0));

                return builder.build();
            }
        }

        /**
         * Passes null to the superclass, so the user callback has to be assigned afterwards, as
         * queryCarAttributes does.
         */
        protected RequestCallback() {
            super(null);
        }
    }

    /**
     * Query the car's attributes (vendor, model, cockpit position, ...).
     *
     * @param context context
     * @param callback receives the attributes
     */
    public void queryCarAttributes(Context context, RequestCallBack<CarAttributes> callback) {
        RequestCallback eventCallback = new RequestCallback() {
        };
        // Attaches the caller's callback before the query is issued, since the constructor
        // supplied none.
        eventCallback.callback = callback;
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // This query needs no parameters, so an empty Bundle is sent.
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.CAR_ATTRIBUTES);
    }
}
