/*
 * Fastjson-mapped image entry that pairs a URL with an integer type code; the nested ImgType
 * interface declares no members.
 */
package com.huawei.lives.pubportal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@Keep
public class ImgWithType
{
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "type")
    private int type;

    public interface ImgType {
    }
}
