/*
 * Top-level fastjson holder for a list of FillContent entries under fillContents. equals and
 * hashCode delegate to the list, so two holders are equal when their lists hold equal entries in
 * the same order.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class Data {
    @JSONField(
        name = "fillContents"
    )
    private List<FillContent> fillContents;

    public void setFillContents(List<FillContent> fillContents) {
        this.fillContents = fillContents;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Data;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Data)) {
            return false;
        } else {
            Data other = (Data)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$fillContents = this.getFillContents();
                Object other$fillContents = other.getFillContents();
                // A null list equals only another null list; an empty list is not equal to null.
                if (this$fillContents == null) {
                    return other$fillContents == null;
                } else return this$fillContents.equals(other$fillContents);
            }
        }
    }

    public int hashCode() {
        int result = 1;
        Object $fillContents = this.getFillContents();
        // A null list hashes to 1*59+43=102; an empty list gives 1*59+1=60, since an empty List
        // has hash 1.
        result = result * 59 + ($fillContents == null ? 43 : $fillContents.hashCode());
        return result;
    }

    public List<FillContent> getFillContents() {
        return this.fillContents;
    }
}
