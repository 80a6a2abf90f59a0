/*
 * Filters search results in place. A Material is valid only when it is non-null and has a
 * non-empty publisher name, and removeInvalidMaterials drops every entry that fails that check
 * while keeping the rest in order.
 */
package com.huawei.lives.utils;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.ListIterator;

/**
 * 搜索结果工具类
 */
public class SearchResultUtils {
    private static final String TAG = "SearchResultUtils";

    /***
     * 检查发布者名称是否存在
     *
     * @param material material
     * @return boolean
     */
    public static boolean isValidMaterial(Material material) {
        if (material == null) {
            Logger.debug(TAG, "material is null");
            return false;
        }
        // An empty or null pubName makes the material invalid; no other field is checked.
        if (StringUtils.isEmpty(material.getPubName())) {
            Logger.debug(TAG, "pubName is null");
            return false;
        }
        return true;
    }

    /**
     * 移除无效的搜索结果
     *
     * @param materials materials
     */
    public static void removeInvalidMaterials(List<Material> materials) {
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.debug(TAG, "materials is null");
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; the list passed in
        // must support removal.
        ListIterator<Material> iterator = materials.listIterator();
        while (iterator.hasNext()) {
            Material temp = iterator.next();
            if (!isValidMaterial(temp)) {
                iterator.remove();
            }
        }
    }
}
