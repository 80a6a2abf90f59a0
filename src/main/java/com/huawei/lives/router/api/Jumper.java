package com.huawei.lives.router.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.RouterConfig;

/**
 * 执行跳转的接口
 *
 */
public interface Jumper {
    /**
     * 跳转
     *
     * @param jumperMessage 跳转信息
     * @param context    上下文
     * @param config     跳转配置
     * @return 跳转结果
     */
    @NonNull
    JumpResult jump(String jumperMessage, Context context, RouterConfig config);
}
