package com.huawei.live.core.sp;

import android.text.TextUtils;

import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * User information cache
 */
public class UserInfoManager {
    private static final String TAG = "UserInfoManager";

    // Cache, which speeds up access and avoids time-consuming decryption operations.
    // Cache. Please save the cache only when the storage is saved, and delete the cache only when the storage is deleted.
    public static final ConcurrentHashMap<String, String> cache
        = new ConcurrentHashMap<>();

    /**
     * setAccountKey
     */
    private static final String ACCOUNT_KEY = "IndividualCenter-Account";

    /**
     * sets the key of the sessionKey.
     */
    private static final String SESSION_KEY_KEY = "IndividualCenter-SessionKey";

    /**
     * empty value
     */
    private static final String NOT_EMPTY = "";

    /**
     * setAccount
     *
     * @param account account
     */
    public static void setAccount(String account) {
        // An empty or null account also blanks the session key, so a session key is never kept
        // without an account. The validity periods and their timestamps are left unchanged.
        if (TextUtils.isEmpty(account)) {
            putString(ACCOUNT_KEY, NOT_EMPTY);
            putString(SESSION_KEY_KEY, NOT_EMPTY);
        } else {
            putString(ACCOUNT_KEY, account);
        }
    }

    /**
     * setSessionKeyValidPeriod
     *
     * @param sessionKeyValidPeriod Validity period
     */
    public static void setSessionKeyValidPeriod(long sessionKeyValidPeriod) {
        // store the period together with the time it was set
        putLong("IndividualCenter-SessionKeyValidPeriod", sessionKeyValidPeriod);
        // The timestamp comes from the local clock at this call, so validity counts from when the
        // key was stored, not from when the server issued it.
        putLong("IndividualCenter-SetSessionKeyCurrentTime", DateUtils.currentTimeMillis());
    }

    /**
     * setSessionTokenValidPeriod
     *
     * @param sessionTokenValidPeriod Validity period
     */
    public static void setSessionTokenValidPeriod(long sessionTokenValidPeriod) {
        // store the period together with the time it was set
        putLong("IndividualCenter-SessionTokenValidPeriod", sessionTokenValidPeriod);
        // As with the session key, the window starts at the local time of this call.
        putLong("IndividualCenter-SetSessionTokenCurrentTime", DateUtils.currentTimeMillis());
    }

    /**
     * setWebTokenValidPeriod
     *
     * @param webTokenValidPeriod webTokenValidPeriod
     */
    public static void setWebTokenValidPeriod(long webTokenValidPeriod) {
        // store the period together with the time it was set
        putLong("IndividualCenter-WebTokenValidPeriod", webTokenValidPeriod);
        // As with the session key, the window starts at the local time of this call.
        putLong("IndividualCenter-SetWebTokenCurrentTime", DateUtils.currentTimeMillis());
    }

