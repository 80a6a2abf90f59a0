/*
 * Request parameters for a quick search. They can only be created through the nested Builder,
 * since the constructor is private, and Lombok adds getters, equals, hashCode and toString.
 */
package com.huawei.lives.model;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class QuickSearchReqParams {
    public String positionId;
    public long from;
    public int limit;
    public String keywords;
    public List<String> srvIds;
    /**
     * 搜索来源
     */
    public String searchFrom;

    private QuickSearchReqParams(@NonNull Builder builder) {
        positionId = builder.positionId;
        from = builder.from;
        limit = builder.limit;
        keywords = builder.keywords;
        searchFrom = builder.searchFrom;
        srvIds = new ArrayList<>(builder.srvIds);
    }

    /**
     * Each setter returns the builder for chaining, and calling one twice keeps the last value.
     */
    public static class Builder {
        private String positionId;
        private long from;
        private int limit;
        private String keywords;
        private List<String> srvIds;
        private String searchFrom;

        public QuickSearchReqParams build() {
            return new QuickSearchReqParams(this);
        }

        public Builder from(long from) {
            this.from = from;
            return this;
        }

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder positionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder searchFrom(String searchFrom) {
            this.searchFrom = searchFrom;
            return this;
        }

        public Builder srvIds(List<String> srvIds) {
            this.srvIds = srvIds;
            return this;
        }
    }
}
