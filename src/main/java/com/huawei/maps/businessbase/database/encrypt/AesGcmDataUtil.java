/*
 * Encrypts and decrypts strings with AES-GCM under the work key that MapDatabaseConfig exposes,
 * and builds on that to keep values in SharedPreferences. saveEncryptData encrypts and then writes
 * through MapSharedPreUtil, and getDecryptData reads and then decrypts, so a value reads back as
 * plain text only if it was stored by saveEncryptData under the same work key. Every key lookup
 * goes through MapDatabaseConfig.getWorkKey, which creates and stores a work key on first use.
 */
package com.huawei.maps.businessbase.database.encrypt;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * 用于数据库外保存的数据，如SP
 */
public class AesGcmDataUtil {
    private static final String TAG = "AesGcmSaveDataUtil";

    /**
     * 数据库外数据加密
     */
    public static String encrypt(String dataContent) {
        String workKey = MapDatabaseConfig.getInstance().getWorkKey();
        // A blank key is only logged and reported here, and AesGcm.encrypt is still called with
        // that same key.
        if (ValidateUtil.isBlank(workKey)) {
            LogM.logError(TAG, "AesGcmSaveDataUtil encrypt workKey is null");
            MapOpeReportUtil.reportCatchExp(new Exception("AesGcmSaveDataUtil encrypt workKey is null"), false);
        }
        return AesGcm.encrypt(dataContent, workKey);
    }

    /**
     * 数据库外数据解密
     */
    public static String decrypt(String decryptContent) {
        String workKey = MapDatabaseConfig.getInstance().getWorkKey();
        if (ValidateUtil.isBlank(workKey)) {
            LogM.logError(TAG, "AesGcmSaveDataUtil decrypt workKey is null");
            MapOpeReportUtil.reportCatchExp(new Exception("AesGcmSaveDataUtil decrypt workKey is null"), false);
        }
        return AesGcm.decrypt(decryptContent, workKey);
    }

    /**
     * 将明文保存到SP
     * @param dataContent dataContent
     * @param key key
     */
    public static void saveEncryptData(String dataContent, String key) {
        // Encryption runs outside the try block, so only the SharedPreferences write is caught and
        // reported, and an exception thrown while encrypting reaches the caller.
        String encryptData = AesGcmDataUtil.encrypt(dataContent);
        try {
            MapSharedPreUtil.putString(key, encryptData, CommonUtil.getContext());
        } catch (Exception e) {
            LogM.logError(TAG, "AesGcmDataUtil sp putString exception");
            MapOpeReportUtil.reportCatchExp(e, true);
        }
    }

    /**
     * 从SP中获取
     * @param key key
     * @return 明文
     */
    public static String getDecryptData(String key) {
        // This stays empty when reading or decrypting throws, so callers get an empty string
        // instead of an exception.
        String data = "";
        try {
            String encryptData = MapSharedPreUtil.getString(key, "", CommonUtil.getContext());
            data = AesGcmDataUtil.decrypt(encryptData);
        } catch (Exception e) {
            LogM.logError(TAG, "AesGcmDataUtil sp getString exception");
            MapOpeReportUtil.reportCatchExp(e, true);
        }
        return data;
    }
}
