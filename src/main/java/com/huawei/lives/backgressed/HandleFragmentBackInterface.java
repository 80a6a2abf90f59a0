package com.huawei.lives.backgressed;

/**
 * Fragment接管back键处理需要实现此接口
 *
 */
public interface HandleFragmentBackInterface {
    /**
     * Fragment接管back键业务处理需要实现此接口
     *
     * @return true：接管back键，false：交由父类处理back键
     */
    boolean handleBackPress();
}
