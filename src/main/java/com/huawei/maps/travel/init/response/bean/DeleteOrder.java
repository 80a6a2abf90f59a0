package com.huawei.maps.travel.init.response.bean;

/**
 * 删除订单参数设置
 *
 */
public class DeleteOrder {
    /**
     * The only field; the text is kept as given and not parsed.
     */
    private String deleteString;

    /**
     * 获取返回参数
     *
     * @return the value
     */
    public String getDeleteString() {
        return deleteString;
    }

    /**
     * 设置参数
     *
     * @param deleteString the value
     */
    public void setDeleteString(String deleteString) {
        this.deleteString = deleteString;
    }
}
