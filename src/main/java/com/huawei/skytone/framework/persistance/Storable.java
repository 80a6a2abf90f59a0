package com.huawei.skytone.framework.persistance;

/**
 * 可保存的接口.
 *
 */
public interface Storable {

    /**
     * 需要实现方法对象序列化.
     *
     * @return 该方法需要将对象序列化成字符串
     */
    String store();

    /**
     * 需要实现方法对象反序列化.
     *
     * @param value 序列化数据.
     * @return 反序列化后的正常对象.
     */
    Storable restore(String value);
}
