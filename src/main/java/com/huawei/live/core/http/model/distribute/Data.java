/*
 * Groups a distribution response payload: a FillContent list, a single feed FillContent, a
 * recommended FillContent list and ComponentAds entries, each bound to its JSON key.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Keep
public class Data {
    /**
     * Nothing here initialises these fields, so each stays null when its key is absent.
     */
    @JSONField(name = "fillContents")
    private List<FillContent> fillContents;
    @JSONField(name = "feedFillContent")
    private FillContent feedFillContent;
    @JSONField(name = "recFillContents")
    private List<FillContent> recFillContents;
    @JSONField(name = "componentAds")
    private List<ComponentAds> componentAds;
}
