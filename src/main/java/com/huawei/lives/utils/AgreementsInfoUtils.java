/*
 * Keeps a history of signed agreements in a private SharedPreferences file, stored as a JSON array
 * of records. A save loads the array and rebuilds recordedKeys from it. It then filters out
 * agreement-version pairs already stored, builds one record from the rest and appends it, dropping
 * the oldest record when 20 are held, and writes the array back. Each record holds a protocolInfo
 * list of branchId 1, agrType and version entries, plus the type, login uid and timestamp.
 * recordedKeys is shared static state that each save overwrites; the async entry points move the
 * work off the main thread.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 签约协议信息工具类
 *
 */
public class AgreementsInfoUtils {

    private static final String AGR_STR = "AgreementsInfo";

    private static final String TAG = "AgreementsInfoUtils";

    private static final String PROTOCOL_INFO = "protocolInfo";

    private static final String BRANCH_ID = "branchId";

    private static final String AGRE_TYPE = "agrType";

    private static final String VERSION = "version";

    private static final int AGR_MAX_NUM = 20;

    /**
     * Holds "branchId-agrType-version" strings from the stored history, as of the last
     * cacheRecordedKeys call.
     */
    public static List<String> recordedKeys = new ArrayList<>();

    public static JsonObject filterAgreements(int type, int[] agreements, long[] versions) {
        // 无已记录信息时不做过滤
        if (recordedKeys.size() == 0) {
            return buildAgreementJson(type, agreements, versions);
        }
        // Entries already recorded stay 0 in this array, and buildAgreementJson skips zero
        // entries. Example: agreements {1, 2}, versions {5, 5} and a recorded key "1-1-5" give {0,
        // 2}, so only agreement 2 with version 5 is stored.
        int[] filteredAgreements = new int[agreements.length];
        for (int i = 0; i < agreements.length; i++) {
            // The "1-" prefix matches the branchId 1 that buildAgreementJson writes, so these keys
            // line up with the ones built by cacheRecordedKeys.
            String key = "1-" + agreements[i] + "-" + versions[i];
            // 版本号为0时不做过滤；判断当前agree和version的信息存在则不记录
            if (versions[i] == 0L || !recordedKeys.contains(key)) {
                filteredAgreements[i] = agreements[i];
            } else {
                Logger.debugObject(TAG, key + " is exsit");
            }
        }
        if (filteredAgreements.length > 0) {
            // When every entry was filtered out, buildAgreementJson returns null and
            // saveAgreements writes nothing.
            return buildAgreementJson(type, filteredAgreements, versions);
        }
        return null;
    }

    public static JsonArray loadAgreementsInfo() {
        Context context = ContextUtils.getAppContext();

        SharedPreferences account = context.getSharedPreferences(AGR_STR, Context.MODE_PRIVATE);
        String agreement = account.getString(AGR_STR, "");
        JsonArray json = JSONUtils.parseObject(agreement, JsonArray.class);
        // A null parse result becomes an empty array, so callers can always append to it.
        if (json == null) {
            json = new JsonArray();
        }
        return json;
    }

    public static void cacheRecordedKeys(JsonArray agrInfo) {
        recordedKeys.clear();
        int size = agrInfo.size();
        for (int i = 0; i < size; i++) {
            // Expects each stored element to be an object with a protocolInfo array whose entries
            // carry branchId, agrType and version. A stored number such as 5 reads back as "5",
            // which matches the keys built in filterAgreements.
            JsonObject jObj = (JsonObject) agrInfo.get(i);
            JsonArray array = jObj.getAsJsonArray(PROTOCOL_INFO);
            for (int j = 0; j < array.size(); j++) {
                JsonObject object = (JsonObject) array.get(j);
                String branchId = object.get(BRANCH_ID).getAsString();
                String agrType = object.get(AGRE_TYPE).getAsString();
                String version = object.get(VERSION).getAsString();
                recordedKeys.add(branchId + "-" + agrType + "-" + version);
            }

        }
    }

    /**
     * 保存协议信息
     *
     * @param type 协议类型
     * @param agreements 协议数组
     * @param version 版本号
     */
    public static void saveAgreements(int type, int[] agreements, long version) {
        // Gives every agreement the same version, then delegates to the per-version overload.
        long[] versions = new long[agreements.length];
        Arrays.fill(versions, version);
        saveAgreements(type, agreements, versions);
    }

