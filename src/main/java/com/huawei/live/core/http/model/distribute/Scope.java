/*
 * Groups six lists of string identifiers, each mapped to JSON by fastjson under the name in its
 * field annotation. Only srvIds is filled at construction; the other five lists start null and are
 * set through setters. equals and hashCode walk the six lists in the same order. Two scopes are
 * therefore equal exactly when each pair of lists is either both null or equal element by element
 * in the same order.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Scope
{
    @JSONField(name = "srvIds")
    private List<String> srvIds;

    @JSONField(name = "countryCodes")
    private List<String> countryCodes;

    @JSONField(name = "regionIds")
    private List<String> regionIds;

    @JSONField(name = "cityIds")
    private List<String> cityIds;

    @JSONField(name = "pubIds")
    private List<String> pubIds;

    @JSONField(name = "catIds")
    private List<String> catIds;

    /**
     * Copies the given IDs into a fresh ArrayList, so later changes to the caller's list do not
     * reach this scope. A null argument makes addAll throw a NullPointerException.
     */
    public Scope(List<String> srvIds)
    {
        this.srvIds = new ArrayList<>();
        this.srvIds.addAll(srvIds);
    }

    public List<String> getCatIds()
    {
        return this.catIds;
    }

    public List<String> getCityIds()
    {
        return this.cityIds;
    }

    public List<String> getCountryCodes()
    {
        return this.countryCodes;
    }

    public List<String> getPubIds()
    {
        return this.pubIds;
    }

    public List<String> getRegionIds()
    {
        return this.regionIds;
    }

    public List<String> getSrvIds()
    {
        return this.srvIds;
    }

    public void setCatIds(List<String> catIds)
    {
        this.catIds = catIds;
    }

    public void setCityIds(List<String> cityIds)
    {
        this.cityIds = cityIds;
    }

    public void setCountryCodes(List<String> countryCodes)
    {
        this.countryCodes = countryCodes;
    }

    public void setPubIds(List<String> pubIds)
    {
        this.pubIds = pubIds;
    }

    public void setRegionIds(List<String> regionIds)
    {
        this.regionIds = regionIds;
    }

    /**
     * Unlike the constructor, this stores the given list itself, so the caller and this scope
     * share it from then on.
     */
    public void setSrvIds(List<String> srvIds)
    {
        this.srvIds = srvIds;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to narrow the
     * accepted type keeps equality symmetric.
     */
    public boolean canEqual(Object obj)
    {
        return obj instanceof Scope;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof Scope))
        {
            return false;
        }
        Scope scope = (Scope) obj;
        if (!scope.canEqual(this))
        {
            return false;
        }
        List<String> srvIds = getSrvIds();
        List<String> srvIds2 = scope.getSrvIds();
        // A null list matches only another null list. A non-null list uses List.equals, which
        // compares elements pairwise in order, so ["a","b"] and ["b","a"] differ.
        if (srvIds != null ? !srvIds.equals(srvIds2) : srvIds2 != null)
        {
            return false;
        }
        List<String> countryCodes = getCountryCodes();
        List<String> countryCodes2 = scope.getCountryCodes();
        if (countryCodes != null ? !countryCodes.equals(countryCodes2) : countryCodes2 != null)
        {
            return false;
        }
        List<String> regionIds = getRegionIds();
        List<String> regionIds2 = scope.getRegionIds();
        if (regionIds != null ? !regionIds.equals(regionIds2) : regionIds2 != null)
        {
            return false;
        }
        List<String> cityIds = getCityIds();
        List<String> cityIds2 = scope.getCityIds();
        if (cityIds != null ? !cityIds.equals(cityIds2) : cityIds2 != null)
        {
            return false;
        }
        List<String> pubIds = getPubIds();
        List<String> pubIds2 = scope.getPubIds();
        if (pubIds != null ? !pubIds.equals(pubIds2) : pubIds2 != null)
        {
            return false;
        }
        List<String> catIds = getCatIds();
        List<String> catIds2 = scope.getCatIds();
        return catIds != null ? catIds.equals(catIds2) : catIds2 == null;
    }

    /**
     * Folds each list's hash into a running value. It starts with the srvIds hash plus 59, then
     * for each later list multiplies by 59 and adds that list's hash, counting any null list as
     * 43; int overflow simply wraps. With srvIds an empty list (hash 1) and the rest null, the
     * first step gives 60 and the second 60*59+43 = 3583.
     */
    @Override
    public int hashCode()
    {
        List<String> srvIds = getSrvIds();
        int i = 43;
        int hashCode = (srvIds == null ? 43 : srvIds.hashCode()) + 59;
        List<String> countryCodes = getCountryCodes();
        int hashCode2 = (hashCode * 59) + (countryCodes == null ? 43 : countryCodes.hashCode());
        List<String> regionIds = getRegionIds();
        int hashCode3 = (hashCode2 * 59) + (regionIds == null ? 43 : regionIds.hashCode());
        List<String> cityIds = getCityIds();
        int hashCode4 = (hashCode3 * 59) + (cityIds == null ? 43 : cityIds.hashCode());
        List<String> pubIds = getPubIds();
        int hashCode5 = (hashCode4 * 59) + (pubIds == null ? 43 : pubIds.hashCode());
        List<String> catIds = getCatIds();
        int i2 = hashCode5 * 59;
        if (catIds != null)
        {
            i = catIds.hashCode();
        }
        return i2 + i;
    }
}
