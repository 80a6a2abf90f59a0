/*
 * Holds the fixed strings used to reach the HiCloud sync service and its switch provider, plus the
 * result codes reported on the SDK side.
 */
package com.huawei.android.hicloud.sync.constant;

/**
 * Names and codes of the sync SDK. Nested classes the SDK does not read stay empty.
 */
public class SyncConstant
{
  public static class Constant
  {
    /**
     * When an Intent is resolved, Android compares the package name and action exactly, so these
     * strings must match what the service declares.
     */
    public static final String HICLOUD_PACKAGE = "com.huawei.hidisk";
    public static final String SYNC_SERVICE_ACTION = "com.huawei.android.hicloud.sync.SYNC_SERVICE";
    /**
     * A content URI together with a method name and a result key, all used against the sync switch
     * provider.
     */
    public static final String SWITCH_PROVIDER_URI = "content://com.huawei.android.hicloud.sync.switch";
    public static final String QUERY_SWITCH_METHOD = "query_sync_switch";
    public static final String SWITCH_STATE = "switch_state";

    public static class SdkVersion
    {
    }
  }

  public static class CloudSyncSDKOldVersion
  {
  }

  public static class CloudSyncSDKNewVersion
  {
  }

  public static class CompareResult
  {
  }

  public static class ResultCode
  {
    /**
     * SUCCESS equals the 0 that SyncMessageHandler treats as success. The 3001 to 3003 codes do
     * not overlap the SyncException codes, which use 401 to 500 and 2001 to 2106.
     */
    public static final int SUCCESS = 0;
    public static final int CALLBACK_TIMEOUT = 3001;
    public static final int REMOTE_EXCEPTION = 3002;
    public static final int BIND_FAILED = 3003;
  }

  public static class SqlState
  {
  }

  public static class ReplaceState
  {
  }

  public static class ProviderState
  {
  }

  public static class SceneConstant
  {
  }

  public static class HiCloudLoginStatus
  {
  }
}
