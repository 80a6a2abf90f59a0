/*
 * Fastjson-bound model of one pushed message: batch id, frame, timestamp and body text. Identity
 * hangs on the batch id alone, so hash-based sets and maps treat two deliveries of the same batch
 * as one entry.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public class MessageInfo {
    @JSONField(name = "batchMsgId")
    private String batchMsgId;

    @JSONField(name = "frame")
    private int frame;

    @JSONField(name = "ts")
    private long ts;

    @JSONField(name = "body")
    private String body;

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof here, so the cast below never receives null.
        if (!(obj instanceof MessageInfo)) {
            return false;
        }

        MessageInfo info = ClassCastUtils.cast(obj, MessageInfo.class);
        if (this == info) {
            return true;
        }

        // Only batchMsgId is compared, and frame, ts and body are ignored; a null id never equals
        // anything except the same reference.
        return batchMsgId != null && batchMsgId.equals(info.batchMsgId);
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0, which agrees with equals because equal objects share
        // the same non-null id.
        return StringUtils.isEmpty(this.batchMsgId) ? 0 : this.batchMsgId.hashCode();
    }
}
