/*
 * Holds one transaction id and the two server nonces needed for the token handshake, plus live and
 * lastUpdate values. createFrom builds it from a TransactionRsp, sorting the nonces by type into
 * serRrand1 and serRrand2 and saving the transaction id in ConfigCenter under "traceId". store
 * writes JSON through JSONUtils; restore parses JSON and copies the fields into this instance.
 */
package com.huawei.live.core.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.config.ConfigCenter;
import com.huawei.live.core.http.message.TransactionRsp;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * 交易随机数数据
 */
@Keep
public class TransactionData implements Storable {
    private static final String TAG = "TransactionData";

    /**
     * 上报公钥所需的随机数类型
     */
    public static final int REPORT_PUB_TYPE = 1;

    /**
     * 请求Token所需的随机数类型
     */
    public static final int GET_TOKEN_TYPE = 2;

    /**
     * Nonce of type REPORT_PUB_TYPE; TokenCache sends it with the public key.
     */
    @JSONField(name = "serRrand1")
    private String serRrand1;

    /**
     * Nonce of type GET_TOKEN_TYPE; TokenCache puts it at the start of the signed content.
     */
    @JSONField(name = "serRrand2")
    private String serRrand2;

    @JSONField(name = "transactionId")
    private String transactionId;

    /**
     * createFrom never sets live or lastUpdate; they stay 0 unless a setter or restore fills them.
     */
    @JSONField(name = "live")
    private long live;

    @JSONField(name = "lastUpdate")
    private long lastUpdate;

    /**
     * 构造方法
     */
    public TransactionData() {
    }

    /**
     * 构造对象
     *
     * @param response response
     * @return TransactionData
     */
    public static TransactionData createFrom(TransactionRsp response) {
        // A null response still yields an empty instance, so createFrom never returns null.
        TransactionData transactionData = new TransactionData();
        if (response == null) {
            return transactionData;
        }
        transactionData.transactionId = response.getTransactionId();
        // Each call overwrites "traceId" with the latest transaction id, even before the nonces
        // are checked.
        ConfigCenter.getInstance().putString("traceId", transactionData.getTransactionId());
        List<TransactionRsp.Nonce> nonce = response.getNonces();
        // With no nonces both nonce fields stay null, but the transaction id is kept.
        if (ArrayUtils.isNullOrEmpty(nonce)) {
            return transactionData;
        }
        // Other types are ignored, and a repeated type overwrites the earlier value. Example:
        // [(1,"a"),(2,"b"),(2,"c")] → serRrand1 "a", serRrand2 "c".
        for (TransactionRsp.Nonce nonceItem : nonce) {
            int type = nonceItem.getType();
            if (type == REPORT_PUB_TYPE) {
                transactionData.serRrand1 = nonceItem.getValue();
            } else if (type == GET_TOKEN_TYPE) {
                transactionData.serRrand2 = nonceItem.getValue();
            }
        }
        return transactionData;
    }

    /**
     * 获取 lastUpdate
     *
     * @return lastUpdate
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * 获取 live
     *
     * @return live
     */
    public long getLive() {
        return live;
    }

    /**
     * 获取 serRrand1
     *
     * @return serRrand1 serRrand1
     */
    public String getSerRrand1() {
        return serRrand1;
    }

    /**
     * 获取 serRrand2
     *
     * @return serRrand2
     */
    public String getSerRrand2() {
        return serRrand2;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * 设置 lastUpdate
     *
     * @param lastUpdate lastUpdate
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * 设置 live
     *
     * @param live live
     */
    public void setLive(long live) {
        this.live = live;
    }

    /**
     * 设置 serRrand1
     *
     * @param serRrand1 serRrand1
     */
    public void setSerRrand1(String serRrand1) {
        this.serRrand1 = serRrand1;
    }

    /**
     * 设置 serRrand2
     *
     * @param serRrand2 serRrand2
     */
    public void setSerRrand2(String serRrand2) {
        this.serRrand2 = serRrand2;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * 存储数据
     *
     * @return 存储数据
     */
    @Override
    public String store() {
        // All five annotated fields go into the JSON, so restore can read them back.
        return JSONUtils.toJsonString(this);
    }

    /**
     * 恢复数据
     *
     * @param data 需要恢复的数据
     * @return 恢复的数据
     */
    @Override
    public Storable restore(String data) {
        // When parsing yields null, a new empty instance is returned and this one is left
        // untouched. Otherwise the parsed fields are copied into this instance, which is then
        // returned.
        TransactionData tokenData = JSONUtils.parseObject(data, TransactionData.class);
        if (tokenData == null) {
            Logger.warn(TAG, "tokenData =null");
            return new TransactionData();
        }
        serRrand1 = tokenData.getSerRrand1();
        serRrand2 = tokenData.getSerRrand2();
        transactionId = tokenData.getTransactionId();
        live = tokenData.getLive();
        lastUpdate = tokenData.getLastUpdate();
        return this;
    }
}
