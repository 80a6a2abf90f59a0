/*
 * Keeps the search history as one comma-joined string under "searchlog" in the private "setting"
 * preferences, passing each value through EncryptUtil on write and on read. getSearchHistory
 * splits that string. updateSearchHistory moves the new term to the front, and clearSearchHistory
 * stores "". One shared instance comes from getInstance, and it keeps the context from the first
 * call.
 */
package com.huawei.lifeservice.basefunction.controller.yptab;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.live.core.utils.EncryptUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HwDataInfoManager {
    public Context context;
    private static final String SETTING_NAME = "setting";
    private static final String INTERNATION_CITY = "searchlog";
    public static volatile HwDataInfoManager instance;

    public HwDataInfoManager(Context context) {
        this.context = context;
    }

    public static HwDataInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HwDataInfoManager.class) {
                if (instance == null) {
                    instance = new HwDataInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取搜索历史记录
     *
     * @return 记录列表
     */
    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        String searchLog = readEncryptedSetting(this.context, INTERNATION_CITY);
        // String.split drops trailing empty strings, so "a,b," yields [a, b].
        if (!"".equals(searchLog)) {
            if (searchLog.contains(",")) {
                list.addAll(Arrays.asList(searchLog.split(",")));
            } else {
                list.add(searchLog);
            }
        }
        return list;
    }

    /**
     * 更新搜索历史 此处一共存5个 用逗号隔开
     *
     * @param data 搜索词
     */
    public void updateSearchHistory(String data) {
        StringBuffer sb = new StringBuffer();
        String locals = readEncryptedSetting(this.context, INTERNATION_CITY);
        if (locals.equals(data)) {
            return;
        }
        // Rebuilds the list without entries equal to data, so "a,b,c" with "b" becomes "a,c". It
        // writes the result back, then re-reads it.
        String[] strs = locals.split(",");
        StringBuilder localStr = new StringBuilder("");

        for (int itor = 0; itor < strs.length; itor++) {
            if (!strs[itor].equals(data)) {
                if (itor == strs.length - 1) {
                    localStr.append(strs[itor]);
                } else {
                    localStr.append(strs[itor]);
                    localStr.append(",");
                }
            }
        }
        locals = localStr.toString();
        writeEncryptedSetting(this.context, INTERNATION_CITY, locals);
        locals = readEncryptedSetting(this.context, INTERNATION_CITY);
        if (locals.contains(",")) {
            strs = locals.split(",");
            boolean isRepeat = false;
            for (String s1 : strs) {
                if (s1.equals(data)) {
                    isRepeat = true;
                }
            }
            if (isRepeat) {
                return;
            }
            // With five or more entries, each element moves one slot right and the last is
            // dropped. The comma is prefixed to each element, so "a,b,c,d,e" with "f" becomes
            // "f,a,b,c,d".
            if (strs.length >= 5) {
                for (int itor = strs.length - 1; itor >= 1; itor--) {
                    strs[itor] = "," + strs[itor - 1];
                }
                strs[0] = data;
                for (String s2 : strs) {
                    sb.append(s2);
                }
                String string = sb.toString();
                writeEncryptedSetting(this.context, INTERNATION_CITY, string);
                return;
            }
        }
        // With fewer entries, data is prepended, so "a,c" with "b" becomes "b,a,c".
        if (!"".equals(locals)) {
            locals = data + "," + locals;
        } else {
            locals = data;
        }
        writeEncryptedSetting(this.context, INTERNATION_CITY, locals);
    }

    /**
     * clear search log
     */
    public void clearSearchHistory() {
        writeEncryptedSetting(this.context, INTERNATION_CITY, "");
    }

    /**
     * commit writes synchronously, blocking until the preference file is saved.
     */
    public static void writeEncryptedSetting(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(key, EncryptUtil.decrypt(value));
        ed.commit();
    }

    public static String readEncryptedSetting(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        String localKey = sp.getString(key, "");
        return EncryptUtil.encryptIfNeeded(localKey);
    }

    public List<CityEntity> getCityEntities() {
        return CityEntity.getAllCities(context);
    }
}
