/*
 * Holds the status fields shared by the search responses, which DetailSearchResponse and
 * QueryAutoCompleteResponse extend with their results. The fields are public, are set through
 * plain setters and have no parcel support.
 */
package com.bean;

/**
 * Common head of the search responses: status code, permission and return code.
 */
public class ResponseData {
    public int code;
    public int operationType;
    /**
     * Starts true, so a response whose permission is never set reads as permitted. The numeric
     * fields start at 0 and the strings start at null.
     */
    public boolean permission = true;
    public String returnCode;
    public String returnDesc;
    public long serverTimestamp;

    public void setCode(int code) {
        this.code = code;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }
}
