/*
 * Parses the common configuration reply, turns its key/value items into live settings, and can be
 * stored and restored as JSON text. After decoding, constructor flattens the item list into a map
 * and feeds it to the common-URL part and the other-services part of the held ActiveConfig. It
 * then dispatches event 42. store and restore serialize the whole response for persistence.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.huawei.live.core.http.model.CommonConfig;
import com.huawei.live.core.http.model.CommonConfigItem;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页通用config信息响应
 *
 */
@Keep
public class CommonConfigRsp extends ServerResponse implements Storable {
    private static final String TAG = "CommonConfigRsp";

    /**
     * Created along with the response and filled only by constructor from commonConfig. Because it
     * is final, callers change it in place.
     */
    @Expose(serialize = false, deserialize = false)
    private final ActiveConfig config = new ActiveConfig();
    @JSONField(name = "commonConfig")
    private CommonConfig commonConfig;

    /**
     * translat list to map
     *
     * @param configItems list data
     * @return map data
     */
    private Map<String, String> translatMap(List<CommonConfigItem> configItems) {
        // A repeated key overwrites the earlier one; for example, items (a,1) then (a,2) yield
        // {a=2}. A null list gives an empty map.
        Map<String, String> items = new HashMap<String, String>();

        if (null != configItems) {
            for (CommonConfigItem item : configItems) {
                items.put(item.getItemKey(), item.getItemValue());
            }
        }

        return items;
    }

    @Override
    public void constructor() {
        super.constructor();

        // A missing commonConfig, as in an error reply, leaves the configuration empty.
        if (commonConfig == null) {
            return;
        }
        Map<String, String> items = translatMap(commonConfig.getConfigItems());

        // 加载公共服务URL
        config.getCommonUrl().parseConfigMap(items);
        // 加载其他服务
        config.getOther().parseConfigMap(items);

        // Dispatched only after both parts have parsed the items, so handlers see the updated
        // config.
        Dispatcher.getInstance().dispatchEvent(42, null);
    }

    /**
     * 从字符串恢复对象
     *
     * @param data 待解析字符串
     * @return CommonConfigRsp对象
     */
    @Override
    public Storable restore(String data) {
        // Empty input yields a fresh, empty response instead of a parse attempt.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new CommonConfigRsp();
        }

        return JSONUtils.parseObject(data, CommonConfigRsp.class);
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }

    public ActiveConfig getConfig() {
        return config;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
