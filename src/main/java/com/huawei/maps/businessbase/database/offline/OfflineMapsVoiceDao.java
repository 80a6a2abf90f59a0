/*
 * Declares Room queries on OfflineMapsVoiceRecord, where a voice is identified by languageCode
 * together with offlineVoiceGender. An insert replaces any clashing row. updateVoiceRequest
 * records a running request's status, progress and requestId, and updateVoiceStatus writes the
 * final state and sets requestId back to 0.
 */
package com.huawei.maps.businessbase.database.offline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;

import java.util.List;

/**
 * Offline Maps Voice Dao.
 *
 */
@Dao
public interface OfflineMapsVoiceDao {
    @Query("select * from OfflineMapsVoiceRecord")
    List<OfflineMapsVoiceRecord> getAllVoices();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVoice(OfflineMapsVoiceRecord offlineMapsVoiceRecord);

    /**
     * Deletes every row matching both language and gender; nothing happens if none match.
     */
    @Query("delete from OfflineMapsVoiceRecord where languageCode = :code and offlineVoiceGender = :gender")
    void deleteVoiceByLanguageGender(String code, String gender);

    @Query("delete from OfflineMapsVoiceRecord")
    void deleteAllVoices();

    /**
     * Writes status, progress, version, update state and size in one statement, so no partially
     * updated voice row can be seen.
     */
    @Query("update OfflineMapsVoiceRecord set status = :args0, voiceProgress = :voiceProgress, "
            + "offlineVoiceVersion = :versionStr, voiceUpdateState = :updateState, packageSize = :packageSize, "
            + "requestId = 0 where languageCode = :code and offlineVoiceGender = :gender")
    void updateVoiceStatus(int args0, int voiceProgress, String versionStr, int updateState, double packageSize,
        String code, String gender);

    /**
     * Returns the number of rows changed; 0 means no record exists for that language and gender,
     * so the caller can detect the miss.
     */
    @Query("update OfflineMapsVoiceRecord set status = :args0, voiceProgress = :progress, "
            + "voiceUpdateState = :updateState, requestId = :requestId where languageCode = :code and "
            + "offlineVoiceGender = :gender")
    int updateVoiceRequest(int args0, int progress, int updateState, long requestId, String code, String gender);
}
