/*
 * Holds one position's fill result as fastjson parses it from JSON keys such as "code",
 * "materials", "showWindows" and "impEXs", with Lombok generating getters, setters, equals and
 * hashCode over every field. addData merges further materials and show windows into the lists
 * already held, so results for one position can be accumulated over several calls.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 内容填充信息
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class FillContent {
    /**
     * 广告位置ID
     */
    @JSONField(name = "positionId")
    private String positionId;

    /**
     * 返回结果码
     */
    @JSONField(name = "code")
    private String code;

    /**
     * 描述
     */
    @JSONField(name = "message")
    private String message;

    /**
     * 卡片信息
     */
    @JSONField(name = "cardInfo")
    private Card cardInfo;

    /**
     * 广告素材
     */
    @JSONField(name = "materials")
    private List<Material> materials;

    /**
     * 展示窗
     */
    @JSONField(name = "showWindows")
    public List<ShowWindow> showWindows;

    /**
     * 过滤信息
     */
    @JSONField(name = "impEXs")
    private ImpEx[] impEXs;

    /**
     * 父广告ID
     */
    @JSONField(name = "parentPositionId")
    private String parentPositionId;

    /**
     * 具体填充数据索引
     */
    @JSONField(name = "indexInParent")
    private Long indexInParent;

    /**
     *  cp名称列表
     */
    @JSONField(name = "cpList")
    private List<DataSource> cpList;


    /**
     * 增加广告数据集合，当前集合为空时先新建集合。
     *
     * @param materialList 广告素材集合
     * @param showWindowList 广告展示窗集合
     */
    public void addData(@NonNull List<Material> materialList, @NonNull List<ShowWindow> showWindowList) {
        // A null or empty list is swapped for a new ArrayList before appending, since addAll on a
        // null field would throw. For example, with materials null, adding 2 items gives a list of
        // 2, and adding 3 more gives 5.
        if (ArrayUtils.isNullOrEmpty(materials)) {
            materials = new ArrayList<>();
        }
        if (ArrayUtils.isNullOrEmpty(showWindows)) {
            showWindows = new ArrayList<>();
        }
        // A non-empty existing list is appended to in place, so any other holder of that list
        // reference sees the new elements.
        materials.addAll(materialList);
        showWindows.addAll(showWindowList);
    }
}
