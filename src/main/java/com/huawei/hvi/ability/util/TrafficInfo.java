/*
 * Holds one snapshot of traffic byte counts and network speeds, split into total, Wi-Fi, hotspot
 * and mobile, all as strings except an integer id. Instances come only from the nested Builder:
 * callers chain setters that each return the same builder, then call build, whose private
 * constructor copies every builder field through the builder's static getters. Fields never set
 * stay null, and the id defaults to 0.
 */
package com.huawei.hvi.ability.util;

/**
 * TrafficInfo
 *
 */
public class TrafficInfo {
    /**
     * id
     */
    public int trafficInfoId;

    /**
     * ReceiveBytesTotal
     */
    public String receiveBytesTotal;

    /**
     * SendBytesTotal
     */
    public String sendBytesTotal;

    /**
     * ReceiveBytesWifi
     */
    public String receiveBytesWifi;

    /**
     * SendBytesWifi
     */
    public String sendBytesWifi;

    /**
     * ReceiveBytesHotSpot
     */
    public String receiveBytesHotSpot;

    /**
     * SendBytesHotSpot
     */
    public String sendBytesHotSpot;

    /**
     * ReceiveBytesMobile
     */
    public String receiveBytesMobile;

    /**
     * SendBytesMobile
     */
    public String sendBytesMobile;

    /**
     * netSpeed
     */
    public String netSpeed;

    /**
     * netSpeedWifi
     */
    public String netSpeedWifi;

    /**
     * netSpeedHotSpot
     */
    public String netSpeedHotSpot;

    /**
     * netSpeedMobile
     */
    public String netSpeedMobile;

    /**
     * Copies all thirteen values at build time, so later changes to the builder do not reach this
     * instance, though its own fields stay public and writable.
     */
    private TrafficInfo(Builder builder) {
        trafficInfoId = Builder.getTrafficInfoId(builder);
        receiveBytesTotal = Builder.getReceiveBytesTotal(builder);
        sendBytesTotal = Builder.getSendBytesTotal(builder);
        receiveBytesWifi = Builder.getReceiveBytesWifi(builder);
        sendBytesWifi = Builder.getSendBytesWifi(builder);
        receiveBytesHotSpot = Builder.getReceiveBytesHotSpot(builder);
        sendBytesHotSpot = Builder.getSendBytesHotSpot(builder);
        receiveBytesMobile = Builder.getReceiveBytesMobile(builder);
        sendBytesMobile = Builder.getSendBytesMobile(builder);
        netSpeed = Builder.getNetSpeed(builder);
        netSpeedWifi = Builder.getNetSpeedWifi(builder);
        netSpeedHotSpot = Builder.getNetSpeedHotSpot(builder);
        netSpeedMobile = Builder.getNetSpeedMobile(builder);
    }

    @Override
    public String toString() {
        // Wraps each string value in single quotes, so an unset value prints as 'null'; the id
        // prints unquoted.
        return "TrafficInfo{"
            + "trafficInfoId=" + trafficInfoId
            + ", receiveBytesTotal='" + receiveBytesTotal + '\''
            + ", sendBytesTotal='" + sendBytesTotal + '\''
            + ", receiveBytesWifi='" + receiveBytesWifi + '\''
            + ", sendBytesWifi='" + sendBytesWifi + '\''
            + ", receiveBytesHotSpot='" + receiveBytesHotSpot + '\''
            + ", sendBytesHotSpot='" + sendBytesHotSpot + '\''
            + ", receiveBytesMobile='" + receiveBytesMobile + '\''
            + ", sendBytesMobile='" + sendBytesMobile + '\''
            + ", netSpeed='" + netSpeed + '\''
            + ", netSpeedWifi='" + netSpeedWifi + '\''
            + ", netSpeedHotSpot='" + netSpeedHotSpot + '\''
            + ", netSpeedMobile='" + netSpeedMobile + '\''
            + '}';
    }

    /**
     * TrafficInfo Builder
     */
    public static class Builder {
        /**
         * Builder fields are public, so they can be assigned directly as well as through the
         * chained setters; build reads whatever they hold at that moment.
         */
        public int trafficInfoId;

        public String receiveBytesTotal;

        public String sendBytesTotal;

        public String receiveBytesWifi;

        public String sendBytesWifi;

        public String receiveBytesHotSpot;

        public String sendBytesHotSpot;

        public String receiveBytesMobile;

        public String sendBytesMobile;

        public String netSpeed;

        public String netSpeedWifi;

        public String netSpeedHotSpot;

        public String netSpeedMobile;


        /**
         * Only the id is set here; every string field starts as null.
         */
        public Builder() {
            trafficInfoId = 0;
        }

