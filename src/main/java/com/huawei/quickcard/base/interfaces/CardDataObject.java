package com.huawei.quickcard.base.interfaces;

/**
 * Card data as handed to scripts: a view of a Java object that keeps the object itself.
 */
public interface CardDataObject {
    Object getOriginalObject();
}
