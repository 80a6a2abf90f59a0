/*
 * Request body for a POI comment query, holding client details, the query and a request ID; @Keep
 * keeps the fields' names through code shrinking.
 */
package com.huawei.petal.ride.search.poi;

import androidx.annotation.Keep;

/**
 * 点评数据查询
 *
 */
@Keep
public class QueryCommentRequest {
    /**
     * 客户端信息
     */
    private CommentClientInfo clientInfo;

    /**
     * POI点评信息的查询请求
     */
    private CommentQueryInfo queryInfo;

    /**
     * requestId，便于调试
     */
    private String requestId;

    public CommentClientInfo getClientInfo() {
        return clientInfo;
    }

    public CommentQueryInfo getQueryInfo() {
        return queryInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setClientInfo(CommentClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setQueryInfo(CommentQueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
