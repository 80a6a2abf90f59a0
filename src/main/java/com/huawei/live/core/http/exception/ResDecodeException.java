/*
 * Signals that a server response could not be decoded; each constructor passes its message, cause
 * or both straight to ServerException.
 */
package com.huawei.live.core.http.exception;

/**
 * 响应参数解码失败异常
 *
 */
public class ResDecodeException extends ServerException
{
    public ResDecodeException(final String message)
    {
        super(message);
    }

    public ResDecodeException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

    public ResDecodeException(Throwable cause)
    {
        super(cause);
    }
}
