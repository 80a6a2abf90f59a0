/*
 * Request parameters for a vertical search. The constructor always sets type to 2 and fills userId
 * from LivesSpManager.getDecryptedHbId when the object is built. Every other field comes from the
 * constructor arguments, and Lombok adds getters, equals and hashCode.
 */
package com.huawei.lives.model;

import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.live.core.sp.LivesSpManager;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class VerticalSearchReqParams {
    public String keyword;
    public int type;
    public long timestamp;
    public int limit;
    public String categoryId;
    public Scope scope;
    public String userId;
    public VerticalSearchReqParams(String keyword, long timestamp, int limit, String categoryId, Scope scope,
        String searchFrom) {
        this.keyword = keyword;
        this.type = 2;
        this.timestamp = timestamp;
        this.userId = LivesSpManager.getInstance().getDecryptedHbId();
        this.timestamp = timestamp;
        this.limit = limit;
        this.categoryId = categoryId;
        this.scope = scope;
        this.searchFrom = searchFrom;
    }
    /**
     * search param
     */
    public String searchFrom;
}
