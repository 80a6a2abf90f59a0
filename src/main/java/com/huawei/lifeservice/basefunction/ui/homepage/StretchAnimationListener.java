package com.huawei.lifeservice.basefunction.ui.homepage;

import android.view.View;

/**
 * 拉伸动画监听
 */
public interface StretchAnimationListener
{

    /**
     * 拉伸动画回调
     * @param iconView 图标
     */
    void onStretch(View iconView);
}
