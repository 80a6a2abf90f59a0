/*
 * Plain bean pairing a statistics window length during with an allowed call count limit; toString
 * gives, e.g., Config{during:60000,limit:5}.
 */
package com.huawei.hvi.ability.util.invokestat;

/**
 * 接口配置信息bean
 *
 */
public class InvokeStatConfig {
    /**
     * 统计时长
     */
    public long during;

    /**
     * 允许执行的次数
     */
    public int limit;

    public long getDuring() {
        return during;
    }

    @Override
    public String toString() {
        return "Config{during:" + this.during + ",limit:" + this.limit + "}";
    }

}
