package com.huawei.lives.a2p.vas;

import java.util.Map;

/**
 * 提供/存储VAS运营购买数据的接口
 * 
 *
 */
public interface VASDataSource {
    /**
     * 获取是否显示VAS运营相关信息
     * 
     * @return 显示VAS运营的开关
     */
    Map<Integer, Boolean> getAllShowSwitch(boolean numAnniversarySwitch);

    /**
     * 设置是否显示VAS运营相关信息，key为{@link VasSwitchType}类型的值，value值类型只能为boolean
     * 
     * @param show 批量设置显示VAS运营的开关
     */
    void batchSetSwitch(Map<Integer, Boolean> show);
}
