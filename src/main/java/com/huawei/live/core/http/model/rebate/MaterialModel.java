/*
 * A data holder that fastjson fills from the JSON keys "title" and "photoUrl" and exposes through
 * two getters.
 */
package com.huawei.live.core.http.model.rebate;

import com.alibaba.fastjson.annotation.JSONField;

public class MaterialModel {

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "photoUrl")
    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }
}
