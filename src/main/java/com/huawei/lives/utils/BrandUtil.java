package com.huawei.lives.utils;

import android.content.Context;

import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * BrandUtil
 *
 */
public class BrandUtil {
    /**
     * The value 1 selects the first brand and 0 the other. It stays 1 until updateBrandByPackage
     * runs.
     */
    public static int brandType = 1;

    /**
     * get brand name
     *
     * @return brand name
     */
    public static String getBrandName() {
        if (brandType == 1) {
            return ResUtils.getString(R.string.hwid_honor_brand_name);
        }
        return ResUtils.getString(R.string.hwid_huawei_brand_name);
    }

    /**
     * get brand id
     *
     * @return brand id
     */
    public static String getBrandId() {
        // The brand id and the type code share one mapping: type 1 gives "2", and any other type
        // gives "1".
        if (brandType == 1) {
            return "2";
        }
        return "1";
    }

    /**
     * get brand type code
     *
     * @return brand type code
     */
    public static String getBrandTypeCode() {
        if (brandType == 1) {
            return "2";
        }
        return "1";
    }

    /**
     * get ap channel id
     *
     * @return ap channel id
     */
    public static String getApChannelId() {
        return ApInterface.getInstance().getManufacturer();
    }

    /**
     * get ap device id
     *
     * @return ap device id
     */
    public static String getApDeviceId() {
        return ApInterface.getInstance().getUdid();
    }

    /**
     * get sequence id
     *
     * @return sequence id
     */
    public static String getSeqId() {
        return String.valueOf(SeqUtils.getSeq());
    }

    /**
     * get placeholder
     *
     * @return placeholder
     */
    public static String getPlaceholder() {
        return "";
    }

    /**
     * get blank value
     *
     * @return blank value
     */
    public static String getBlankValue() {
        return "";
    }

    /**
     * updateBrandByPackage
     *
     * @param context 上下文
     */
    public static void updateBrandByPackage(Context context) {
        // Only an exact package-name match gives type 1; every other package gives 0. The context
        // must not be null.
        if ("com.hihonor.lives".equals(context.getPackageName())) {
            brandType = 1;
        } else {
            brandType = 0;
        }
    }
}
