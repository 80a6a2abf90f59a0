/*
 * Checked exception carrying an integer error code. Every SyncProcessInterface method except
 * manualAbort and handleErrorCode declares it.
 */
package com.huawei.android.hicloud.sync.exception;

public class SyncAplicationException extends Exception
{
  public int errorCode;

  public SyncAplicationException()
  {
    this.errorCode = 0;
  }

  public SyncAplicationException(int code, String message)
  {
    super(message);
    this.errorCode = code;
  }

  public SyncAplicationException(int code, String message, Throwable cause)
  {
    super(message, cause);
    this.errorCode = code;
  }

  /**
   * Passes no message to the superclass, so getMessage returns null for exceptions built here or
   * with the no-argument constructor.
   */
  public SyncAplicationException(int code)
  {
    this.errorCode = code;
  }

  public int getCode()
  {
    return this.errorCode;
  }
}
