package com.huawei.hvi.ability.util;

/**
 *<Description> Http协议配置项 </Description>
 *
 */
public final class HttpProtocolConfig {
    /**
     * 缓存的config值
     */
    public long configValue = 0;

    /**
     * ProtocolConfig实现类对象注入接口
     */
    public IGetHttpProtocolConfig protocolConfigGetter;

    /**
     * 构造单例对象
     */
    public static final HttpProtocolConfig instance = new HttpProtocolConfig();

    /**
     * 获得单例对象
     *
     * @return HttpProtocolConfig
     */
    public static HttpProtocolConfig getInstance() {
        return instance;
    }

    /**
     * 获得缓存的config值
     *
     * @return protocol config value
     */
    public long getConfigValue() {
        return configValue;
    }

    /**
     * 当前协议配置项是否已打开
     *
     * @return true or false
     */
    public boolean isEnabled() {
        // Only a strictly positive cached value counts as enabled. Zero and negative values mean
        // off.
        return configValue > 0;
    }

    /**
     * 是否使用http2,http3协议
     *
     * @return true or false
     */
    public boolean usesHttp2Or3() {
        // This is false until a getter is injected. The getter can be queried twice, so its answer
        // should not change between the calls.
        return null != protocolConfigGetter && ("2".equals(protocolConfigGetter.getProtocolVersion())
                || "3".equals(protocolConfigGetter.getProtocolVersion()));
    }

    /**
     * 协议配置获取接口
     */
    public interface IGetHttpProtocolConfig {
        /**
         * 获取协议版本配置
         *
         * @return 协议版本
         */
        String getProtocolVersion();
    }

}
