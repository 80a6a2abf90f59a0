/*
 * Runnable that loads key as clazz via ObjectContainer.getObject and hands the possibly null
 * result to listener.
 */
package com.huawei.hvi.ability.util.deliver;

final class ObjectContainer$1 implements Runnable {
    public ObjectContainer.LoadListener listener;
    public Class clazz;
    public long key;


    @Override
    public void run() {
        Object object = ObjectContainer.getObject(key, clazz);
        listener.onLoaded(object);
    }
}
