/*
 * A mutable carrier with a no-arg constructor and Lombok accessors. Every field is a String and
 * none has a JSONField name, so serializers use the field names as stated.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 中台上报事件：字段与 middle_platform_report 表的列一一对应
 */
@Keep
@Getter
@Setter
@NoArgsConstructor
public class ReportEvent {
    private String chid;

    private String cid;

    private String cpiid;

    private String cver;

    private String et;

    private String ext;

    private String iid;

    private String jt;

    private String pid;

    private String rt;

    private String sid;

    private String src;

    private String st;

    private String tid;

    private String time;
}
