/*
 * Holds the language and the two indexes that WidgetGlobalServiceCache fills row by row: a list of
 * search entries and a map from service id string to Fn list. Both collections are final, and
 * their getters hand out the live instances, which callers mutate in place.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.model.Fn;
import com.huawei.skytone.framework.persistance.Storable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetGlobalServiceCacheData implements Storable {
    public final List<SearchKeyWord> searchKeyWords = new ArrayList<>();

    public String lan;

    public final Map<String, List<Fn>> serviceFnMap = new HashMap<>();

    public List<SearchKeyWord> getSearchKeyWords() {
        return searchKeyWords;
    }

    public String getLan() {
        return lan;
    }

    public Map<String, List<Fn>> getServiceFnMap() {
        return serviceFnMap;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    @Override
    public Storable restore(String json) {
        return null;
    }

    @Override
    public String store() {
        return null;
    }
}
