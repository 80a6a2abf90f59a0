package com.huawei.lives.router.api;

import android.content.Intent;

import com.huawei.live.core.http.model.distribute.WebUrl;

/**
 * 更加相应专属配置生成Intent
 *
 */
public interface IntentCreator {

    /**
     * 生产原生APP的Intent
     *
     * @param url       url
     * @param appPackage package
     * @return Intent
     */
    Intent createNativeIntent(String url, String appPackage);

    /**
     * 创建Web对应Intent
     *
     * @param webUrl webUrl
     * @return Intent
     */
    Intent createH5Intent(WebUrl webUrl);
}