    /**
     * 保存协议信息，每个协议带自己的版本号
     *
     * @param type 协议类型
     * @param agreements 协议数组
     * @param versions 各协议的版本号
     */
    public static void saveAgreements(int type, int[] agreements, long[] versions) {
        JsonArray json = loadAgreementsInfo();
        cacheRecordedKeys(json);
        JsonObject jObj = filterAgreements(type, agreements, versions);
        if (jObj == null) {
            Logger.debugObject(TAG, "jsonObject is null");
            return;
        }

        // When 20 records are held, the oldest one at index 0 is removed before the new record is
        // appended.
        if (json.size() >= AGR_MAX_NUM) {
            json.remove(0);
        }

        json.add(jObj);
        persistAgreements(json);
    }

    /**
     * 异步保存协议信息
     *
     * @param type 协议类型
     * @param agreements 协议数组
     * @param version 版本号
     */
    public static void saveAgreementsAsync(int type, int[] agreements, long version) {
        // On the main thread the save is queued on GlobalExecutor and this call returns at once;
        // on any other thread it runs to completion before returning.
        if (ThreadUtils.isMainThread()) {
            GlobalExecutor.getInstance().submit(() -> AgreementsInfoUtils.saveAgreementsInBackground(type, agreements, version));
        } else {
            AgreementsInfoUtils.saveAgreements(type, agreements, version);
        }
    }

    public static void persistAgreements(JsonArray json) {
        if (json == null) {
            Logger.debugObject(TAG, "json is null");
            return;
        }
        Logger.debugObject(TAG, "the info size is : " + json.size());

        String agreements = json.toString();
        Context context = ContextUtils.getAppContext();
        SharedPreferences account = context.getSharedPreferences(AGR_STR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = account.edit();
        editor.putString(AGR_STR, agreements);
        // commit writes the preference synchronously before returning.
        editor.commit();
    }

    public static JsonObject buildAgreementJson(int type, int[] agreements, long[] versions) {
        JsonArray protocolInfoArrays = new JsonArray();
        for (int i = 0; i < agreements.length; i++) {
            // A zero agreement marks an entry that was filtered out or never set, so it adds
            // nothing.
            if (agreements[i] == 0) {
                continue;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(BRANCH_ID, 1);
            jsonObject.addProperty(AGRE_TYPE, agreements[i]);
            jsonObject.addProperty(VERSION, versions[i]);
            protocolInfoArrays.add(jsonObject);
        }
        // Returning null tells saveAgreements to skip writing.
        if (protocolInfoArrays.size() == 0) {
            return null;
        }

        JsonObject jObj = new JsonObject();
        jObj.add(PROTOCOL_INFO, protocolInfoArrays);
        jObj.addProperty("type", type);
        jObj.addProperty("uid", HuaWeiPushManager.getLoginUid());
        jObj.addProperty("ts", System.currentTimeMillis());
        return jObj;
    }

    public static void saveAgreementsInBackground(int type, int[] agreements, long version) {
        saveAgreements(type, agreements, version);
    }

    /**
     * 保存默认协议
     *
     * @param version1 协议1版本号
     * @param version2 协议2版本号
     */
    public static void saveDefaultAgreements(long version1, long version2) {
        int[] agreements = new int[2];
        // Each agreement is stored with its own version.
        long[] versions = {version1, version2};
        // A zero version leaves its slot at 0, which buildAgreementJson skips. Example: versions 3
        // and 0 store only agreement 1 with version 3, and two zeros store nothing.
        if (version1 != 0L) {
            agreements[0] = 1;
        }

        if (version2 != 0L) {
            agreements[1] = 2;
        }

        // Keeps the preference read and write off the main thread, as saveAgreementsAsync does.
        if (ThreadUtils.isMainThread()) {
            GlobalExecutor.getInstance().submit(() -> AgreementsInfoUtils.saveAgreements(1, agreements, versions));
        } else {
            AgreementsInfoUtils.saveAgreements(1, agreements, versions);
        }
    }
}
