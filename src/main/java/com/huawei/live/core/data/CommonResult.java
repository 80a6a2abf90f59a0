/*
 * Holds a result code, defaulting to -1, and a data value, defaulting to null; both setters return
 * this for chaining.
 */
package com.huawei.live.core.data;

public class CommonResult<T> {
    
    public int code = -1;
    public T data = null;

    public int getCode() {
        return code;
    }
    public CommonResult setCode(int code) {
        this.code = code;
        return this;
    }
    
    public T getData() {
        return data;
    }
    
    public CommonResult setData(T data) {
        this.data = data;
        return this;
    }
}
