/*
 * Pairs a CollectFullInfo with a string key. Both are public fields set by the constructor.
 */
package com.huawei.maps.businessbase.database.collectinfo;

public class RecentCollectInfo {
    public String key;

    /**
     * collected data entity
     */
    public CollectFullInfo info;


    public RecentCollectInfo(CollectFullInfo info, String key) {
        this.key = key;
        this.info = info;
    }

    public CollectFullInfo getInfo() {
        return info;
    }
}
