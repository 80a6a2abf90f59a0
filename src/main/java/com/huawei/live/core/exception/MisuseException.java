/*
 * Defines an unchecked exception whose three constructors pass the message and cause straight to
 * RuntimeException.
 */
package com.huawei.live.core.exception;

public class MisuseException extends RuntimeException
{

    public MisuseException()
    {
        super();
    }

    public MisuseException(String detailMessage)
    {
        super(detailMessage);
    }

    public MisuseException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

}
