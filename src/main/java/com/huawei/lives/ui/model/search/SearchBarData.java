/*
 * Carries the search bar's state: the hint, the text currently typed and the association
 * suggestions for that text. It has value equality over all three fields. Two instances with equal
 * fields compare equal and hash alike, so the object can be compared to skip redundant UI updates
 * or used as a map key.
 */
package com.huawei.lives.ui.model.search;

import com.huawei.lives.model.DirectSearchItem;

import java.util.List;

public class SearchBarData {
    /**
     * 搜索框hint
     */
    public String queryHintStr;

    /**
     * 当前搜索框中的文字
     */
    public String searchStr;

    /**
     * 联想词数据
     */
    public List<DirectSearchItem> associateData;

    public SearchBarData(String queryHintStr, String searchStr, List<DirectSearchItem> associateData) {
        this.queryHintStr = queryHintStr;
        this.searchStr = searchStr;
        this.associateData = associateData;
    }
    /**
     * equals calls other.canEqual(this). A subclass that overrides canEqual can therefore refuse
     * equality with this class, and equality stays symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof SearchBarData;
    }

    public List<DirectSearchItem> getAssociateData() {
        return associateData;
    }

    public String getQueryHintStr() {
        return queryHintStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchBarData)) {
            return false;
        }
        final SearchBarData other = (SearchBarData) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$queryHintStr = getQueryHintStr();
        final Object other$queryHintStr = other.getQueryHintStr();
        // Null-safe comparison: two nulls count as equal, but null against a value does not.
        if (this$queryHintStr == null ? other$queryHintStr != null : !this$queryHintStr.equals(other$queryHintStr)) {
            return false;
        }
        final Object this$searchStr = getSearchStr();
        final Object other$searchStr = other.getSearchStr();
        if (this$searchStr == null ? other$searchStr != null : !this$searchStr.equals(other$searchStr)) {
            return false;
        }
        final Object this$associateData = getAssociateData();
        final Object other$associateData = other.getAssociateData();
        // Uses List.equals, so the suggestion lists must hold equal items in the same order.
        if (this$associateData == null ? other$associateData != null : !this$associateData.equals(other$associateData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds that field's hash, or 43 for
        // null. With all three fields null: 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+43=357642.
        final int PRIME = 59;
        int result = 1;
        final Object $queryHintStr = getQueryHintStr();
        result = result * PRIME + ($queryHintStr == null ? 43 : $queryHintStr.hashCode());
        final Object $searchStr = getSearchStr();
        result = result * PRIME + ($searchStr == null ? 43 : $searchStr.hashCode());
        final Object $associateData = getAssociateData();
        result = result * PRIME + ($associateData == null ? 43 : $associateData.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SearchBarData(queryHintStr=" + getQueryHintStr() + ", searchStr=" + getSearchStr() + ", associateData=" + getAssociateData() + ")";
    }
}
