// Stand-in for the Huawei ads kit's ad request options (com.huawei.openalliance.ad.beans.parameter.RequestOptions):
// the personalisation and location choices an ad request carries.
package com.huawei.openalliance.ad.beans.parameter;

public class RequestOptions {
    private Integer nonPersonalizedAd;

    private Integer hwNonPersonalizedAd;

    private Integer thirdNonPersonalizedAd;

    private Boolean requestLocation;

    public RequestOptions() {
    }

    private RequestOptions(Builder builder) {
        nonPersonalizedAd = builder.nonPersonalizedAd;
        hwNonPersonalizedAd = builder.hwNonPersonalizedAd;
        thirdNonPersonalizedAd = builder.thirdNonPersonalizedAd;
        requestLocation = builder.requestLocation;
    }

    public Integer getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public Integer getHwNonPersonalizedAd() {
        return hwNonPersonalizedAd;
    }

    public Integer getThirdNonPersonalizedAd() {
        return thirdNonPersonalizedAd;
    }

    public Boolean isRequestLocation() {
        return requestLocation;
    }

    /**
     * A builder that starts from these options.
     */
    public Builder toBuilder() {
        return new Builder().setNonPersonalizedAd(nonPersonalizedAd)
            .setHwNonPersonalizedAd(hwNonPersonalizedAd)
            .setThirdNonPersonalizedAd(thirdNonPersonalizedAd)
            .setRequestLocation(requestLocation);
    }

    public static class Builder {
        private Integer nonPersonalizedAd;

        private Integer hwNonPersonalizedAd;

        private Integer thirdNonPersonalizedAd;

        private Boolean requestLocation;

        public Builder setNonPersonalizedAd(Integer value) {
            nonPersonalizedAd = value;
            return this;
        }

        public Builder setHwNonPersonalizedAd(Integer value) {
            hwNonPersonalizedAd = value;
            return this;
        }

        public Builder setThirdNonPersonalizedAd(Integer value) {
            thirdNonPersonalizedAd = value;
            return this;
        }

        public Builder setRequestLocation(Boolean value) {
            requestLocation = value;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
