/*
 * Data holder for one advert group read from JSON: three string attributes and the list of adverts
 * in it, each key set by its JSONField name.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * AdvertContent
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class AdvertContent {
    private static final String TAG = "AdvertContent";

    @JSONField(name = "advert_type")
    public String advertType;

    @JSONField(name = "advert_ctime")
    public String advertCtime;

    @JSONField(name = "display_type")
    public String displayType;

    /**
     * Starts as an empty list, so a new object has no null list, but a setter call or parsed JSON
     * can still put null here.
     */
    @JSONField(name = "adverts")
    public List<AdvertSubContent> adverts = new ArrayList<>();
}
