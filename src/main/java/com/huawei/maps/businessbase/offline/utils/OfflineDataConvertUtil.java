/*
 * Converts offline map and offline voice data between in-memory info objects, stored record beans
 * and server beans. Each single-object converter returns null for null input. Otherwise it builds
 * a new target and copies fields one setter at a time, and the list converters loop over these.
 * Map records hold sizes as text and info objects hold them as numbers, so the map converters
 * format with String.valueOf going in and read back with Double.parseDouble coming out. Voice info
 * built from server beans gets its language code from the file id through extractLanguageCode.
 * World map beans go through a Gson JSON round trip before key fields are overwritten. All methods
 * are static and share only the log tag.
 */
package com.huawei.maps.businessbase.offline.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineVoiceBean;
import com.huawei.maps.businessbase.offline.bean.OfflineWorldMapBean;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * utils class OfflineDataConvertUtil
 */
public class OfflineDataConvertUtil {
    /**
     * Log tag passed to every LogM call in this class, so its warnings and errors can be filtered
     * together.
     */
    private static final String TAG = "OfflineDataConvertUtil";

    /**
     * convert OfflineMapsInfo construct OfflineMapsRecord
     *
     * @param offlineMapsInfo offlineMapsInfo
     * @return OfflineMapsRecord
     */
    @Nullable
    public static OfflineMapsRecord toOfflineMapsRecord(OfflineMapsInfo offlineMapsInfo) {
        // A null source yields null rather than an empty record, so callers must check the result
        // before using it.
        if (ObjectUtil.isNull(offlineMapsInfo)) {
            return null;
        }
        // A new record is built on each call; the source info object is only read through getters.
        OfflineMapsRecord offlineMapsInfoRecord = new OfflineMapsRecord();
        offlineMapsInfoRecord.setBackupUrl(offlineMapsInfo.getBackupUrl());
        offlineMapsInfoRecord.setCityId(offlineMapsInfo.getCityId());
        offlineMapsInfoRecord.setCityName(offlineMapsInfo.getCityName());
        offlineMapsInfoRecord.setCountryId(offlineMapsInfo.getCountryId());
        offlineMapsInfoRecord.setCountryName(offlineMapsInfo.getCountryName());
        offlineMapsInfoRecord.setDeleted(offlineMapsInfo.getDeleted());
        offlineMapsInfoRecord.setFileCheck(offlineMapsInfo.getFileCheck());
        offlineMapsInfoRecord.setFileId(offlineMapsInfo.getFileId());
        offlineMapsInfoRecord.setOfflineMapId(offlineMapsInfo.getOfflineMapId());
        offlineMapsInfoRecord.setOfflineMapVersion(offlineMapsInfo.getOfflineMapVersion());
        // The record keeps sizes as text: String.valueOf formats the number, so a size of 12.5 is
        // stored as "12.5". toOfflineMapsInfoFromRecord parses it back with Double.parseDouble.
        offlineMapsInfoRecord.setOriginalSize(String.valueOf(offlineMapsInfo.getOriginalSize()));
        offlineMapsInfoRecord.setPackageSize(String.valueOf(offlineMapsInfo.getPackageSize()));
        offlineMapsInfoRecord.setPolitical(offlineMapsInfo.getPolitical());
        offlineMapsInfoRecord.setRegionId(offlineMapsInfo.getRegionId());
        offlineMapsInfoRecord.setRegionName(offlineMapsInfo.getRegionName());
        offlineMapsInfoRecord.setRequestId(offlineMapsInfo.getRequestId());
        offlineMapsInfoRecord.setStatus(offlineMapsInfo.getStatus());
        offlineMapsInfoRecord.setUrl(offlineMapsInfo.getUrl());
        offlineMapsInfoRecord.setUpdateState(offlineMapsInfo.getUpdateState());
        // The boolean pause flag is stored as an int: true becomes 1 and false becomes 0.
        // toOfflineMapsInfoFromRecord treats any non-zero value as paused when reading it back.
        offlineMapsInfoRecord.setIsUserPause(offlineMapsInfo.isUserPause() ? 1 : 0);
        // The info's min and max latitude and longitude go into the record's Db-named bounding-box
        // fields. toOfflineMapsInfoFromRecord copies them back in the same pairing.
        offlineMapsInfoRecord.setMaxDbLat(offlineMapsInfo.getMaxLat());
        offlineMapsInfoRecord.setMaxDbLon(offlineMapsInfo.getMaxLon());
        offlineMapsInfoRecord.setMinDbLat(offlineMapsInfo.getMinLat());
        offlineMapsInfoRecord.setMinDbLon(offlineMapsInfo.getMinLon());
        // Download progress is carried only by this converter and its reverse,
        // toOfflineMapsInfoFromRecord. The All and world record converters leave it out.
        offlineMapsInfoRecord.setProgress(offlineMapsInfo.getDownloadProgress());
        return offlineMapsInfoRecord;
    }

