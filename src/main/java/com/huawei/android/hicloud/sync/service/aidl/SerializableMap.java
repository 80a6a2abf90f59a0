/*
 * Wraps a Map for Java serialization, which succeeds only if the map and its entries are
 * serializable.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap<k, t> implements Serializable {
    private static final long serialVersionUID = 1;
    public Map<k, t> map;

    public Map<k, t> getMap() {
        return this.map;
    }

    public void setMap(Map<k, t> map) {
        this.map = map;
    }
}
