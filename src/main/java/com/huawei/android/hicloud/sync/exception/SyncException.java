/*
 * Checked exception describing a sync failure by an integer code. It may also carry the sync
 * module, business id and error-source strings. The constants group codes by range: 401 to 500, a
 * 2001 to 2026 block, and a 2100 to 2106 block named after Java I/O and network exception types.
 * The error code and the three strings are public and settable, so the values read later may
 * differ from those passed at construction.
 */
package com.huawei.android.hicloud.sync.exception;

public class SyncException extends Exception
{
  /**
   * The values are not in numeric order, since 2015 to 2018 appear after 2022 and 2011, 2013 and
   * 2014 are absent. Scan the whole list before adding a code so that no value is reused.
   */
  public static final int SERVICE_TOKEN_AUTH_FAIL = 401;
  public static final int ACCESS_ERROR = 404;
  public static final int CONN_NOT_FOUND = 406;
  public static final int ILLEGAL_ARGUMENT = 409;
  public static final int CLIENT_CANCEL = 411;
  public static final int SERVER_ERROR = 500;
  public static final int ST_FLAG_INVALID = 2001;
  public static final int MANUAL_ABORT = 2010;
  public static final int SWITCH_OFF_WHEN_SYNCING = 2012;
  public static final int MIGRATION_EXCEPTION = 2019;
  public static final int DATA_STATUS_WRONG = 2020;
  public static final int DELETE_TAG_EXCEPTION = 2021;
  public static final int DELETE_TAG_SQL_EXCEPTION = 2022;
  public static final int REJECT_UPLOAD_EXCEPTION = 2018;
  public static final int RISK_EXCEPTION = 2017;
  public static final int NULL_POINTER_EXCEPTION = 2016;
  public static final int GET_ACCESS_TOKEN_FAIL = 2015;
  public static final int PERMISSION_EXCEPTION = 2023;
  public static final int NO_NETWORK_EXCEPTION = 2024;
  public static final int CALL_APP_TIMEOUT_EXCEPTION = 2025;
  public static final int APP_CALL_ENDSYNC_EXCEPTION = 2026;
  public static final int IO_EXCEPTION = 2100;
  public static final int UNKNOWN_HOST_EXCEPTION = 2101;
  public static final int CONNECT_EXCEPTION = 2102;
  public static final int SOCKET_TIMEOUT_EXCEPTION = 2103;
  public static final int SOCKET_EXCEPTION = 2104;
  public static final int SSL_EXCEPTION = 2105;
  public static final int HTTP_EXCEPTION = 2106;
  public int errorCode;
  public String syncModule;
  public String businessId;
  public String errorSource;

  /**
   * Leaves errorCode at 0 and every string field, and the message, null.
   */
  public SyncException()
  {
  }

  /**
   * Only this constructor keeps a cause, and here syncModule, businessId and errorSource stay
   * null.
   */
  public SyncException(int code, String message, Throwable cause)
  {
    super(message, cause);
    this.errorCode = code;
  }

  public SyncException(int code, String message, String syncModule, String businessId)
  {
    super(message);
    this.errorCode = code;
    this.syncModule = syncModule;
    this.businessId = businessId;
  }

  /**
   * this() must be the first statement, so the four-argument constructor runs first and
   * errorSource is set afterwards. Here errorSource comes before message, unlike the neighbouring
   * constructor, and swapping the two Strings still compiles.
   */
  public SyncException(int code, String errorSource, String message, String syncModule, String businessId)
  {
    this(code, message, syncModule, businessId);
    this.errorSource = errorSource;
  }

  public SyncException(int code, String message)
  {
    super(message);
    this.errorCode = code;
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getSyncModule()
  {
    return this.syncModule;
  }

  public void setSyncModule(String syncModule)
  {
    this.syncModule = syncModule;
  }

  public String getBusinessId()
  {
    return this.businessId;
  }

  public void setBusinessId(String businessId)
  {
    this.businessId = businessId;
  }

  public String getErrorSource()
  {
    return this.errorSource;
  }

  public void setErrorSource(String errorSource)
  {
    this.errorSource = errorSource;
  }

  /**
   * Nested holders that declare no codes.
   */
  public static class InnerErrorCode
  {
  }

  public static class PimServerErrorCode
  {
  }
}
