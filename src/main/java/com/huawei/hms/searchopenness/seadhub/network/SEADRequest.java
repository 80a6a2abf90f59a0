/*
 * Carries one slot request that cannot change after build() except for geo and model. It reflects
 * the builder as it stood when build() ran, so later builder setter calls do not touch it. The
 * lists are held by reference, though: changing a list after build() shows in every request built
 * with it. String and list fields never set on the builder stay null.
 */
package com.huawei.hms.searchopenness.seadhub.network;

import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Geo;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Network;

import java.util.List;

/**
 * What a media asks of one ad slot: the slot, its constraints and, for search slots, the query.
 * Built with {@link Builder}; geo and model may be set afterwards.
 */
public class SEADRequest {
    /**
     * Taken from the Builder constructor unchecked, so a null slot id passes through.
     */
    private final String slotId;

    private final List<String> allowLanguage;

    private final List<String> allowCountry;

    private final List<String> allowDspList;

    private final List<String> blockDspList;

    /**
     * An int, so a builder that never called setMaxCount gives 0.
     */
    private final int maxCount;

    private final String queryString;

    private final String searchRegion;

    private final String searchLang;

    private final String channel;

    private final Network network;

    /**
     * Not part of the Builder. Geo and model are the only fields that can change after build().
     */
    private Geo geo;

    private String model;

    /**
     * Copies the builder field by field. Geo and model are left out, so each new request starts
     * with both null until setGeo and setModel are called.
     */
    private SEADRequest(Builder builder) {
        slotId = builder.slotId;
        allowLanguage = builder.allowLanguage;
        allowCountry = builder.allowCountry;
        allowDspList = builder.allowDspList;
        blockDspList = builder.blockDspList;
        maxCount = builder.maxCount;
        queryString = builder.queryString;
        searchRegion = builder.searchRegion;
        searchLang = builder.searchLang;
        channel = builder.channel;
        network = builder.network;
    }

    public String getSlotId() {
        return slotId;
    }

    public List<String> getAllowLanguage() {
        return allowLanguage;
    }

    public List<String> getAllowCountry() {
        return allowCountry;
    }

    public List<String> getAllowDspList() {
        return allowDspList;
    }

    public List<String> getBlockDspList() {
        return blockDspList;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getSearchRegion() {
        return searchRegion;
    }

    public String getSearchLang() {
        return searchLang;
    }

    public String getChannel() {
        return channel;
    }

    public Network getNetwork() {
        return network;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Builder of a slot request; only the slot id is required.
     */
    public static class Builder {
        /**
         * The only final builder field. Every other one may be set any number of times, with the
         * last call winning.
         */
        private final String slotId;

        private List<String> allowLanguage;

        private List<String> allowCountry;

        private List<String> allowDspList;

        private List<String> blockDspList;

        private int maxCount;

        private String queryString;

        private String searchRegion;

        private String searchLang;

        private String channel;

        private Network network;

        public Builder(String slotId) {
            this.slotId = slotId;
        }

        public Builder setAllowLanguage(List<String> allowLanguage) {
            this.allowLanguage = allowLanguage;
            return this;
        }

        public Builder setAllowCountry(List<String> allowCountry) {
            this.allowCountry = allowCountry;
            return this;
        }

        public Builder setAllowDspList(List<String> allowDspList) {
            this.allowDspList = allowDspList;
            return this;
        }

        public Builder setBlockDspList(List<String> blockDspList) {
            this.blockDspList = blockDspList;
            return this;
        }

        /**
         * Stores the value as given; no range is enforced, so zero or negative counts pass into
         * the request.
         */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setQueryString(String queryString) {
            this.queryString = queryString;
            return this;
        }

        public Builder setSearchRegion(String searchRegion) {
            this.searchRegion = searchRegion;
            return this;
        }

        public Builder setSearchLang(String searchLang) {
            this.searchLang = searchLang;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests that share the same list objects.
         */
        public SEADRequest build() {
            return new SEADRequest(this);
        }
    }
}
