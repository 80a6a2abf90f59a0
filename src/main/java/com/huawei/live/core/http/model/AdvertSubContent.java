/*
 * Java-serializable JSON model of one advert entry. It holds display text, image, timing and limit
 * fields, plus an activity type, an activity code and a display strategy. Lombok generates the
 * accessors, except for the strategy getter written by hand below.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * AdvertSubContent
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class AdvertSubContent implements Serializable {

    /**
     * Fixed version ID, so instances serialized with this value still read back after the class
     * changes in compatible ways.
     */
    private static final long serialVersionUID = 4931851656965607118L;

    @JSONField(name = "advert_ctime")
    public String advertCtime;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "extend_name")
    public String extendName;

    @JSONField(name = "advert_tab")
    public String advertTab;

    @JSONField(name = "display_level")
    public String displayLevel;

    @JSONField(name = "img_type")
    public String imgType;

    @JSONField(name = "img_url")
    public String imgUrl;

    @JSONField(name = "fn")
    public String fn;

    /**
     * Declared as ArrayList rather than List, with no default value, so it is null until it is
     * set.
     */
    @JSONField(name = "fnlist")
    public ArrayList<String> fnList;

    @JSONField(name = "onlinetime")
    public String onlineTime;

    @JSONField(name = "offtime")
    public String offlineTime;

    @JSONField(name = "p_id")
    public String pId;

    @JSONField(name = "advert_id")
    public String advertId;

    /**
     * Int fields such as this one stay 0 when the JSON has no matching key.
     */
    @JSONField(name = "maxAdvertDisplayNum")
    public int maxAdvertDisplayNum;

    @JSONField(name = "maxAdvertDisplayInterval")
    public int maxAdvertDisplayInterval;

    @JSONField(name = "source")
    public int source;

    @JSONField(name = "ppsAdid")
    public String ppsAdid;

    @JSONField(name = "ppsDisplayInterval")
    public int ppsDisplayInterval;

    /**
     * Unlike the public fields above, these three are private, so code outside the class reads
     * them through the generated getters.
     */
    @JSONField(name = "activity_type")
    private int activityType;

    @JSONField(name = "activity_code")
    private String activityCode;

    @JSONField(name = "strategy")
    private Strategy strategy;

    /**
     * Replaces the generated getter: when the field is null it returns a new default Strategy,
     * which is never stored. Changes made to that returned object are therefore lost.
     */
    public Strategy getStrategy() {
        return strategy == null ? new Strategy() : strategy;
    }
}
