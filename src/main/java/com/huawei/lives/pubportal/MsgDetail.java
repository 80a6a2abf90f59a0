/*
 * Gson-mapped message body whose only field, read from the disMsg key, supplies the text used for
 * display and snippets.
 */
package com.huawei.lives.pubportal;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 消息内容
 */
@Getter
@EqualsAndHashCode
@ToString
public class MsgDetail
{
    @SerializedName("disMsg") private String displayContent;
}