    /**
     * Changes the anonymous ID. If the changed anonymous ID is different from the original anonymous ID, the search history is cleared.
     */
    public static void updateAnonymousUserId(final String userId) {
        // Null or empty input leaves both the stored ID and the search history unchanged.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Read the previous ID before overwriting it. Swapping these two lines would compare the
        // new ID against itself.
        final String cacheAnonymousUserId = getAnonymousUserId();
        setAnonymousUserId(EncryptUtil.decrypt(userId));

        // No previous ID means this is the first assignment, so the history is kept.
        if (TextUtils.isEmpty(cacheAnonymousUserId)) {
            return;
        }

        // What is stored is the EncryptUtil.decrypt output, so the old value is passed through
        // encryptIfNeeded before it is compared with the argument as passed in.
        String encryptCacheUserId = EncryptUtil.encryptIfNeeded(cacheAnonymousUserId);
        if (!TextUtils.equals(encryptCacheUserId, userId)) {
            // The clear runs on the global executor, so this method can return before the history
            // is actually cleared.
            GlobalExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    AppDataBase.getDatabase().getSearchHistoryDao().clear();
                }
            });
        }
    }

    /**
     * clearAll
     */
    public static void clearAll() {
        // Values are written in plain form as empty strings and zeros. Keys not listed here, such
        // as the session token, open ID, age range and anonymous ID, keep their stored values.
        Logger.debugObject(TAG, "clearAll");
        putStringQuietly(ACCOUNT_KEY, NOT_EMPTY);
        putStringQuietly(SESSION_KEY_KEY, NOT_EMPTY);
        putStringQuietly("IndividualCenter-headPictureUrl", NOT_EMPTY);
        putStringQuietly("IndividualCenter-userId", NOT_EMPTY);
        putStringQuietly("IndividualCenter-userName", NOT_EMPTY);
        putStringQuietly("IndividualCenter-userNick", NOT_EMPTY);
        putStringQuietly("IndividualCenter-AccessToken", NOT_EMPTY);
        putStringQuietly("IndividualCenter-WebToken", NOT_EMPTY);
        // Zero timestamps and periods make all three validity checks fail, because the current
        // time can never be at or below 0 + 0 - 30 000.
        LivesSpManager.getInstance().putLong("IndividualCenter-SessionKeyValidPeriod", 0);
        LivesSpManager.getInstance().putLong("IndividualCenter-SessionTokenValidPeriod", 0);
        LivesSpManager.getInstance().putLong("IndividualCenter-WebTokenValidPeriod", 0);
        LivesSpManager.getInstance().putLong("IndividualCenter-SetSessionKeyCurrentTime", 0);
        LivesSpManager.getInstance().putLong("IndividualCenter-SetWebTokenCurrentTime", 0);
        LivesSpManager.getInstance().putLong("IndividualCenter-SetSessionTokenCurrentTime", 0);
        LivesSpManager.getInstance().setChildAccount(false);
        LivesSpManager.getInstance().setOverseaAccount(false);
        LivesSpManager.getInstance().setBindFlag(false);
    }

    /**
     * getString
     *
     * @param key String
     * @param defaultValue String
     * @return String
     */
    public static String getString(String key, String defaultValue) {
        // The null check must come first, because ConcurrentHashMap throws NullPointerException on
        // a null key. An empty cached string counts as a miss, so cleared entries are read from
        // storage again on every call.
        if (key != null && cache.containsKey(key) && !StringUtils.isEmpty(cache.get(key))) {
            return cache.get(key);
        }
        // A null result is not cached, since the map does not accept null values. Any non-null
        // value, including the default, is cached.
        String value = LivesSpManager.getInstance().getDecryptedString(key, defaultValue);
        if (key != null && value != null) {
            cache.put(key, value);
        }
        return value;
    }

    /**
     * SessionKey
     *
     * @return boolean
     */
    public static boolean isSessionKeyValid() {
        long currentTimeMillis = DateUtils.currentTimeMillis();
        long sessionKeySavedTime
            = getLong("IndividualCenter-SetSessionKeyCurrentTime", 0);
        // The session key is treated as invalid 30s before its validity period ends.
        long spaceTime = 30 * 1000;

        // The valid window is [saved, saved + period - 30 000]. For example, saved 1 000 000 and
        // period 3 600 000 stay valid until 4 570 000 ms. A period of 30 000 or less is never
        // valid, and a clock set back before the saved time also fails.
        return currentTimeMillis <= (sessionKeySavedTime + getSessionKeyValidPeriod() - spaceTime)
            && currentTimeMillis >= sessionKeySavedTime;
    }

    /**
     * sessionToken
     *
     * @return boolean
     */
    public static boolean isSessionTokenValid() {
        long currentTimeMillis = DateUtils.currentTimeMillis();
        long sessionTokenSavedTime = getLong(
            "IndividualCenter-SetSessionTokenCurrentTime", 0);
        // The session token is treated as invalid 30s before its validity period ends.
        long spaceTime = 30 * 1000;

        // Same window rule as isSessionKeyValid, using the session token period and timestamp.
        return currentTimeMillis <= (sessionTokenSavedTime + getSessionTokenValidPeriod() - spaceTime)
            && currentTimeMillis >= sessionTokenSavedTime;
    }

    /**
     * webToken
     *
     * @return boolean
     */
    public static boolean isWebTokenValid() {
        long currentTimeMillis = DateUtils.currentTimeMillis();
        long webTokenSavedTime = getLong(
            "IndividualCenter-SetWebTokenCurrentTime", 0);
        // The web token is treated as invalid 30s before its validity period ends.
        long spaceTime = 30 * 1000;

        // Same window rule as isSessionKeyValid, using the web token period and timestamp.
        return currentTimeMillis <= (webTokenSavedTime + getWebTokenValidPeriod() - spaceTime)
            && currentTimeMillis >= webTokenSavedTime;
    }

    /**
     * Storage is written first and the cache second, so the cache only holds values that were
     * stored. Null keys or values still reach storage but are not cached.
     */
    public static void putString(String key, String value) {
        LivesSpManager.getInstance().putEncryptedString(key, value);
        // Only the key is logged, never the value.
        Logger.debugObject(TAG, "putString to sp file and memory, key: " + key);
        if (key != null && value != null) {
            cache.put(key, value);
        } else if (key != null) {
            cache.remove(key);
        }
    }

    /**
     * Silent saving (does not need to be encrypted)
     *
     * @param key   String
     * @param value String
     */
    public static void putStringQuietly(String key, String value) {
        // Unlike putString, this write is unencrypted and the cache write has no null guard.
        // Callers must pass a non-null key and value, or ConcurrentHashMap throws
        // NullPointerException.
        LivesSpManager.getInstance().putString(key, value);
        cache.put(key, value);
    }

    /**
     * setAnonymousUserId
     *
     * @param userId userId
     */
    public static void setAnonymousUserId(String userId) {
        putString("Anonymous-userId", userId);
    }

    /**
     * setAgeRange
     *
     * @param ageRange ageRange
     */
    public static void setAgeRange(String ageRange) {
        putString("IndividualCenter-ageRange", ageRange);
    }

    /**
     * setOpenId
     *
     * @param openId openId
     */
    public static void setOpenId(String openId) {
        putString("IndividualCenter-openId", openId);
    }

    /**
     * setChildAccount
     *
     * @param childAccount childAccount
     */
    public static void setChildAccount(boolean childAccount) {
        LivesSpManager.getInstance().setChildAccount(childAccount);
    }

    /**
     * setOverseaAccount
     *
     * @param overseaAccount overseaAccount
     */
    public static void setOverseaAccount(boolean overseaAccount) {
        LivesSpManager.getInstance().setOverseaAccount(overseaAccount);
    }

    /**
     * setSessionKey
     *
     * @param sessionKey sessionKey
     */
    public static void setSessionKey(String sessionKey) {
        putString(SESSION_KEY_KEY, sessionKey);
    }

    /**
     * setSessionToken
     *
     * @param sessionToken sessionToken
     */
    public static void setSessionToken(String sessionToken) {
        putString("IndividualCenter-sessionToken", sessionToken);
    }

    /**
     * setHeadPictureUrl
     *
     * @param headPictureUrl headPictureUrl
     */
    public static void setHeadPictureUrl(String headPictureUrl) {
        putString("IndividualCenter-headPictureUrl", headPictureUrl);
    }

    /**
     * setUserId
     *
     * @param userId userId
     */
    public static void setUserId(String userId) {
        putString("IndividualCenter-userId", userId);
    }

    /**
     * setUserName
     *
     * @param userName userName
     */
    public static void setUserName(String userName) {
        putString("IndividualCenter-userName", userName);
    }

    /**
     * setWebToken
     *
     * @param webToken webToken
     */
    public static void setWebToken(String webToken) {
        putString("IndividualCenter-WebToken", webToken);
    }

    /**
     * getAccessToken
     *
     * @return String
     */
    public static String getAccessToken() {
        return getString("IndividualCenter-AccessToken", NOT_EMPTY);
    }

    /**
     * getAccount
     *
     * @return String
     */
    public static String getAccount() {
        return getString(ACCOUNT_KEY, NOT_EMPTY);
    }

    /**
     * getAnonymousUserId
     *
     * @return String
     */
    public static String getAnonymousUserId() {
        return getString("Anonymous-userId", NOT_EMPTY);
    }

    /**
     * getAgeRange
     *
     * @return String
     */
    public static String getAgeRange() {
        return getString("IndividualCenter-ageRange", NOT_EMPTY);
    }

    /**
     * getOpenId
     *
     * @return String
     */
    public static String getOpenId() {
        return getString("IndividualCenter-openId", NOT_EMPTY);
    }

    /**
     * getLong
     *
     * @param key          String
     * @param defaultValue long
     * @return long
     */
    public static long getLong(String key, long defaultValue) {
        // Long values bypass the cache and are read from storage on every call.
        return LivesSpManager.getInstance().getLong(key, defaultValue);
    }

    /**
     * getSessionKey
     *
     * @return String
     */
    public static String getSessionKey() {
        return getString(SESSION_KEY_KEY, NOT_EMPTY);
    }

    /**
     * getSessionKeyValidPeriod
     *
     * @return long
     */
    public static long getSessionKeyValidPeriod() {
        return getLong("IndividualCenter-SessionKeyValidPeriod", 0);
    }

    /**
     * getSessionToken
     *
     * @return String
     */
    public static String getSessionToken() {
        return getString("IndividualCenter-sessionToken", NOT_EMPTY);
    }

    /**
     * getSessionTokenValidPeriod
     *
     * @return long
     */
    public static long getSessionTokenValidPeriod() {
        return getLong("IndividualCenter-SessionTokenValidPeriod", 0);
    }

    /**
     * getHeadPictureUrl
     *
     * @return String
     */
    public static String getHeadPictureUrl() {
        return getString("IndividualCenter-headPictureUrl", NOT_EMPTY);
    }

    /**
     * getUserId
     *
     * @return String
     */
    public static String getUserId() {
        return getString("IndividualCenter-userId", NOT_EMPTY);
    }

    /**
     * getUserName
     *
     * @return String
     */
    public static String getUserName() {
        return getString("IndividualCenter-userName", NOT_EMPTY);
    }

    /**
     * getWebToken
     *
     * @return String
     */
    public static String getWebToken() {
        return getString("IndividualCenter-WebToken", NOT_EMPTY);
    }

    /**
     * getWebTokenValidPeriod
     *
     * @return long
     */
    public static long getWebTokenValidPeriod() {
        return getLong("IndividualCenter-WebTokenValidPeriod", 0);
    }

    /**
     * isChildAccount
     *
     * @return boolean
     */
    public static boolean isChildAccount() {
        return LivesSpManager.getInstance().isChildAccount();
    }

    /**
     * isOverseaAccount
     *
     * @return boolean
     */
    public static boolean isOverseaAccount() {
        return LivesSpManager.getInstance().isOverseaAccount();
    }

    /**
     * putLong
     *
     * @param key   String
     * @param value long
     */
    public static void putLong(String key, long value) {
        LivesSpManager.getInstance().putLong(key, value);
    }

    /**
     * setAccessToken
     *
     * @param accessToken accessToken
     */
    public static void setAccessToken(String accessToken) {
        putString("IndividualCenter-AccessToken", accessToken);
    }
}
