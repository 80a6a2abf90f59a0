/*
 * Title text shared by the Gson and Fastjson mappings; both annotations bind displayContent to the
 * disMsg key, so either parser fills it.
 */
package com.huawei.lives.pubportal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
@Keep
public class MsgTitle
{
    @JSONField(name = "disMsg")
    @SerializedName("disMsg")
    private String displayContent;
}
