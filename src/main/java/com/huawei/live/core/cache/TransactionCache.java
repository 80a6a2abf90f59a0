/*
 * Fetches a transaction id with two nonces from queryTransaction2 and turns the response into
 * TransactionData, which TokenCache reads through getSync. isDataValid always returns false, so
 * the cache never counts its data as valid. A null response or a code other than "200" makes
 * loadData return null.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.TransactionRsp;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.cache.Cache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易随机数缓存
 */
public class TransactionCache extends Cache<TransactionData> {
    public static final TransactionCache INSTANCE = new TransactionCache();

    public TransactionCache() {
        // The two zero values go to the Cache base, which defines their roles.
        super(GlobalExecutor.getInstance(), 0, 0);
    }

    public static TransactionCache getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isDataValid() {
        //不走缓存直接请求
        return false;
    }

    @Override
    public TransactionData createStorable() {
        return new TransactionData();
    }

    @Override
    public TransactionData loadData() {
        // Types 1 and 2 are TransactionData.REPORT_PUB_TYPE and GET_TOKEN_TYPE; createFrom maps
        // the matching nonces to serRrand1 and serRrand2.
        List<Integer> types = new ArrayList<>();
        int randType1 = 1;
        int randType2 = 2;
        types.add(randType1);
        types.add(randType2);
        TransactionRsp transactionResponse = PromiseUtils.getResult2(ServiceInterface.getInstance()
                .queryTransaction2(types).getResult(), null);
        if (transactionResponse == null || !"200".equals(transactionResponse.getCode())) {
            return null;
        }
        return TransactionData.createFrom(transactionResponse);
    }
}
