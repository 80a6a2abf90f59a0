package com.huawei.android.hicloud.sync.constant;

/**
 * The nested classes here declare no members of their own.
 */
public class SyncConstant
{
  public static class Constant
  {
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