    /**
     * construct OfflineMapsRecordAll by OfflineMapsInfo
     *
     * @param offlineMapsInfo offline maps info
     * @return offlineMapsRecordAll
     */
    @Nullable
    public static OfflineMapsRecordAll toOfflineMapsRecordAll(OfflineMapsInfo offlineMapsInfo) {
        // Same null rule as toOfflineMapsRecord: null in, null out.
        if (ObjectUtil.isNull(offlineMapsInfo)) {
            return null;
        }
        // Copies the same identity, URL, size and bounding-box fields as toOfflineMapsRecord, but
        // no update state, pause flag or progress. Those keep whatever values a new
        // OfflineMapsRecordAll starts with.
        OfflineMapsRecordAll offlineMapsRecordAll = new OfflineMapsRecordAll();
        offlineMapsRecordAll.setBackupUrl(offlineMapsInfo.getBackupUrl());
        offlineMapsRecordAll.setCityId(offlineMapsInfo.getCityId());
        offlineMapsRecordAll.setCityName(offlineMapsInfo.getCityName());
        offlineMapsRecordAll.setCountryId(offlineMapsInfo.getCountryId());
        offlineMapsRecordAll.setCountryName(offlineMapsInfo.getCountryName());
        offlineMapsRecordAll.setDeleted(offlineMapsInfo.getDeleted());
        offlineMapsRecordAll.setFileCheck(offlineMapsInfo.getFileCheck());
        offlineMapsRecordAll.setFileId(offlineMapsInfo.getFileId());
        offlineMapsRecordAll.setOfflineMapId(offlineMapsInfo.getOfflineMapId());
        offlineMapsRecordAll.setOfflineMapVersion(offlineMapsInfo.getOfflineMapVersion());
        // Sizes are formatted as text here too, matching the Double.parseDouble in
        // toOfflineMapsInfoFromAll.
        offlineMapsRecordAll.setOriginalSize(String.valueOf(offlineMapsInfo.getOriginalSize()));
        offlineMapsRecordAll.setPackageSize(String.valueOf(offlineMapsInfo.getPackageSize()));
        offlineMapsRecordAll.setPolitical(offlineMapsInfo.getPolitical());
        offlineMapsRecordAll.setRegionId(offlineMapsInfo.getRegionId());
        offlineMapsRecordAll.setRegionName(offlineMapsInfo.getRegionName());
        offlineMapsRecordAll.setRequestId(offlineMapsInfo.getRequestId());
        offlineMapsRecordAll.setStatus(offlineMapsInfo.getStatus());
        offlineMapsRecordAll.setUrl(offlineMapsInfo.getUrl());
        offlineMapsRecordAll.setMaxDbLat(offlineMapsInfo.getMaxLat());
        offlineMapsRecordAll.setMaxDbLon(offlineMapsInfo.getMaxLon());
        offlineMapsRecordAll.setMinDbLat(offlineMapsInfo.getMinLat());
        offlineMapsRecordAll.setMinDbLon(offlineMapsInfo.getMinLon());
        return offlineMapsRecordAll;

    }

    /**
     * construct OfflineWorldMapRecord by offline map info
     *
     * @param offlineMapsInfo Offline map info data source
     * @return OfflineWorldMapRecord
     */
    @Nullable
    public static OfflineWorldMapRecord toOfflineWorldMapRecord(OfflineMapsInfo offlineMapsInfo) {
        // Null input gives null output, as in the other single-object converters.
        if (ObjectUtil.isNull(offlineMapsInfo)) {
            return null;
        }
        // The world record gets update state and the pause flag but no bounding box or progress.
        // toOfflineMapsInfoFromWorldRecord restores the same subset.
        OfflineWorldMapRecord offlineWorldMapRecord = new OfflineWorldMapRecord();
        offlineWorldMapRecord.setBackupUrl(offlineMapsInfo.getBackupUrl());
        offlineWorldMapRecord.setCityId(offlineMapsInfo.getCityId());
        offlineWorldMapRecord.setCityName(offlineMapsInfo.getCityName());
        offlineWorldMapRecord.setCountryId(offlineMapsInfo.getCountryId());
        offlineWorldMapRecord.setCountryName(offlineMapsInfo.getCountryName());
        offlineWorldMapRecord.setDeleted(offlineMapsInfo.getDeleted());
        offlineWorldMapRecord.setFileCheck(offlineMapsInfo.getFileCheck());
        offlineWorldMapRecord.setFileId(offlineMapsInfo.getFileId());
        offlineWorldMapRecord.setOfflineMapId(offlineMapsInfo.getOfflineMapId());
        offlineWorldMapRecord.setOfflineMapVersion(offlineMapsInfo.getOfflineMapVersion());
        offlineWorldMapRecord.setOriginalSize(String.valueOf(offlineMapsInfo.getOriginalSize()));
        offlineWorldMapRecord.setPackageSize(String.valueOf(offlineMapsInfo.getPackageSize()));
        offlineWorldMapRecord.setPolitical(offlineMapsInfo.getPolitical());
        offlineWorldMapRecord.setRegionId(offlineMapsInfo.getRegionId());
        offlineWorldMapRecord.setRegionName(offlineMapsInfo.getRegionName());
        offlineWorldMapRecord.setRequestId(offlineMapsInfo.getRequestId());
        offlineWorldMapRecord.setStatus(offlineMapsInfo.getStatus());
        offlineWorldMapRecord.setUrl(offlineMapsInfo.getUrl());
        offlineWorldMapRecord.setUpdateState(offlineMapsInfo.getUpdateState());
        // Pause is written as 1 or 0. The reverse converter reads it with a greater-than-zero test
        // rather than a non-zero test, so only positive stored values count as paused on the way
        // back.
        offlineWorldMapRecord.setIsUserPause(offlineMapsInfo.isUserPause() ? 1 : 0);
        return offlineWorldMapRecord;
    }

