package com.huawei.hvi.ability.util;

/**
 * 转换
 *
 */
public class ConvertHelper {

    /**
     * 转换接口
     *
     * @param <S> 转换前
     * @param <D> 转换后
     */
    public interface IConverter<S, D> {
    }

    /**
     * 位置转换
     *
     * @param <S> 转换前
     * @param <D> 转换后
     */
    public interface IPositionConverter<S, D> {
    }
}
