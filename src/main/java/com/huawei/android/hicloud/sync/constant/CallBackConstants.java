package com.huawei.android.hicloud.sync.constant;

/**
 * Holds only nested classes that declare no members.
 */
public final class CallBackConstants
{
  public static class MsgCode
  {
  }

  public static class Paramar
  {
  }
}