    /**
     * construct OfflineMapsInfo by OfflineMapsRecordAll
     *
     * @param offlineMapsRecordAll data source datatype
     * @return OfflineMapsInfo instance
     */
    @Nullable
    public static OfflineMapsInfo toOfflineMapsInfoFromAll(OfflineMapsRecordAll offlineMapsRecordAll) {
        // Null record gives null info; callers iterating lists receive that null as an element.
        if (ObjectUtil.isNull(offlineMapsRecordAll)) {
            return null;
        }
        // Copies back the field set written by toOfflineMapsRecordAll. Update state, pause flag
        // and download progress stay at the defaults of a new OfflineMapsInfo.
        OfflineMapsInfo offlineMapsInfo = new OfflineMapsInfo();
        offlineMapsInfo.setBackupUrl(offlineMapsRecordAll.getBackupUrl());
        offlineMapsInfo.setCityId(offlineMapsRecordAll.getCityId());
        offlineMapsInfo.setCityName(offlineMapsRecordAll.getCityName());
        offlineMapsInfo.setCountryId(offlineMapsRecordAll.getCountryId());
        offlineMapsInfo.setCountryName(offlineMapsRecordAll.getCountryName());
        offlineMapsInfo.setDeleted(offlineMapsRecordAll.getDeleted());
        offlineMapsInfo.setFileCheck(offlineMapsRecordAll.getFileCheck());
        offlineMapsInfo.setFileId(offlineMapsRecordAll.getFileId());
        offlineMapsInfo.setOfflineMapId(offlineMapsRecordAll.getOfflineMapId());
        offlineMapsInfo.setOfflineMapVersion(offlineMapsRecordAll.getOfflineMapVersion());
        // Double.parseDouble has no guard here. A non-numeric size string throws
        // NumberFormatException and a null one throws NullPointerException, both reaching the
        // caller. A string such as "12.5" written by toOfflineMapsRecordAll parses back to 12.5.
        offlineMapsInfo.setOriginalSize(Double.parseDouble(offlineMapsRecordAll.getOriginalSize()));
        offlineMapsInfo.setPackageSize(Double.parseDouble(offlineMapsRecordAll.getPackageSize()));
        offlineMapsInfo.setPolitical(offlineMapsRecordAll.getPolitical());
        offlineMapsInfo.setRegionId(offlineMapsRecordAll.getRegionId());
        offlineMapsInfo.setRegionName(offlineMapsRecordAll.getRegionName());
        offlineMapsInfo.setRequestId(offlineMapsRecordAll.getRequestId());
        offlineMapsInfo.setStatus(offlineMapsRecordAll.getStatus());
        offlineMapsInfo.setUrl(offlineMapsRecordAll.getUrl());
        offlineMapsInfo.setMaxLat(offlineMapsRecordAll.getMaxDbLat());
        offlineMapsInfo.setMaxLon(offlineMapsRecordAll.getMaxDbLon());
        offlineMapsInfo.setMinLat(offlineMapsRecordAll.getMinDbLat());
        offlineMapsInfo.setMinLon(offlineMapsRecordAll.getMinDbLon());
        return offlineMapsInfo;
    }

    /**
     * construct OfflineMapsInfo by OfflineMapsRecord
     *
     * @param offlineMapsRecord data source datatype
     * @return OfflineMapsInfo instance
     */
    @Nullable
    public static OfflineMapsInfo toOfflineMapsInfoFromRecord(OfflineMapsRecord offlineMapsRecord) {
        // Null record gives null info, which the list converter below keeps as a null element.
        if (ObjectUtil.isNull(offlineMapsRecord)) {
            return null;
        }
        // This is the fullest reverse mapping. It restores update state, pause flag, bounding box
        // and progress as well as the shared identity, URL and size fields.
        OfflineMapsInfo offlineMapsInfo = new OfflineMapsInfo();
        offlineMapsInfo.setBackupUrl(offlineMapsRecord.getBackupUrl());
        offlineMapsInfo.setCityId(offlineMapsRecord.getCityId());
        offlineMapsInfo.setCityName(offlineMapsRecord.getCityName());
        offlineMapsInfo.setCountryId(offlineMapsRecord.getCountryId());
        offlineMapsInfo.setCountryName(offlineMapsRecord.getCountryName());
        offlineMapsInfo.setDeleted(offlineMapsRecord.getDeleted());
        offlineMapsInfo.setFileCheck(offlineMapsRecord.getFileCheck());
        offlineMapsInfo.setFileId(offlineMapsRecord.getFileId());
        offlineMapsInfo.setOfflineMapId(offlineMapsRecord.getOfflineMapId());
        offlineMapsInfo.setOfflineMapVersion(offlineMapsRecord.getOfflineMapVersion());
        // Same unguarded parse as in toOfflineMapsInfoFromAll: the stored size text must be
        // numeric or the exception propagates.
        offlineMapsInfo.setOriginalSize(Double.parseDouble(offlineMapsRecord.getOriginalSize()));
        offlineMapsInfo.setPackageSize(Double.parseDouble(offlineMapsRecord.getPackageSize()));
        offlineMapsInfo.setPolitical(offlineMapsRecord.getPolitical());
        offlineMapsInfo.setRegionId(offlineMapsRecord.getRegionId());
        offlineMapsInfo.setRegionName(offlineMapsRecord.getRegionName());
        offlineMapsInfo.setRequestId(offlineMapsRecord.getRequestId());
        offlineMapsInfo.setStatus(offlineMapsRecord.getStatus());
        offlineMapsInfo.setUrl(offlineMapsRecord.getUrl());
        offlineMapsInfo.setUpdateState(offlineMapsRecord.getUpdateState());
        // Any non-zero stored flag means paused, so 1 and -1 both give true; only 0 gives false.
        offlineMapsInfo.setUserPause(offlineMapsRecord.getIsUserPause() != 0);
        offlineMapsInfo.setMaxLat(offlineMapsRecord.getMaxDbLat());
        offlineMapsInfo.setMaxLon(offlineMapsRecord.getMaxDbLon());
        offlineMapsInfo.setMinLat(offlineMapsRecord.getMinDbLat());
        offlineMapsInfo.setMinLon(offlineMapsRecord.getMinDbLon());
        // The record's progress field restores the info's download progress written by
        // toOfflineMapsRecord.
        offlineMapsInfo.setDownloadProgress(offlineMapsRecord.getProgress());
        return offlineMapsInfo;
    }

