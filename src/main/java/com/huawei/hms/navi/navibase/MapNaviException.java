/*
 * A checked exception that keeps its text in its own field, read through getErrorMessage; the
 * superclass message is never set, so getMessage returns null.
 */
package com.huawei.hms.navi.navibase;

public class MapNaviException extends Exception {

    private static final long serialVersionUID = 1129793384445706081L;

    private String detailMessage;

    public MapNaviException() {
        this.detailMessage = "";
    }

    public MapNaviException(String message) {
        this.detailMessage = message;
    }

    public String getErrorMessage() {
        return this.detailMessage;
    }
}
