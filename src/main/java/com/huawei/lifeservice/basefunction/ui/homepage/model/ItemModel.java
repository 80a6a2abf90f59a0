package com.huawei.lifeservice.basefunction.ui.homepage.model;

/**
 * 个人中心条目数据，type决定条目种类（0订单 1关注 2奖励金 3设置 4客服 5生活特权 6间隔 9资产 10云空间）
 */
public class ItemModel {

    /**
     * 条目类型
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
