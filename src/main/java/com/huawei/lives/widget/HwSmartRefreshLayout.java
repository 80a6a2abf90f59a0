/*
 * Subclasses the smart refresh layout only to declare a data-binding mapping, so that the XML
 * attribute android:onRefreshLoadMoreListener calls setOnRefreshLoadMoreListener; its two
 * constructors pass straight through to the parent.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 上拉加载下拉刷新控件
 */
@BindingMethods({
        @BindingMethod(type = HwSmartRefreshLayout.class, attribute = "android:onRefreshLoadMoreListener"
                , method = "setOnRefreshLoadMoreListener")})
public class HwSmartRefreshLayout extends SmartRefreshLayout {


    public HwSmartRefreshLayout(Context context) {
        super(context);
    }

    public HwSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
