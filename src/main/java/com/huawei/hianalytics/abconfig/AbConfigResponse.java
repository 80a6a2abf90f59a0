package com.huawei.hianalytics.abconfig;

/**
 * The AB config server's reply: 200 is success.
 */
public class AbConfigResponse {
    public int code;

    public String message;

    public AbConfigResult result;
}
