/*
 * One row of search results, carrying a material, its position, header and footer flags, the
 * fragment type and the search keyword.
 */
package com.huawei.lives.model;

import com.huawei.live.core.http.model.distribute.Material;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class SearchResultModel {
    @NonNull
    public Material material = new Material();

    public int position = -1;
    public boolean showHeader = false;
    /**
     * 底部显示更多查询结果
     */
    public boolean showFooter = false;

    /**
     * 数据fragment类型
     */
    public SearchResultConfig.FragmentType fragmentType;

    /**
     * 搜索词
     */
    public String keyword;

    /**
     * Returns null for a null model. The copy shares the same Material object, and its showFooter
     * stays at the default false.
     */
    public static SearchResultModel copy(SearchResultModel model) {
        if (model == null) {
            return null;
        }
        SearchResultModel result = new SearchResultModel();
        result.setKeyword(model.getKeyword());
        result.setPosition(model.getPosition());
        result.setShowHeader(model.isShowHeader());
        result.setMaterial(model.getMaterial());
        result.setFragmentType(model.getFragmentType());
        return result;
    }
}
