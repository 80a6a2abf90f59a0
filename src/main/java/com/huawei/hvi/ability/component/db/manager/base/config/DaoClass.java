/*
 * Holds one entry of the JSON daoList, which Gson fills through the SerializedName keys. ConfigMgr
 * uses daoPackageName as the class name to load, and UpgradeHelper compares firstVersion with the
 * old schema version to decide whether the table is migrated.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.google.gson.annotations.SerializedName;
import com.huawei.hvi.ability.component.json.JsonBean;

/**
 * daoClass配置
 *
 */
public class DaoClass extends JsonBean {

    /**
     * Schema version that first had this table; an entry whose value is above the old version is
     * left out of migration on upgrade.
     */
    @SerializedName("firstVersion")
    private int firstVersion;

    @SerializedName("name")
    private String name;

    @SerializedName("daoPackageName")
    private String daoPackageName;

    @SerializedName("beanPackageName")
    private String beanPackageName;

    /**
     * 获取起始版本号
     *
     * @return the param
     */
    public int getFirstVersion() {
        return firstVersion;
    }

    /**
     * 获取DAO类名字
     *
     * @return the param
     */
    public String getName() {
        return name;
    }


    /**
     * getDaoPackageName
     *
     * @return String
     */
    public String getDaoPackageName() {
        return daoPackageName;
    }

    /**
     * getBeanPackageName
     *
     * @return String
     */
    public String getBeanPackageName() {
        return beanPackageName;
    }
}
