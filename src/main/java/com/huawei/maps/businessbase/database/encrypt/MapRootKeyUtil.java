/*
 * Lazily builds one shared RootKeyUtil from two key parts, the user id and a random salt kept in
 * SharedPreferences, and hands out its root key as bytes or hex. The salt is created on first use
 * and persisted, so later constructions with the same key parts and user id get the same inputs.
 * MapWorkKeyUtil passes this instance on to encrypt and decrypt the work key. setMapRootKeyUtil
 * replaces the cached instance directly and skips this construction.
 */
package com.huawei.maps.businessbase.database.encrypt;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.encrypt.utils.RootKeyUtil;

/**
 * 根密钥
 */
public class MapRootKeyUtil {
    private static final String TAG = "MapRootKeyUtil";
    /**
     * The field is volatile because getInstance uses double-checked locking, so a thread that
     * reads a non-null value also sees a fully built object.
     */
    private static volatile RootKeyUtil mapRootKeyUtil;
    private static final Object LOCK = new Object();

    public static RootKeyUtil getInstance() {
        if (mapRootKeyUtil == null) {
            synchronized (LOCK) {
                if (mapRootKeyUtil == null) {
                    final String rootKeyPartX = X.getKeyPart();
                    final String rootKeyPartY = Y.getKeyPart();
                    final String userId = AppInitConfigUtil.getUserId();
                    String salt;
                    try {
                        salt = MapSharedPreUtil.getString(EncryptConstants.ENCRYPT_SALT_IN_SHARE, "",
                                CommonUtil.getContext());
                    } catch (Exception e) {
                        // if reading the salt fails, report it and read it once more
                        LogM.logError(TAG, "RootKeyUtil sp getString exception");
                        MapOpeReportUtil.reportCatchExp(e, true);
                        // The retry is outside any try block, so a second failure propagates out
                        // of getInstance and leaves the cached instance unset.
                        salt = MapSharedPreUtil.getString(EncryptConstants.ENCRYPT_SALT_IN_SHARE, "",
                                CommonUtil.getContext());
                    }
                    // generate and save a new salt when none is stored
                    if (TextUtils.isEmpty(salt)) {
                        // The salt is stored before the instance is built, so a later
                        // construction, such as one after a restart, reads this salt back instead
                        // of creating another.
                        salt = StringUtil.generateRandomHex();
                        MapSharedPreUtil.putString(EncryptConstants.ENCRYPT_SALT_IN_SHARE, salt,
                                CommonUtil.getContext());
                        LogM.logDebug(TAG, "salt value is empty , regenerate success .");
                    }
                    mapRootKeyUtil = RootKeyUtil.newInstance(rootKeyPartX, rootKeyPartY, userId, salt);
                }
            }
        }
        return mapRootKeyUtil;
    }

    private MapRootKeyUtil() {
    }

    public static byte[] getRootKey() {
        return getInstance().getRootKey();
    }

    public static String getRootKeyHex() {
        return getInstance().getRootKeyHex();
    }

    public static void setMapRootKeyUtil(RootKeyUtil mapRootKeyUtil) {
        MapRootKeyUtil.mapRootKeyUtil = mapRootKeyUtil;
    }
}
