package com.huawei.maps.businessbase;

/**
 * 运行时异常
 */
public class MapRuntimeException extends RuntimeException {

    /**
     * 异常处理
     *
     * @param message 异常信息
     */
    public MapRuntimeException(String message) {
        // Unchecked, so it can be thrown without a throws clause. The message is passed to
        // RuntimeException.
        super(message);
    }
}
