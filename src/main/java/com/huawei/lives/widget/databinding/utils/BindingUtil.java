package com.huawei.lives.widget.databinding.utils;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Databinding 工具类
 */
public class BindingUtil {

    /**
     *  属性 绑定
     * @param binding 视图绑定
     * @param brId    绑定id
     * @param value   数据
     * @return true / false
     */
    public static boolean bindVariable(ViewDataBinding binding, int brId, @Nullable Object value) {
        // A null binding returns false instead of throwing.
        if (binding == null) {
            return false;
        }
        // 绑定id为0时不绑定
        if (brId != 0) {
            // False also means the layout declares no variable with this id.
            return binding.setVariable(brId, value);
        }
        return false;
    }
}
