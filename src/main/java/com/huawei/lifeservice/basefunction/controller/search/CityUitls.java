/*
 * Keeps two city choices in LocalConfig. The automatically located city uses cityName/cityId plus
 * the isAutoSelectedCity flag, and the hand-picked city uses selectedCityId/selectedCityName; each
 * is mirrored into HwApplication when saved. When a key is unset, readers fall back to a default
 * id and a resource-string name. The other helpers serve city lists: a comparator for ordering, a
 * search filter and a collector for tagged entries.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CityUitls {
    public static final Object LOCK = new Object();

    /**
     * An entry without a parent tag counts as having empty pinyin, and empty pinyin sorts before
     * any non-empty value. Two non-empty values compare ignoring case, so "Beijing" and "beijing"
     * give 0.
     */
    public static final Comparator<CityEntity> CITY_COMPARATOR = new Comparator<CityEntity>() {
        @Override
        public int compare(CityEntity city, CityEntity another) {
            String pinyin;
            String anotherPinyin;
            if (TextUtils.isEmpty(city.getParentTag())) {
                pinyin = "";
            } else {
                pinyin = city.getNamePinyin();
            }
            if (TextUtils.isEmpty(another.getParentTag())) {
                anotherPinyin = "";
            } else {
                anotherPinyin = another.getNamePinyin();
            }
            if (TextUtils.isEmpty(pinyin) && !TextUtils.isEmpty(anotherPinyin)) {
                return -1;
            }
            if (!TextUtils.isEmpty(pinyin) && TextUtils.isEmpty(anotherPinyin)) {
                return 1;
            }
            if (!TextUtils.isEmpty(pinyin) && !TextUtils.isEmpty(anotherPinyin)) {
                if (pinyin.compareToIgnoreCase(anotherPinyin) == 0) {
                    return 0;
                }
                if (pinyin.compareToIgnoreCase(anotherPinyin) < 0) {
                    return -1;
                }
                if (pinyin.compareToIgnoreCase(anotherPinyin) > 0) {
                    return 1;
                }
            }
            return 0;
        }
    };

    public static boolean isAutoSelectedCity() {
        return LocalConfig.getBooleanConfig("isAutoSelectedCity", false);
    }

    public static void setAutoSelectedCity(boolean selected) {
        LocalConfig.putBooleanConfig("isAutoSelectedCity", selected);
    }

    /**
     * Returns "" instead of a partial "id-" or "-name" when either stored value is an empty
     * string. Otherwise the result is "id-name".
     */
    public static String getAutoLocatedCityInfo() {
        String cityName = LocalConfig.getStringConfig("cityName", ResUtils.getString(R.string.isw_beijing));
        String cityId = LocalConfig.getStringConfig("cityId", "110000");
        if (!(TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityId))) {
            return cityId + '-' + cityName;
        }
        return "";
    }

    public static String getSelectedCityInfo() {
        return getSelectedCityId() + '-' + getSelectedCityName();
    }

    /**
     * Also sets the auto-selected flag, writing it only when it is not already true, so
     * isAutoSelectedCity reports true after the first save.
     */
    public static void saveAutoLocatedCity(CityEntity cityEntity) {
        String cityName = cityEntity.getDisplayName();
        String cityId = cityEntity.getCityId();
        LocalConfig.putStringConfig("cityName", cityName);
        LocalConfig.putStringConfig("cityId", cityId);
        Logger.debugObject("CityUtils", "set autolocation city info, cityname : " + cityName + " id : " + cityId);
        HwApplication.setCityid(cityId);
        if (!isAutoSelectedCity()) {
            setAutoSelectedCity(true);
        }
    }

    /**
     * Uses keys separate from the auto-located city, so a manual choice leaves the located city
     * and the flag untouched.
     */
    public static void saveSelectedCity(CityEntity cityEntity) {
        String cityName = cityEntity.getDisplayName();
        String cityId = cityEntity.getCityId();
        LocalConfig.putStringConfig("selectedCityId", cityId);
        LocalConfig.putStringConfig("selectedCityName", cityName);
        HwApplication.setSelectedCityId(cityId);
    }

    public static String getSelectedCityId() {
        return LocalConfig.getStringConfig("selectedCityId", "110000");
    }

    public static String getSelectedCityName() {
        return LocalConfig.getStringConfig("selectedCityName", ResUtils.getString(R.string.isw_beijing));
    }

    /**
     * An empty query returns the same list instance, not a copy. Under a Chinese or Uyghur UI,
     * cities whose getStartPY value starts with the lower-cased query come first, so "BJ" matches
     * "bjs". Cities matching containsLocalized are appended after them. Both passes skip an entry
     * already present by equals or by city id.
     */
    public static List<CityEntity> filterCities(List<CityEntity> allCities, String name) {
        if (TextUtils.isEmpty(name)) {
            return allCities;
        }
        List<CityEntity> result = new ArrayList<>();
        if (HwSystemLanguage.isChineseLanguage() || HwSystemLanguage.isUyghurLocale()) {
            for (CityEntity cityEntity : allCities) {
                if (cityEntity.getStartPY().startsWith(name.toLowerCase(Locale.ENGLISH)) && !result.contains(cityEntity) && !containsCity(result, cityEntity)) {
                    result.add(cityEntity);
                }
            }
        }
        for (CityEntity c : allCities) {
            if (c.containsLocalized(name) && !result.contains(c) && !containsCity(result, c)) {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * Matches on city id only, so distinct objects with one id count as the same city. A null or
     * empty list, a null entity or a null id gives false.
     */
    public static boolean containsCity(List<CityEntity> list, CityEntity cityEntity) {
        if (list == null || list.size() == 0 || cityEntity == null || cityEntity.getCityId() == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (cityEntity.getCityId().equals(list.get(i).getCityId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends, in source order and without removing duplicates, every entry whose parent tag
     * equals either literal.
     */
    public static void addHotOrLocatedCities(List<CityEntity> targetcity, List<CityEntity> cityEntities) {
        if (cityEntities != null && cityEntities.size() > 0) {
            for (int i = 0; i < cityEntities.size(); i++) {
                if ("热门城市".equals(cityEntities.get(i).getParentTag()) || "定位城市".equals(cityEntities.get(i).getParentTag())) {
                    targetcity.add(cityEntities.get(i));
                }
            }
        }
    }
}
