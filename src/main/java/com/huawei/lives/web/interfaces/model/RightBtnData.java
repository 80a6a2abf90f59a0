package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * H5页面title区域右按钮展示
 *
 */

@Keep
@Data
public class RightBtnData {
    /**
     * 按钮文字
     */
    @JSONField(name = "rightText")
    private String rightText;

    /**
     * 按钮点击跳转链接
     */
    @JSONField(name = "rightClickUrl")
    private String rightClickUrl;

    /**
     * 按钮icon链接
     */
    @JSONField(name = "rightIconUrl")
    private String rightIconUrl;

    /**
     * 按钮类型
     */
    @JSONField(name = "rightType")
    private int rightType;

    /**
     * 右侧按钮类型
     *
     */
    public interface RightTypeV {
    }
}
