/*
 * Gives entities a setCharset that ignores its argument; subclasses may override it.
 */
package com.huawei.hvi.ability.component.http.transport.entity;

/**
 * 实体基类
 *
 */
public abstract class BaseEntity implements IEntity {
    public void setCharset(String charset) {
        // do nothing
    }
}
