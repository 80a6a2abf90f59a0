// Stand-in for the Huawei ads kit's ad slot request (com.huawei.openalliance.ad.beans.parameter.AdSlotParam):
// the ad ids, device type, orientation and options of one splash request.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.ArrayList;
import java.util.List;

public class AdSlotParam {
    private final List<String> adIds;

    private final int deviceType;

    private final int orientation;

    private final RequestOptions requestOptions;

    private final boolean test;

    private AdSlotParam(Builder builder) {
        adIds = new ArrayList<>(builder.adIds);
        deviceType = builder.deviceType;
        orientation = builder.orientation;
        requestOptions = builder.requestOptions;
        test = builder.test;
    }

    public List<String> getAdIds() {
        return adIds;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getOrientation() {
        return orientation;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public boolean isTest() {
        return test;
    }

    public static class Builder {
        private List<String> adIds = new ArrayList<>();

        private int deviceType;

        private int orientation;

        private RequestOptions requestOptions;

        private boolean test;

        public Builder setAdIds(List<String> adIds) {
            this.adIds = adIds == null ? new ArrayList<>() : adIds;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRequestOptions(RequestOptions requestOptions) {
            this.requestOptions = requestOptions;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam(this);
        }
    }
}
