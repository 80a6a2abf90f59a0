/*
 * Holds an int code and a String returnCode, each reached only through a plain getter and setter
 * that neither checks nor converts the value.
 */
package com.huawei.maps.businessbase.request;

public class BaseRequester {
    private int code;

    private String returnCode;

    public int getCode() {
        return code;
    }


    public String getReturnCode() {
        return returnCode;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
