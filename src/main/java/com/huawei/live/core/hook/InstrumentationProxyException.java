/*
 * Unchecked exception that BaseInstrumentationProxy throws when it has no base or cannot forward a
 * launch.
 */
package com.huawei.live.core.hook;

class InstrumentationProxyException extends RuntimeException {
    private static final long serialVersionUID = -7265131836292242114L;

    /**
     * 构造函数
     * @param message 异常信息
     */
    public InstrumentationProxyException(String message) {
        super(message);
    }
}
