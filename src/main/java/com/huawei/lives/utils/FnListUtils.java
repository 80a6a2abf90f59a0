/*
 * Chooses which entry of a list of jump targets to open, where each entry is an Fn object or its
 * JSON string. getSelectIndex walks the list in order and returns the first usable index. Type "4"
 * entries are checked through tryJumpToFn and isAppUnavailable, which look for an HBM deep link or
 * an installed app with a handling activity; type "6" entries go through isFastAppVersionMatch;
 * every other type is taken at once. getSelectFn and getSelectFnString wrap it for typed lists and
 * turn INVALID_INDEX into null.
 */
package com.huawei.lives.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;

public class FnListUtils {
    private static final String TAG = "FnListUtils";

    /**
     * Returned for an empty list or a failed jump; the getSelect wrappers map it to null.
     */
    private static final int INVALID_INDEX = -1;

    /**
     * IS_MATCH_INDEX and IS_MISMATCH_INDEX are verdicts of tryJumpToFn, not list positions, though
     * getSelectIndex also returns the 0 value when nothing is picked.
     */
    private static final int IS_MATCH_INDEX = 1;

    private static final int IS_MISMATCH_INDEX = 0;

    /**
     * Shares the value -1 with INVALID_INDEX and marks a last entry whose app cannot be opened.
     */
    private static final int JUMP_FAILED = -1;

    /**
     * Fast-app API level required when the entry gives no usable minVer.
     */
    private static final int MIN_VERSION = 1000;

    /**
     * Milliseconds to wait for the HBM availability check.
     */
    private static final long TIME_OUT_MS = 600L;

