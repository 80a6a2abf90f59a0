/*
 * Keeps the database work key in SharedPreferences, encrypted under the root key from
 * MapRootKeyUtil, and creates it on first access. getDecryptWorkKey calls getEncryptWorkKey, which
 * first calls generateEncryptWorkKey, so any read creates and stores a key if none exists.
 * Decryption always uses the shared RootKeyUtil instance.
 */
package com.huawei.maps.businessbase.database.encrypt;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.encrypt.utils.RootKeyUtil;
import com.huawei.secure.android.common.encrypt.utils.WorkKeyCryptUtil;

/**
 * 数据库加密密钥
 */
public class MapWorkKeyUtil {
    private static final String TAG = "MapWorkKeyUtil";

    /**
     * 生成数据库加密密钥
     */
    public static synchronized void generateEncryptWorkKey() {
        final String encryptWorkKey = MapSharedPreUtil.getString(EncryptConstants.ENCRYPT_WORK_KEY_SHARE, "",
                CommonUtil.getContext());
        if (!TextUtils.isEmpty(encryptWorkKey)) {
            return;
        }
        String secureRandomWorkKey = StringUtil.generateRandomHex();
        // Only the encrypted form is written, and the plain value is recovered later through
        // decryptWorkKey with the same root key instance.
        String workKeyEncrypt = WorkKeyCryptUtil.encryptWorkKey(secureRandomWorkKey,
                MapRootKeyUtil.getInstance());
        MapSharedPreUtil.putString(EncryptConstants.ENCRYPT_WORK_KEY_SHARE, workKeyEncrypt, CommonUtil.getContext());
        MapDevOpsReport.newBuilder("map_generate_encrypt_work_key")
                .build()
                .dispatchReport();
        LogM.logWarning(TAG, "work-key is empty , regenerate success.");
    }

    /**
     * 根据rootKey解密，获工作密钥
     */
    public static String getDecryptWorkKey() {
        RootKeyUtil mapRootKeyUtil = MapRootKeyUtil.getInstance();
        return WorkKeyCryptUtil.decryptWorkKey(getEncryptWorkKey(), mapRootKeyUtil);
    }

    /**
     * 获取工作密钥
     */
    public static String getEncryptWorkKey() {
        generateEncryptWorkKey();
        return MapSharedPreUtil.getString(EncryptConstants.ENCRYPT_WORK_KEY_SHARE, "", CommonUtil.getContext());
    }
}
