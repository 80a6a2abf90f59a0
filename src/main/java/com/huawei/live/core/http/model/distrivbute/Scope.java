/*
 * Describes a scope as six string lists read from JSON: service ids, country codes, region ids,
 * city ids, pubIds and catIds. Only srvIds starts out as a list, filled from the constructor
 * argument. The other five stay null until a setter or the JSON mapping sets them. equals and
 * hashCode walk all six lists in the same order using List.equals, so element order counts.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Scope {

    /**
     * 服务id
     */
    @JSONField(name = "srvIds")
    private List<String> srvIds = new ArrayList<>();
    /**
     * 国家码
     */
    @JSONField(name = "countryCodes")
    private List<String> countryCodes;
    /**
     * 地域范围
     */
    @JSONField(name = "regionIds")
    private List<String> regionIds;

    /**
     * 城市列表
     */
    @JSONField(name = "cityIds")
    private List<String> cityIds;

    /**
     * pubIds, like every list here except srvIds, is null until it is set.
     */
    @JSONField(name = "pubIds")
    private List<String> pubIds;

    /**
     * catIds
     */
    @JSONField(name = "catIds")
    private List<String> catIds;

    /**
     * Stores the given reference, which may be null; the list made by the field initializer is
     * dropped.
     */
    public void setSrvIds(List<String> srvIds) {
        this.srvIds = srvIds;
    }

    public void setCountryCodes(List<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setRegionIds(List<String> regionIds) {
        this.regionIds = regionIds;
    }

    public void setCityIds(List<String> cityIds) {
        this.cityIds = cityIds;
    }

    public void setPubIds(List<String> pubIds) {
        this.pubIds = pubIds;
    }

    public void setCatIds(List<String> catIds) {
        this.catIds = catIds;
    }

    /**
     * equals asks this of the other object, so a subclass overriding it to require its own type
     * makes equality fail both ways.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Scope;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Scope)) {
            return false;
        }
        Scope other = (Scope) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Each pair matches when both lists are null or when List.equals holds. List.equals
        // compares size and then the elements in order, so ["a", "b"] and ["b", "a"] differ.
        List<String> thisSrvIds = getSrvIds();
        List<String> otherSrvIds = other.getSrvIds();
        if (thisSrvIds == null) {
            if (otherSrvIds != null) {
                return false;
            }
        } else if (!thisSrvIds.equals(otherSrvIds)) {
            return false;
        }
        List<String> thisCountryCodes = getCountryCodes();
        List<String> otherCountryCodes = other.getCountryCodes();
        if (thisCountryCodes == null) {
            if (otherCountryCodes != null) {
                return false;
            }
        } else if (!thisCountryCodes.equals(otherCountryCodes)) {
            return false;
        }
        List<String> thisRegionIds = getRegionIds();
        List<String> otherRegionIds = other.getRegionIds();
        if (thisRegionIds == null) {
            if (otherRegionIds != null) {
                return false;
            }
        } else if (!thisRegionIds.equals(otherRegionIds)) {
            return false;
        }
        List<String> thisCityIds = getCityIds();
        List<String> otherCityIds = other.getCityIds();
        if (thisCityIds == null) {
            if (otherCityIds != null) {
                return false;
            }
        } else if (!thisCityIds.equals(otherCityIds)) {
            return false;
        }
        List<String> thisPubIds = getPubIds();
        List<String> otherPubIds = other.getPubIds();
        if (thisPubIds == null) {
            if (otherPubIds != null) {
                return false;
            }
        } else if (!thisPubIds.equals(otherPubIds)) {
            return false;
        }
        List<String> thisCatIds = getCatIds();
        List<String> otherCatIds = other.getCatIds();
        if (thisCatIds == null) {
            if (otherCatIds != null) {
                return false;
            }
        } else if (!thisCatIds.equals(otherCatIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 59 multiplies and 43 stands for a null list. An empty list hashes to 1, so an empty
        // srvIds gives 59 + 1 = 60 at the first step, while a null one gives 59 + 43 = 102.
        int result = 59;
        int result2 = 43;
        List<String> $srvIds = getSrvIds();
        int result3 = result + ($srvIds == null ? 43 : $srvIds.hashCode());
        List<String> $countryCodes = getCountryCodes();
        int result4 = (result3 * result) + ($countryCodes == null ? 43 : $countryCodes.hashCode());
        List<String> $regionIds = getRegionIds();
        int result5 = (result4 * result) + ($regionIds == null ? 43 : $regionIds.hashCode());
        List<String> $cityIds = getCityIds();
        int result6 = (result5 * result) + ($cityIds == null ? 43 : $cityIds.hashCode());
        List<String> $pubIds = getPubIds();
        int result7 = (result6 * result) + ($pubIds == null ? 43 : $pubIds.hashCode());
        List<String> $catIds = getCatIds();
        // catIds is added after the final multiply: 43 when it is null, otherwise its hash.
        int i = result7 * result;
        if ($catIds != null) {
            result2 = $catIds.hashCode();
        }
        return i + result2;
    }

    /**
     * Getters hand out the stored lists themselves. Changes a caller makes show up in this object
     * and in its equals and hashCode results.
     */
    public List<String> getSrvIds() {
        return this.srvIds;
    }

    public List<String> getCountryCodes() {
        return this.countryCodes;
    }

    public List<String> getRegionIds() {
        return this.regionIds;
    }

    public List<String> getCityIds() {
        return this.cityIds;
    }

    public List<String> getPubIds() {
        return this.pubIds;
    }

    public List<String> getCatIds() {
        return this.catIds;
    }

    /**
     * The field initializer runs before this body, so srvIds is an empty ArrayList when addAll
     * copies the given elements into it. A null argument makes addAll throw NullPointerException.
     * Later changes to the argument list do not reach srvIds.
     */
    public Scope(List<String> srvType) {
        this.srvIds.addAll(srvType);
    }
}
