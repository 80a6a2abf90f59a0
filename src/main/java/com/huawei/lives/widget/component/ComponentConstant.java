package com.huawei.lives.widget.component;

/**
 * 组件所需常量信息总汇
 */
public class ComponentConstant {

    // 今日福利功能所需要的标签
    public static final String TODAY_WELFARE_TAG = "TODAY_WELFARE";

}
