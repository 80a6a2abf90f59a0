/*
 * Stand-in for Query of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.Query: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import java.util.ArrayList;
import java.util.List;

/**
 * A message query: filters joined by "and".
 */
public class Query {
    private final List<QueryFilter> filters = new ArrayList<>();

    public static Query build() {
        return new Query();
    }

    public Query and(QueryFilter filter) {
        filters.add(filter);
        return this;
    }

    public List<QueryFilter> getFilters() {
        return filters;
    }

    /**
     * One filter: service type, classify, read state, count, offset and start time.
     */
    public static class QueryFilter {
        private int frameServiceType;

        private int classify;

        private boolean read;

        private int limit;

        private int offset;

        private long startTime;

        public static QueryFilter createByFilter(int frameServiceType, int classify, boolean read, int limit,
                int offset, long startTime) {
            QueryFilter filter = new QueryFilter();
            filter.frameServiceType = frameServiceType;
            filter.classify = classify;
            filter.read = read;
            filter.limit = limit;
            filter.offset = offset;
            filter.startTime = startTime;
            return filter;
        }
    }
}
