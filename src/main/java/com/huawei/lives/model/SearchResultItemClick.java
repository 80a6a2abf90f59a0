/*
 * Describes a click on a search result: an int type, the clicked material and the report extension
 * data. The of factory fills all three through the setters that Lombok's @Data generates.
 */
package com.huawei.lives.model;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

import lombok.Data;

@Data
public class SearchResultItemClick {
    public int type;
    public Material material;

    public ReportMiddlePlatformEntity.External ext;

    public static SearchResultItemClick of(int type, Material material, ReportMiddlePlatformEntity.External ext) {
        SearchResultItemClick action = new SearchResultItemClick();
        action.setType(type);
        action.setMaterial(material);
        action.setExt(ext);
        return action;
    }
}
