package com.huawei.live.core.http.message;

import static org.junit.Assert.assertFalse;

import com.huawei.live.core.http.utils.JSONUtils;

import org.junit.Test;

/**
 * A public-service answer without a pub is an invalid answer.
 */
public class GetPubRspTest {
    @Test
    public void answerWithoutPubIsInvalid() {
        GetPubRsp rsp = JSONUtils.parseObject("{\"code\":\"200\",\"msg\":\"ok\"}", GetPubRsp.class);

        assertFalse(rsp.isValid());
    }
}
