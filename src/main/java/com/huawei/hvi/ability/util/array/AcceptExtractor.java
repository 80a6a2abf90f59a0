package com.huawei.hvi.ability.util.array;

/**
 * 提取器接口
 *
 * @param <T>   the type parameter
 * @param <R>   the type parameter
 */
public interface AcceptExtractor<T, R> extends Acceptor<T> {

}
