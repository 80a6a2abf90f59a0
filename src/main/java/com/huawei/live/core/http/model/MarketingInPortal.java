/*
 * Data holder that fastjson fills from a marketing entry and its nested award object. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and @Keep keeps the classes from being
 * removed when minified.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Keep
@Data
public class MarketingInPortal {

    /**
     * Each JSON key matches its field name, and every value, the start and end times included, is
     * held as an unparsed string.
     */
    @JSONField(name = "marketingId")
    private String marketingId;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "depict")
    private String depict;

    @JSONField(name = "startTime")
    private String startTime;

    @JSONField(name = "endTime")
    private String endTime;

    @JSONField(name = "award")
    private AwardBean award;

    /**
     * Static nested type, so it can be created without an outer instance.
     */
    @Data
    @Keep
    public static class AwardBean {

        @JSONField(name = "awardId")
        private String awardId;

        @JSONField(name = "awardName")
        private String awardName;

        @JSONField(name = "awardDescription")
        private String awardDescription;

        @JSONField(name = "awardSpecDetailUrl")
        private String awardSpecDetailUrl;

        @JSONField(name = "awardSubType")
        private String awardSubType;

        @JSONField(name = "awardType")
        private String awardType;

        @JSONField(name = "awardPicture")
        private String awardPicture;

        @JSONField(name = "expireTime")
        private String expireTime;

        /**
         * The face value stays a string and is not parsed into a number.
         */
        @JSONField(name = "faceValue")
        private String faceValue;

        @JSONField(name = "ticketType")
        private String ticketType;
    }
}