    /**
     * params must be non-null; HBM deep links get no toast at all.
     */
    public static void showJumpFailToast(FnParams params) {
        if (RouterUtils.isHbmDeepLink(params.getShortCutUrl())) {
            return;
        }
        String title = "";
        // Targets inside this app or the HBM package get the generic message; others get a message
        // naming the app title, with an empty title when none is set.
        if (StringUtils.equalsSafe(params.getAppPackage(), "com.huawei.lives") ||
                StringUtils.equalsSafe(params.getAppPackage(), "com.huawei.hms.hbm")) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
        } else {
            title = params.getAppTitle();
            title = TextUtils.isEmpty(title) ? "" : title;
            ToastUtils.showShortToastSafe(ResUtils.getFormattedString(R.string.jump_fail_app, title));
        }
    }

    /**
     * Returns IS_MATCH_INDEX, IS_MISMATCH_INDEX or JUMP_FAILED; list is read only for its size, to
     * tell whether i is the last entry.
     */
    public static int tryJumpToFn(FnParams params, String configPackageName, int i, Fn fn,
            List<?> list) {
        HbmSdkService hbmSdkService = HbmSdkService.getInstance();
        if (hbmSdkService.parseHbmDeepLink(params.getShortCutUrl()) != null) {
            boolean isHbmAvailable = HbmSdkUtils.isHbmAvailableForSync(TIME_OUT_MS);
            Logger.debugObject(TAG, "tryJumpToHbm: hbmIntent is valid, isHbmAvailable: " + isHbmAvailable);
            // E.g. with three entries, i = 2 is accepted even when HBM reports unavailable, while
            // i = 0 is rejected so the next entry is tried.
            return (isHbmAvailable || i == list.size() - 1) ? IS_MATCH_INDEX : IS_MISMATCH_INDEX;
        }
        if (isAppUnavailable(params, configPackageName)) {
            // Only the last entry reports failure and shows the toast; earlier ones let the search
            // go on.
            if (i == list.size() - 1) {
                showJumpFailToast(params);
                return JUMP_FAILED;
            } else {
                return IS_MISMATCH_INDEX;
            }
        }
        Intent intent = IntentUtils.parseIntent(params.getShortCutUrl(), configPackageName);
        // A missing activity gives a mismatch even on the last entry, with no toast.
        if (!IntentUtils.hasActivity(AppApplication.getInstance(), intent)) {
            Logger.warn(TAG, "Unable to jump to native app! No supported activity found.");
            return IS_MISMATCH_INDEX;
        }
        return IS_MATCH_INDEX;
    }

    public static boolean isAppUnavailable(FnParams params, String configPackageName) {
        // getSelectIndex passes the params' own package as the config name, so both checks look at
        // the same package there.
        return TextUtils.isEmpty(configPackageName) ||
                !HwTools.isPackageInstalled(params.getAppPackage(), AppApplication.getInstance());
    }

    public static int getSelectIndex(List<?> list) {
        if (ArrayUtils.isNullOrEmpty(list)) {
            return INVALID_INDEX;
        }
        for (int i = 0; i < list.size(); i++) {
            // Null entries are skipped, as are entries getFnAt cannot turn into an Fn.
            if (list.get(i) == null) {
                continue;
            }
            Fn fn = getFnAt(list, i);
            if (fn == null) {
                Logger.info(TAG, "fn is null");
                continue;
            }
            String type = fn.getType();
            FnParams fnParams = fn.getParams();
            if (fnParams == null) {
                Logger.info(TAG, "fnParams is null. type " + type);
                continue;
            }
            Logger.info(TAG, " type=" + type + " i=" + i);
            if ("4".equals(type)) {
                String configPackageName = fnParams.getAppPackage();
                Logger.debugObject(TAG, "configPackageName is " + configPackageName);
                HbmSdkService hbmSdkService = HbmSdkService.getInstance();
                // HBM deep links are chosen here before any install or availability check.
                if (hbmSdkService.parseHbmDeepLink(fnParams.getShortCutUrl()) != null) {
                    return i;
                }
                int isSuccess = tryJumpToFn(fnParams, configPackageName, i, fn, list);
                // JUMP_FAILED only comes from the last entry, so the search stops with
                // INVALID_INDEX.
                if (isSuccess == JUMP_FAILED) {
                    return INVALID_INDEX;
                }
                if (isSuccess != IS_MISMATCH_INDEX) {
                    return i;
                }
            } else if ("6".equals(fn.getType())) {
                Logger.info(TAG, "type is FASTAPP_TYPE ");
                if (!isFastAppVersionMatch(i, list.size(), fnParams)) {
                    continue;
                }
                return i;
            } else {
                Logger.info(TAG, "type is other_TYPE ");
                return i;
            }
        }
        // With no pick the result is 0, so the wrappers hand back the first entry.
        return IS_MISMATCH_INDEX;
    }

    /**
     * Strings are parsed as JSON into an Fn and Fn entries are cast; any other element type gives
     * null. i must be within the list.
     */
    public static Fn getFnAt(List<?> list, int i) {
        Fn fn = null;
        if (list.get(i) instanceof String) {
            String jsonString = ClassCastUtils.cast(list.get(i), String.class);
            fn = JSONUtils.parseObject(jsonString, Fn.class);
        } else if (list.get(i) instanceof Fn) {
            fn = ClassCastUtils.cast(list.get(i), Fn.class);
        }
        return fn;
    }

    /**
     * Null for an empty list or INVALID_INDEX, otherwise the entry at the chosen index.
     */
    public static Fn getSelectFn(List<Fn> list) {
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.error(TAG, "getSelectFn list is zero.");
            return null;
        }

        int index = getSelectIndex(list);
        Logger.info(TAG, "getSelectFn index is " + index);

        return index != INVALID_INDEX ? list.get(index) : null;
    }

    /**
     * Same selection as getSelectFn for entries held as JSON strings, returning the raw string.
     */
    public static String getSelectFnString(List<String> list) {
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.error(TAG, "getSelectFnString list is zero.");
            return null;
        }
        int index = getSelectIndex(list);
        Logger.info(TAG, "getSelectFnString index is " + index);

        return index != INVALID_INDEX ? list.get(index) : null;
    }

    /**
     * 判断快应用节点是否可选
     *
     * @param i 当前节点index
     * @param listSize 节点列表长度
     * @param fnParams 节点参数
     * @return true 表示选中当前节点，false 表示进下个节点
     * */
    public static boolean isFastAppVersionMatch(int i, int listSize, FnParams fnParams) {
        // The last entry, or an index past it, is accepted without checks, so a fast-app entry at
        // the end is always picked.
        if (i >= listSize - 1) {
            Logger.info(TAG, "this is last fn , back.");
            return true;
        }
        if (!FastAppUtils.isEngineInstalled()) {
            Logger.info(TAG, "fast app is not install.");
            return false;
        }

        int resultCode;
        int fastAppVersion;
        try {
            // Reads the fast-app engine's API level from its package meta-data; getInt gives 0
            // when the key is absent, and a null metaData bundle raises a RuntimeException caught
            // below.
            fastAppVersion = ContextUtils.getAppContext().getPackageManager().getApplicationInfo(
                    "com.huawei.fastapp", PackageManager.GET_META_DATA).metaData.getInt(
                            "com.huawei.fastapp.apilevel");
            Logger.info(TAG, "get Fast App Version :" + fastAppVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "get Fast App Version NameNotFoundException.");
            return false;
        } catch (RuntimeException e) {
            Logger.error(TAG, "isMatchConditions failed. RuntimeException");
            return false;
        }
        String paramsMinVer = fnParams.getMinVer();
        Logger.info(TAG, "paramsMinVer is:" + paramsMinVer);
        // -1 stands for no usable minVer; empty or unparsable strings leave it, and a minVer of
        // "-1" is treated the same way.
        int miniVersion = -1;
        if (!StringUtils.isEmpty(paramsMinVer)) {
            try {
                miniVersion = Integer.parseInt(fnParams.getMinVer());
            } catch (NumberFormatException e) {
                Logger.error(TAG, "get fnParams MinVer find NameNotFoundException.");
            }
        }
        Logger.info(TAG, "get Fast App Version Integer:" + fastAppVersion +
                " miniVersion:" + miniVersion);
        // E.g. engine level 1050 with minVer "1100" gives a mismatch; with no minVer it is
        // compared with MIN_VERSION 1000 and matches.
        if (miniVersion != -1) {
            resultCode = fastAppVersion < miniVersion ? IS_MISMATCH_INDEX : IS_MATCH_INDEX;
        } else {
            resultCode = fastAppVersion < MIN_VERSION ? IS_MISMATCH_INDEX : IS_MATCH_INDEX;
        }

        return resultCode == IS_MATCH_INDEX;
    }
}
