/*
 * Result of applying one record. It holds the record id, guid and recycle status, plus two lists
 * of UnstructData files: one for files to download and one for files to delete.
 */
package com.huawei.android.hicloud.sync.bean;

import com.huawei.android.hicloud.sync.service.aidl.UnstructData;

import java.util.ArrayList;

public class UpdateResult
{
  public String recordId;
  public String guid;
  public int recycleStatus;
  /**
   * Both lists start empty, and 10 is only an initial capacity, not a limit, so the getters return
   * a usable list unless a caller replaces the public field with null.
   */
  public ArrayList<UnstructData> downFileList = new ArrayList<>(10);
  public ArrayList<UnstructData> deleteFileList = new ArrayList<>(10);

  @Override
  public String toString()
  {
    // Calls toString on both lists, so it throws NullPointerException if either list field has
    // been set to null.
    return "UpdateResult [id=" + this.recordId + ", guid=" + this.guid + ", recycleStatus=" + this.recycleStatus + ", downFileList=" + this.downFileList.toString() + ", deleteFileList=" + this.deleteFileList.toString() + "]";
  }

  public ArrayList<UnstructData> getDeleteFileList()
  {
    return this.deleteFileList;
  }

  public ArrayList<UnstructData> getDownFileList()
  {
    return this.downFileList;
  }

  public String getGuid()
  {
    return this.guid;
  }

  public String getRecordId()
  {
    return this.recordId;
  }

  public int getRecycleStatus()
  {
    return this.recycleStatus;
  }

  public void setGuid(String guid)
  {
    this.guid = guid;
  }

  public void setRecordId(String recordId)
  {
    this.recordId = recordId;
  }
}
