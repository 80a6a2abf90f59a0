package com.huawei.lives.pubportal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
@Keep
public class MsgTitle
{
    @JSONField(name = "disMsg")
    private String displayContent;
}
