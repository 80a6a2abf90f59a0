/*
 * Shared vocabulary for sync callback messages: integer event codes and the string Bundle keys
 * that travel with them. The sender and SyncMessageHandler must both use these exact values.
 */
package com.huawei.android.hicloud.sync.constant;

/**
 * Event codes HiCloud's sync service sends to ISyncServiceCallback.handlerEventMsg, and the keys of
 * the Bundle that goes with them.
 */
public final class CallBackConstants
{
  public static class MsgCode
  {
    /**
     * Each code arrives as the what argument of handlerEventMsg and becomes Message.what, so two
     * events must never share a value.
     */
    public static final int START_SYNC = 10001;
    public static final int GET_STRUCT_DATA = 10002;
    public static final int SAVE_SYNC_RESULT = 10003;
    public static final int HICLOUD_OLD_VERSION = 10010;
    public static final int HICLOUD_NEW_VERSION = 10011;
    public static final int MANUAL_ABORT = 10020;
    public static final int DOWN_UNSTRUCT_FILE = 10030;
  }

  /**
   * Keys are matched as exact, case-sensitive strings, and a misspelled key on either side
   * silently yields the Bundle's default value.
   */
  public static class Paramar
  {
    /**
     * SyncMessageHandler reads this key with getInt, which returns 0 when the key is absent, and 0
     * is then treated as success.
     */
    public static final String RESULT_CODE = "resultCode";
    public static final String DATA_TYPE = "dataType";
    public static final String GUID_LIST = "guid_list";
    public static final String ADD_LIST = "add_list";
    public static final String UPDATE_LIST = "update_list";
    public static final String UPLOAD_FILES = "upload_files";
    public static final String DOWNLOAD_FILES = "download_files";
    public static final String FAIL_MAP = "fail_map";
    public static final String SYNC_STATUS_MAP = "sync_status_map";
    public static final String BATCH_NUMBER = "batch_number";
    public static final String IS_END = "is_end";
    public static final String HICLOUD_OLD_VERSION = "hicloud_old_version";
    public static final String HICLOUD_NEW_VERSION = "hicloud_new_version";
  }
}