        /**
         * These static accessors take the builder as an argument and serve the TrafficInfo
         * constructor, which passes the builder it is called from; a null argument would throw
         * NullPointerException.
         */
        public static int getTrafficInfoId(Builder builder) {
            return builder.trafficInfoId;
        }

        public static String getReceiveBytesTotal(Builder builder) {
            return builder.receiveBytesTotal;
        }

        public static String getNetSpeedWifi(Builder builder) {
            return builder.netSpeedWifi;
        }

        public static String getNetSpeedHotSpot(Builder builder) {
            return builder.netSpeedHotSpot;
        }

        public static String getNetSpeedMobile(Builder builder) {
            return builder.netSpeedMobile;
        }

        public static String getSendBytesTotal(Builder builder) {
            return builder.sendBytesTotal;
        }

        public static String getReceiveBytesWifi(Builder builder) {
            return builder.receiveBytesWifi;
        }

        public static String getSendBytesWifi(Builder builder) {
            return builder.sendBytesWifi;
        }

        public static String getReceiveBytesHotSpot(Builder builder) {
            return builder.receiveBytesHotSpot;
        }

        public static String getSendBytesHotSpot(Builder builder) {
            return builder.sendBytesHotSpot;
        }

        public static String getReceiveBytesMobile(Builder builder) {
            return builder.receiveBytesMobile;
        }

        public static String getSendBytesMobile(Builder builder) {
            return builder.sendBytesMobile;
        }

        public static String getNetSpeed(Builder builder) {
            return builder.netSpeed;
        }

        /**
         * set id
         *
         * @param trafficInfoId trafficInfoId
         * @return Builder
         */
        public Builder setTrafficInfoId(int trafficInfoId) {
            // Each setter stores its value unchanged and returns this, so calls can be chained in
            // any order, and a later call for the same field overwrites an earlier one.
            this.trafficInfoId = trafficInfoId;
            return this;
        }

        /**
         * Every call makes a new TrafficInfo, so one builder can produce several. For example, new
         * Builder().setTrafficInfoId(3).setNetSpeed("1.2").build() gives id 3, netSpeed "1.2" and
         * all other strings null.
         */
        public TrafficInfo build() {
            return new TrafficInfo(this);
        }

        /**
         * There is no parsing or validation: null, empty or non-numeric strings are stored as
         * given.
         */
        public Builder setNetSpeed(String netSpeed) {
            this.netSpeed = netSpeed;
            return this;
        }

        /**
         * The hotspot, mobile and Wi-Fi speeds are kept apart from netSpeed; nothing derives
         * netSpeed from them, or them from netSpeed.
         */
        public Builder setNetSpeedHotSpot(String netSpeedHotSpot) {
            this.netSpeedHotSpot = netSpeedHotSpot;
            return this;
        }

        public Builder setNetSpeedMobile(String netSpeedMobile) {
            this.netSpeedMobile = netSpeedMobile;
            return this;
        }

        public Builder setNetSpeedWifi(String netSpeedWifi) {
            this.netSpeedWifi = netSpeedWifi;
            return this;        }

        /**
         * Receive and send values for each network are independent, and receiveBytesTotal is not
         * computed from the Wi-Fi, hotspot and mobile values.
         */
        public Builder setReceiveBytesHotSpot(String receiveBytesHotSpot) {
            this.receiveBytesHotSpot = receiveBytesHotSpot;
            return this;
        }

        public Builder setReceiveBytesMobile(String receiveBytesMobile) {
            this.receiveBytesMobile = receiveBytesMobile;
            return this;
        }

        public Builder setReceiveBytesTotal(String receiveBytesTotal) {
            this.receiveBytesTotal = receiveBytesTotal;
            return this;
        }

        public Builder setReceiveBytesWifi(String receiveBytesWifi) {
            this.receiveBytesWifi = receiveBytesWifi;
            return this;
        }

        public Builder setSendBytesHotSpot(String sendBytesHotSpot) {
            this.sendBytesHotSpot = sendBytesHotSpot;
            return this;
        }

        public Builder setSendBytesMobile(String sendBytesMobile) {
            this.sendBytesMobile = sendBytesMobile;
            return this;
        }

        /**
         * The send totals, like the receive totals, are whatever string the caller supplies.
         */
        public Builder setSendBytesTotal(String sendBytesTotal) {
            this.sendBytesTotal = sendBytesTotal;
            return this;
        }

        public Builder setSendBytesWifi(String sendBytesWifi) {
            this.sendBytesWifi = sendBytesWifi;
            return this;
        }
    }
}