    /**
     * construct OfflineMapsInfo by OfflineWorldMapRecord
     *
     * @param offlineWorldMapRecord data source datatype
     * @return OfflineMapsInfo instance
     */
    @Nullable
    public static OfflineMapsInfo toOfflineMapsInfoFromWorldRecord(OfflineWorldMapRecord offlineWorldMapRecord) {
        // Null world record gives null info.
        if (ObjectUtil.isNull(offlineWorldMapRecord)) {
            return null;
        }
        OfflineMapsInfo offlineMapsInfo = new OfflineMapsInfo();
        offlineMapsInfo.setBackupUrl(offlineWorldMapRecord.getBackupUrl());
        offlineMapsInfo.setCityId(offlineWorldMapRecord.getCityId());
        offlineMapsInfo.setCityName(offlineWorldMapRecord.getCityName());
        offlineMapsInfo.setCountryId(offlineWorldMapRecord.getCountryId());
        offlineMapsInfo.setCountryName(offlineWorldMapRecord.getCountryName());
        offlineMapsInfo.setDeleted(offlineWorldMapRecord.getDeleted());
        offlineMapsInfo.setFileCheck(offlineWorldMapRecord.getFileCheck());
        offlineMapsInfo.setFileId(offlineWorldMapRecord.getFileId());
        offlineMapsInfo.setOfflineMapId(offlineWorldMapRecord.getOfflineMapId());
        offlineMapsInfo.setOfflineMapVersion(offlineWorldMapRecord.getOfflineMapVersion());
        // Sizes stored as text by toOfflineWorldMapRecord are parsed back without a try, so
        // malformed text throws to the caller.
        offlineMapsInfo.setOriginalSize(Double.parseDouble(offlineWorldMapRecord.getOriginalSize()));
        offlineMapsInfo.setPackageSize(Double.parseDouble(offlineWorldMapRecord.getPackageSize()));
        offlineMapsInfo.setPolitical(offlineWorldMapRecord.getPolitical());
        offlineMapsInfo.setRegionId(offlineWorldMapRecord.getRegionId());
        offlineMapsInfo.setRegionName(offlineWorldMapRecord.getRegionName());
        offlineMapsInfo.setRequestId(offlineWorldMapRecord.getRequestId());
        offlineMapsInfo.setStatus(offlineWorldMapRecord.getStatus());
        offlineMapsInfo.setUrl(offlineWorldMapRecord.getUrl());
        offlineMapsInfo.setUpdateState(offlineWorldMapRecord.getUpdateState());
        // Only values above zero mean paused here: 1 gives true, while 0 or -1 give false. This
        // differs from the non-zero test in toOfflineMapsInfoFromRecord.
        offlineMapsInfo.setUserPause(offlineWorldMapRecord.getIsUserPause() > 0);
        return offlineMapsInfo;
    }

    /**
     * construct OfflineMapsInfo list by OfflineMapsRecordAll list
     *
     * @param offlineMapsRecordAllList data source datatype list
     * @return OfflineMapsInfo list
     */
    public static List<OfflineMapsInfo> toOfflineMapsInfoListFromAll(List<OfflineMapsRecordAll> offlineMapsRecordAllList) {
        // A fresh list is returned in every case, so this method never returns null.
        List<OfflineMapsInfo> convertList = new ArrayList<>();
        // Input that ValidateUtil.isEmptyCollection reports as empty returns the empty list after
        // a warning log.
        if (ValidateUtil.isEmptyCollection(offlineMapsRecordAllList)) {
            LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecordAll is empty.size : 0");
            return convertList;
        }
        // Elements map one to one in input order. A null element becomes a null entry, because
        // toOfflineMapsInfoFromAll returns null for it, so the result can hold nulls and always
        // matches the input size.
        for (OfflineMapsRecordAll offlineMapsRecordAll : offlineMapsRecordAllList) {
            convertList.add(toOfflineMapsInfoFromAll(offlineMapsRecordAll));
        }
        // The logged count equals the input size, since no element is skipped.
        LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecordAll is empty.size : " + convertList.size());
        return convertList;
    }

