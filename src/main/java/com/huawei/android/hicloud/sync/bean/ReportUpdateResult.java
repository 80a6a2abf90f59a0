/*
 * Mutable tally for one data type of how many records were added, modified or deleted, with
 * separate add and modify counts for the recycle side. All fields are public and set directly, so
 * instances have no checks or defaults beyond Java's zero and null.
 */
package com.huawei.android.hicloud.sync.bean;

public class ReportUpdateResult
{
  public String dataType;
  public boolean recycle;
  public int addedSize;
  public int modifiedSize;
  public int deletedSize;
  public int recycleAddedSize;
  public int recycleModifiedSize;

  @Override
  public String toString()
  {
    // The label isRecycle reports the recycle field, and a null dataType prints as the text null.
    return "ReportUpdateResult{dataType='" + this.dataType + '\'' + ", isRecycle=" + this.recycle + ", addedSize=" + this.addedSize + ", modifiedSize=" + this.modifiedSize + ", deletedSize=" + this.deletedSize + ", recycleAddedSize=" + this.recycleAddedSize + ", recycleModifiedSize=" + this.recycleModifiedSize + '}';
  }
}
