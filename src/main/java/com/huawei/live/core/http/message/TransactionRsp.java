/*
 * Holds a transaction reply: a transactionId and a list of nonces, each bound to the key in its
 * JSONField annotation.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class TransactionRsp extends ServerResponse {
    /**
     * Stays null when the reply has no nonces key, because only binding or the setter fills it.
     */
    @JSONField(name = "nonces")
    private List<Nonce> nonces;

    @JSONField(name = "transactionId")
    public String transactionId;

    public List<Nonce> getNonces() {
        return nonces;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setNonces(List<Nonce> nonces) {
        this.nonces = nonces;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * One nonce entry with its type, value and live number. Being a static nested class, it can be
     * created without an outer TransactionRsp instance.
     */
    @Keep
    public static class Nonce {
        @JSONField(name = "live")
        public long live;

        @JSONField(name = "type")
        public int type;

        @JSONField(name = "value")
        public String value;

        public long getLive() {
            return live;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setLive(long live) {
            this.live = live;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
