/*
 * Holds the enum that tells a search result fragment whether it shows mixed or single-category
 * results.
 */
package com.huawei.lives.model;

public final class SearchResultConfig {
    /**
     * 搜索结果fragment类型
     */
    public enum FragmentType {

        /**
         * 综合搜索
         */
        SEARCH_MIX_CATEGORY,

        /**
         * 垂搜搜索
         */
        SEARCH_SINGLE_CATEGORY
    }
}
