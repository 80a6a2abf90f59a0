package com.huawei.lives.model;

import com.huawei.live.core.http.model.distribute.Material;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
* 直搜推荐结果
*/
@Getter
@EqualsAndHashCode
@ToString
public class DirectSearchItem {
    /**
    * 虚拟素材
    */
    public Material material;
    /**
    * 是否首次展现
    */
    public boolean isFirst;
}
