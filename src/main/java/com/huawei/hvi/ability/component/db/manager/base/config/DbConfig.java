/*
 * Holds the root object of the database JSON asset, filled by Gson. ConfigMgr copies version,
 * isEncrypted and name into its own fields, and registers each daoList entry.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.google.gson.annotations.SerializedName;
import com.huawei.hvi.ability.component.json.JsonBean;

import java.util.List;

/**
 * dbConfig配置
 *
 */
public class DbConfig extends JsonBean {

    @SerializedName("version")
    private int version;

    /**
     * Read from the JSON key isEncrypted; a missing key leaves the field false.
     */
    @SerializedName("isEncrypted")
    private boolean isEncrypted;

    @SerializedName("name")
    private String name;

    @SerializedName("daoList")
    private List<DaoClass> daoList;

    /**
     * getDaoList
     *
     * @return List<DaoClass>
     */
    public List<DaoClass> getDaoList() {
        return daoList;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }
}
