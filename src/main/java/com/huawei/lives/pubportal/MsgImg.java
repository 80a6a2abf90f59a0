/*
 * Gson-mapped image holder carrying a single URL read from the url key; it has getters but no
 * setters.
 */
package com.huawei.lives.pubportal;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MsgImg
{
    @SerializedName("url") private String url;
}
