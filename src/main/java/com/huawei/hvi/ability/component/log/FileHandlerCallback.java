package com.huawei.hvi.ability.component.log;

/***
* log write error callback
*/
public interface FileHandlerCallback {
    /**Error callback
     * @param msg msg
     * @param ex  exception
     * @param code error code
     */
    void onError(String msg, Exception ex, int code);
}