    /**
     * construct OfflineMapsInfo list by OfflineMapsRecord list
     *
     * @param offlineMapsRecordList data source datatype list
     * @return OfflineMapsInfo list
     */
    public static List<OfflineMapsInfo> toOfflineMapsInfoListFromRecords(List<OfflineMapsRecord> offlineMapsRecordList) {
        // A fresh list is returned in every case, empty when the input is empty.
        List<OfflineMapsInfo> convertList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(offlineMapsRecordList)) {
            LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecord is empty.size : 0");
            return convertList;
        }
        // One output per input in order; null records become null entries through
        // toOfflineMapsInfoFromRecord's null check.
        for (OfflineMapsRecord offlineMapsRecord : offlineMapsRecordList) {
            convertList.add(toOfflineMapsInfoFromRecord(offlineMapsRecord));
        }
        LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecord is empty.size : " + convertList.size());
        return convertList;
    }

    /**
     * construct OfflineMapsInfo list by OfflineWorldMapRecord list
     *
     * @param offlineWorldMapRecordList data source datatype list
     * @return OfflineMapsInfo list
     */
    public static List<OfflineMapsInfo> toOfflineMapsInfoListFromWorldRecords(List<OfflineWorldMapRecord> offlineWorldMapRecordList) {
        // A fresh list is returned in every case, empty when the input is empty.
        List<OfflineMapsInfo> convertList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(offlineWorldMapRecordList)) {
            LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecordAll is empty.size : 0");
            return convertList;
        }
        // One output per input in order; null world records become null entries through
        // toOfflineMapsInfoFromWorldRecord.
        for (OfflineWorldMapRecord offlineWorldMapRecord : offlineWorldMapRecordList) {
            convertList.add(toOfflineMapsInfoFromWorldRecord(offlineWorldMapRecord));
        }
        LogM.logWarning(TAG, "convertToOfflineMapsInfo success. OfflineMapsRecordAll is empty.size : " + convertList.size());
        return convertList;
    }

    /**
     * building OfflineMapsVoiceInfo's by OfflineVoiceBean list
     *
     * @param voiceInfoList OfflineVoiceBean's data source
     * @return OfflineMapsVoiceInfo's instance
     */
    public static List<OfflineMapsVoiceInfo> toOfflineMapsVoiceInfoList(List<OfflineVoiceBean> voiceInfoList) {
        // An empty list, never null, comes back for null or empty input.
        List<OfflineMapsVoiceInfo> result = new ArrayList<>();
        if (voiceInfoList == null || voiceInfoList.isEmpty()) {
            return result;
        }
        LogM.logDebug(TAG, "convertVoiceInfoList.size(): " + voiceInfoList.size());
        // Indexed loop over the server beans. Output order follows input order, but null beans are
        // skipped, so the result can be shorter: three beans with one null give two infos.
        for (int index = 0; index < voiceInfoList.size(); index++) {
            OfflineVoiceBean voiceBean = voiceInfoList.get(index);
            if (ObjectUtil.isNull(voiceBean)) {
                LogM.logDebug(TAG, "voiceBean is null");
                continue;
            }
            // The bean's url and backupUrl go into the voice-named URL setters of the info.
            OfflineMapsVoiceInfo offlineMapsVoiceInfo = new OfflineMapsVoiceInfo();
            offlineMapsVoiceInfo.setVoiceBackupUrl(voiceBean.getBackupUrl());
            offlineMapsVoiceInfo.setVoiceUrl(voiceBean.getUrl());
            offlineMapsVoiceInfo.setFileCheck(voiceBean.getFileCheck());
            offlineMapsVoiceInfo.setFileId(voiceBean.getFileId());
            // Both sizes default to 0.0 and are parsed inside one try. If originalSize parses but
            // packageSize is not numeric, originalSize keeps its parsed value and packageSize
            // stays 0.0.
            double originalSize = 0.0d;
            double packageSize = 0.0d;
            try {
                originalSize = Double.parseDouble(voiceBean.getOriginalSize());
                packageSize = Double.parseDouble(voiceBean.getPackageSize());
            } catch (NumberFormatException e) {
                LogM.logError(TAG, "convertVoiceInfoList NumberFormatException");
            }
            offlineMapsVoiceInfo.setOriginalSize(originalSize);
            offlineMapsVoiceInfo.setPackageSize(packageSize);
            offlineMapsVoiceInfo.setIncrementalData(voiceBean.getIncrementalData());
            // The language code is not read from the bean but derived from its file id by
            // extractLanguageCode. That yields an empty string when the id does not have the
            // expected shape.
            offlineMapsVoiceInfo.setLanguageCode(extractLanguageCode(voiceBean.getFileId()));
            offlineMapsVoiceInfo.setLanguageName(voiceBean.getLanguageName());
            offlineMapsVoiceInfo.setMaxSDKVersion(voiceBean.getMaxSDKVersion());
            offlineMapsVoiceInfo.setMinSDKVersion(voiceBean.getMinSDKVersion());
            offlineMapsVoiceInfo.setMobileType(voiceBean.getMobileType());
            offlineMapsVoiceInfo.setOfflineVoiceGender(voiceBean.getOfflineVoiceGender());
            offlineMapsVoiceInfo.setOfflineVoiceGenderName(voiceBean.getOfflineVoiceGenderName());
            offlineMapsVoiceInfo.setOfflineVoiceVersion(voiceBean.getOfflineVoiceVersion());
            // Status and request id are not set here; toVoiceInfoFromAll and toVoiceInfoFromRecord
            // copy them from stored records.
            result.add(offlineMapsVoiceInfo);
        }
        return result;
    }

    /**
     * Structure OfflineMapsVoiceInfo based on OfflineMapsVoiceRecordAll
     *
     * @param voiceRecordAll original data source
     * @return OfflineMapsVoiceInfo instance
     */
    @Nullable
    public static OfflineMapsVoiceInfo toVoiceInfoFromAll(OfflineMapsVoiceRecordAll voiceRecordAll) {
        // Null record gives null info.
        if (voiceRecordAll == null) {
            return null;
        }
        // Copies every field of the All record, including status and request id, but not download
        // progress or update state. Only the OfflineMapsVoiceRecord pair carries those.
        OfflineMapsVoiceInfo offlineMapsVoiceInfo = new OfflineMapsVoiceInfo();
        offlineMapsVoiceInfo.setVoiceBackupUrl(voiceRecordAll.getVoiceBackupUrl());
        offlineMapsVoiceInfo.setVoiceUrl(voiceRecordAll.getVoiceUrl());
        offlineMapsVoiceInfo.setFileCheck(voiceRecordAll.getFileCheck());
        offlineMapsVoiceInfo.setFileId(voiceRecordAll.getFileId());
        // Sizes pass straight through with no text conversion, unlike the map record converters.
        offlineMapsVoiceInfo.setOriginalSize(voiceRecordAll.getOriginalSize());
        offlineMapsVoiceInfo.setPackageSize(voiceRecordAll.getPackageSize());
        offlineMapsVoiceInfo.setIncrementalData(voiceRecordAll.getIncrementalData());
        offlineMapsVoiceInfo.setLanguageCode(voiceRecordAll.getLanguageCode());
        offlineMapsVoiceInfo.setLanguageName(voiceRecordAll.getLanguageName());
        offlineMapsVoiceInfo.setMaxSDKVersion(voiceRecordAll.getMaxSDKVersion());
        offlineMapsVoiceInfo.setMinSDKVersion(voiceRecordAll.getMinSDKVersion());
        offlineMapsVoiceInfo.setMobileType(voiceRecordAll.getMobileType());
        offlineMapsVoiceInfo.setOfflineVoiceGender(voiceRecordAll.getOfflineVoiceGender());
        offlineMapsVoiceInfo.setOfflineVoiceGenderName(voiceRecordAll.getOfflineVoiceGenderName());
        offlineMapsVoiceInfo.setOfflineVoiceVersion(voiceRecordAll.getOfflineVoiceVersion());
        offlineMapsVoiceInfo.setStatus(voiceRecordAll.getStatus());
        offlineMapsVoiceInfo.setRequestId(voiceRecordAll.getRequestId());
        return offlineMapsVoiceInfo;
    }

    /**
     * Structure OfflineMapsVoiceInfo based on OfflineMapsVoiceRecord
     *
     * @param offlineMapsVoiceRecord original data source
     * @return OfflineMapsVoiceInfo instance
     */
    @Nullable
    public static OfflineMapsVoiceInfo toVoiceInfoFromRecord(OfflineMapsVoiceRecord offlineMapsVoiceRecord) {
        // Null record gives null info.
        if (offlineMapsVoiceRecord == null) {
            return null;
        }
        // The fullest voice mapping: besides the shared fields, it restores download progress and
        // voice update state.
        OfflineMapsVoiceInfo offlineMapsVoiceInfo = new OfflineMapsVoiceInfo();
        offlineMapsVoiceInfo.setVoiceBackupUrl(offlineMapsVoiceRecord.getVoiceBackupUrl());
        offlineMapsVoiceInfo.setVoiceUrl(offlineMapsVoiceRecord.getVoiceUrl());
        offlineMapsVoiceInfo.setFileCheck(offlineMapsVoiceRecord.getFileCheck());
        offlineMapsVoiceInfo.setFileId(offlineMapsVoiceRecord.getFileId());
        offlineMapsVoiceInfo.setOriginalSize(offlineMapsVoiceRecord.getOriginalSize());
        offlineMapsVoiceInfo.setPackageSize(offlineMapsVoiceRecord.getPackageSize());
        offlineMapsVoiceInfo.setIncrementalData(offlineMapsVoiceRecord.getIncrementalData());
        offlineMapsVoiceInfo.setLanguageCode(offlineMapsVoiceRecord.getLanguageCode());
        offlineMapsVoiceInfo.setLanguageName(offlineMapsVoiceRecord.getLanguageName());
        offlineMapsVoiceInfo.setMaxSDKVersion(offlineMapsVoiceRecord.getMaxSDKVersion());
        offlineMapsVoiceInfo.setMinSDKVersion(offlineMapsVoiceRecord.getMinSDKVersion());
        offlineMapsVoiceInfo.setMobileType(offlineMapsVoiceRecord.getMobileType());
        offlineMapsVoiceInfo.setOfflineVoiceGender(offlineMapsVoiceRecord.getOfflineVoiceGender());
        offlineMapsVoiceInfo.setOfflineVoiceGenderName(offlineMapsVoiceRecord.getOfflineVoiceGenderName());
        offlineMapsVoiceInfo.setOfflineVoiceVersion(offlineMapsVoiceRecord.getOfflineVoiceVersion());
        offlineMapsVoiceInfo.setStatus(offlineMapsVoiceRecord.getStatus());
        offlineMapsVoiceInfo.setRequestId(offlineMapsVoiceRecord.getRequestId());
        // The record's voiceProgress maps to the info's downloadProgress; toVoiceRecord maps it
        // back the other way.
        offlineMapsVoiceInfo.setDownloadProgress(offlineMapsVoiceRecord.getVoiceProgress());
        offlineMapsVoiceInfo.setVoiceUpdateState(offlineMapsVoiceRecord.getVoiceUpdateState());
        return offlineMapsVoiceInfo;
    }

    /**
     * structure OfflineMapsVoiceRecord instance
     *
     * @param voiceInfo original data source
     * @return OfflineMapsVoiceRecord instance
     */
    @Nullable
    public static OfflineMapsVoiceRecord toVoiceRecord(OfflineMapsVoiceInfo voiceInfo) {
        // Null info gives null record.
        if (voiceInfo == null) {
            return null;
        }
        // Inverse of toVoiceInfoFromRecord with the same field set, so a round trip through both
        // keeps every copied value.
        OfflineMapsVoiceRecord offlineMapsVoiceRecord = new OfflineMapsVoiceRecord();
        offlineMapsVoiceRecord.setVoiceBackupUrl(voiceInfo.getVoiceBackupUrl());
        offlineMapsVoiceRecord.setVoiceUrl(voiceInfo.getVoiceUrl());
        offlineMapsVoiceRecord.setFileCheck(voiceInfo.getFileCheck());
        offlineMapsVoiceRecord.setFileId(voiceInfo.getFileId());
        offlineMapsVoiceRecord.setOriginalSize(voiceInfo.getOriginalSize());
        offlineMapsVoiceRecord.setPackageSize(voiceInfo.getPackageSize());
        offlineMapsVoiceRecord.setIncrementalData(voiceInfo.getIncrementalData());
        offlineMapsVoiceRecord.setLanguageCode(voiceInfo.getLanguageCode());
        offlineMapsVoiceRecord.setLanguageName(voiceInfo.getLanguageName());
        offlineMapsVoiceRecord.setMaxSDKVersion(voiceInfo.getMaxSDKVersion());
        offlineMapsVoiceRecord.setMinSDKVersion(voiceInfo.getMinSDKVersion());
        offlineMapsVoiceRecord.setMobileType(voiceInfo.getMobileType());
        offlineMapsVoiceRecord.setOfflineVoiceGender(voiceInfo.getOfflineVoiceGender());
        offlineMapsVoiceRecord.setOfflineVoiceGenderName(voiceInfo.getOfflineVoiceGenderName());
        offlineMapsVoiceRecord.setOfflineVoiceVersion(voiceInfo.getOfflineVoiceVersion());
        offlineMapsVoiceRecord.setStatus(voiceInfo.getStatus());
        offlineMapsVoiceRecord.setRequestId(voiceInfo.getRequestId());
        // Download progress and update state are written here, matching what toVoiceInfoFromRecord
        // reads back.
        offlineMapsVoiceRecord.setVoiceProgress(voiceInfo.getDownloadProgress());
        offlineMapsVoiceRecord.setVoiceUpdateState(voiceInfo.getVoiceUpdateState());
        return offlineMapsVoiceRecord;
    }

    /**
     * Inverse of toVoiceInfoFromAll: returns null for null input, otherwise a new
     * OfflineMapsVoiceRecordAll with the same field set, leaving out download progress and update
     * state.
     */
    @Nullable
    public static OfflineMapsVoiceRecordAll toVoiceRecordAll(OfflineMapsVoiceInfo voiceInfo) {
        if (voiceInfo == null) {
            return null;
        }
        OfflineMapsVoiceRecordAll offlineMapsVoiceRecordAll = new OfflineMapsVoiceRecordAll();
        offlineMapsVoiceRecordAll.setVoiceBackupUrl(voiceInfo.getVoiceBackupUrl());
        offlineMapsVoiceRecordAll.setVoiceUrl(voiceInfo.getVoiceUrl());
        offlineMapsVoiceRecordAll.setFileCheck(voiceInfo.getFileCheck());
        offlineMapsVoiceRecordAll.setFileId(voiceInfo.getFileId());
        offlineMapsVoiceRecordAll.setOriginalSize(voiceInfo.getOriginalSize());
        offlineMapsVoiceRecordAll.setPackageSize(voiceInfo.getPackageSize());
        offlineMapsVoiceRecordAll.setIncrementalData(voiceInfo.getIncrementalData());
        offlineMapsVoiceRecordAll.setLanguageCode(voiceInfo.getLanguageCode());
        offlineMapsVoiceRecordAll.setLanguageName(voiceInfo.getLanguageName());
        offlineMapsVoiceRecordAll.setMaxSDKVersion(voiceInfo.getMaxSDKVersion());
        offlineMapsVoiceRecordAll.setMinSDKVersion(voiceInfo.getMinSDKVersion());
        offlineMapsVoiceRecordAll.setMobileType(voiceInfo.getMobileType());
        offlineMapsVoiceRecordAll.setOfflineVoiceGender(voiceInfo.getOfflineVoiceGender());
        offlineMapsVoiceRecordAll.setOfflineVoiceGenderName(voiceInfo.getOfflineVoiceGenderName());
        offlineMapsVoiceRecordAll.setOfflineVoiceVersion(voiceInfo.getOfflineVoiceVersion());
        offlineMapsVoiceRecordAll.setStatus(voiceInfo.getStatus());
        offlineMapsVoiceRecordAll.setRequestId(voiceInfo.getRequestId());
        return offlineMapsVoiceRecordAll;
    }

    // Reads the language code from the underscore-separated parts of the file id's last path segment.
    public static String extractLanguageCode(String fileId) {
        // The empty string is the result for every input that does not match, so callers cannot
        // tell a missing file id from an unrecognised one.
        String languageCode = "";
        if (TextUtils.isEmpty(fileId)) {
            return languageCode;
        }
        // Splitting on "/" keeps only the last path segment. An id made only of slashes, such as
        // "//", gives an empty array, and the length check then leaves the result empty.
        String[] parts = fileId.split("/");
        if (parts.length > 0) {
            String lastPart = parts[parts.length - 1];
            // The hyphen test runs first, so a hyphenated segment never reaches isSpecialRegion.
            // For example, "dir/p_q_ab-CD_r_s" splits into five underscore parts and yields
            // "ab-CD"; with four parts or fewer the result stays empty.
            if (lastPart.contains("-")) {
                String[] subParts = lastPart.split("_");
                if (subParts.length > 4) {
                    languageCode = subParts[2];
                }
            } else if (OfflineDataUtil.isSpecialRegion(fileId)) {
                String[] subParts = lastPart.split("_");
                if (subParts.length > 5) {
                    languageCode = subParts[2] + "_" + subParts[3];
                }
            } else {
                // Plain names need at least five underscore parts and take the third, so
                // "p_q_ab_r_s" yields "ab".
                String[] subParts = lastPart.split("_");
                if (subParts.length > 4) {
                    languageCode = subParts[2];
                }
            }

        }
        return languageCode;
    }

    /**
     * Turns server world-map beans into OfflineMapsInfo objects and always returns a list, empty
     * for empty input. Any bean that is null or fails the JSON round trip is skipped, so the
     * result can be shorter than the input.
     */
    public static List<OfflineMapsInfo> toOfflineMapsInfoFromWorldBeans(List<OfflineWorldMapBean> offlineWorldMapBeans) {
        List<OfflineMapsInfo> offlineMapsInfos = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(offlineWorldMapBeans)) {
            return offlineMapsInfos;
        }
        for (int i = 0; i < offlineWorldMapBeans.size(); i++) {
            OfflineWorldMapBean offlineWorldMapBean = offlineWorldMapBeans.get(i);
            if (ObjectUtil.isNull(offlineWorldMapBean)) {
                LogM.logError(TAG, "offlineWorldMapBean is null");
                continue;
            }
            // The bean is serialised with GsonUtil and parsed back as OfflineMapsInfo, so every
            // field whose JSON name matches in both classes is copied without listing it. The
            // lines below then set the fields that need different handling.
            String offlineWorldString = GsonUtil.toJson(offlineWorldMapBean);
            if (TextUtils.isEmpty(offlineWorldString)) {
                LogM.logError(TAG, "offlineWorldString is empty");
                continue;
            }
            OfflineMapsInfo offlineMapsInfo = GsonUtil.fromJson(offlineWorldString, OfflineMapsInfo.class);
            if (ObjectUtil.isNull(offlineMapsInfo)) {
                LogM.logError(TAG, "offlineMapsInfo is null");
                continue;
            }
            // Country id, country name and region id all take the bean's world name, so one world
            // entry fills all three identity slots.
            offlineMapsInfo.setCountryId(offlineWorldMapBean.getWorldName());
            offlineMapsInfo.setCountryName(offlineWorldMapBean.getWorldName());
            offlineMapsInfo.setFileId(offlineWorldMapBean.getFileId());
            offlineMapsInfo.setRegionId(offlineWorldMapBean.getWorldName());
            offlineMapsInfo.setOfflineMapId(offlineWorldMapBean.getOfflineMapId());
            offlineMapsInfo.setPolitical(offlineWorldMapBean.getPolitical());

            // Package size arrives as text and is parsed explicitly, overwriting whatever the JSON
            // round trip produced. A non-numeric value logs an error and stores 0.0: "abc" gives
            // 0.0, while "35.2" gives 35.2.
            double packageSize = 0d;

            try {
                packageSize = Double.parseDouble(offlineWorldMapBean.getPackageSize());
            } catch (NumberFormatException e) {
                LogM.logError(TAG, "modelConversions catch NumberFormatException!");
            }
            offlineMapsInfo.setPackageSize(packageSize);
            offlineMapsInfo.setUrl(offlineWorldMapBean.getUrl());
            // Only objects that passed every check are added, in input order.
            offlineMapsInfos.add(offlineMapsInfo);
        }
        return offlineMapsInfos;
    }


}
