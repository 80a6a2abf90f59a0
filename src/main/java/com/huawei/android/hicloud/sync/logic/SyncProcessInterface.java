/*
 * Contract for the code that owns the app's local records, working on one data type at a time. It
 * covers listing local ids, looking up records by guid, applying added, updated and deleted
 * records, and applying file batches. It also covers storing sync status and results, and
 * finishing or aborting a sync. Every data method takes the dataType string first and reports
 * failure by throwing SyncAplicationException, whose integer code travels with it. manualAbort and
 * handleErrorCode declare no checked exception.
 */
package com.huawei.android.hicloud.sync.logic;

import com.huawei.android.hicloud.sync.bean.CompareResult;
import com.huawei.android.hicloud.sync.bean.QueryResult;
import com.huawei.android.hicloud.sync.bean.ReportUpdateResult;
import com.huawei.android.hicloud.sync.bean.UpdateResult;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.service.aidl.LocalId;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.android.hicloud.sync.service.aidl.UnstructData;

import java.util.List;
import java.util.Map;

public abstract interface SyncProcessInterface
{
  public abstract void setSyncState(String dataType, int state)
    throws SyncAplicationException;

  public abstract List<LocalId> getLocalIds(String dataType, int index)
    throws SyncAplicationException;

  public abstract List<String> queryGuidList(String dataType, List<String> guids)
    throws SyncAplicationException;

  /**
   * Deprecated, as are compareRecords and compareSingleRecord. queryRecords takes the same
   * dataType and guid list but returns QueryResult entries.
   */
  @Deprecated
  public abstract CompareResult compareRecord(String dataType, List<String> guids, SyncData data)
    throws SyncAplicationException;

  @Deprecated
  public abstract List<CompareResult> compareRecords(String dataType, List<String> guids)
    throws SyncAplicationException;

  public abstract List<QueryResult> queryRecords(String dataType, List<String> guids)
    throws SyncAplicationException;

  /**
   * The values are boxed Integers, so an implementation that unboxes a null value throws
   * NullPointerException.
   */
  public abstract void updateSyncStatus(String dataType, Map<String, Integer> statusMap)
    throws SyncAplicationException;

  @Deprecated
  public abstract CompareResult compareSingleRecord(String dataType, String guid, SyncData data)
    throws SyncAplicationException;

  /**
   * Added and updated records arrive as full SyncData, while deletions arrive only as strings, so
   * a delete carries no record content.
   */
  public abstract void syncRecords(String dataType, List<SyncData> addList, List<SyncData> updateList, List<String> deleteList, Map<Integer, List<String>> failMap)
    throws SyncAplicationException;

  /**
   * Unlike syncRecords, this passes UnstructData file lists instead of records. isEnd and
   * batchNumber let an implementation tell intermediate batches from the last one.
   */
  public abstract void syncInBatches(String dataType, List<UnstructData> uploadFiles, List<UnstructData> downloadFiles, Map<Integer, List<String>> failMap, boolean isEnd, int batchNumber)
    throws SyncAplicationException;

  /**
   * Each returned UpdateResult can carry a record id, guid, recycle status, and lists of files to
   * download and to delete.
   */
  public abstract List<UpdateResult> updateRecords(String dataType, List<SyncData> addList, List<SyncData> updateList)
    throws SyncAplicationException;

  /**
   * Takes no dataType, so one call can return entries for several types, and each
   * ReportUpdateResult names its own dataType.
   */
  public abstract List<ReportUpdateResult> getReportResults()
    throws SyncAplicationException;

  public abstract void finishSync(String dataType)
    throws SyncAplicationException;

  /**
   * Neither this nor handleErrorCode declares SyncAplicationException, so implementations must
   * handle their own failures inside them.
   */
  public abstract void manualAbort();

  public abstract void handleErrorCode(int errorCode);
}
