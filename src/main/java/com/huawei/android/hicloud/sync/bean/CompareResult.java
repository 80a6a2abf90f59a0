/*
 * Plain holder pairing a result code with a local record id and a guid, read back through getters.
 */
package com.huawei.android.hicloud.sync.bean;

public class CompareResult
{
  public int resultCode;
  public String localId;
  public String guid;

  public String getLocalId()
  {
    return this.localId;
  }

  public String getGuid()
  {
    return this.guid;
  }

  public int getResultCode()
  {
    return this.resultCode;
  }
}
