/*
 * Holds a label with its list of Material entries. The fields are public and also reachable
 * through getters and setters that store the values as given.
 */
package com.huawei.lives.ui.model;

import com.huawei.live.core.http.model.distribute.Material;

import java.util.List;

/**
 * 更多服务数据对象
 *
 */
public class MoreServiceItemData {

    public String label;

    public List<Material> materials;

    public String getLabel() {
        return label;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }
}
