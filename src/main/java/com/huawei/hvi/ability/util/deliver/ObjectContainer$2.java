/*
 * Fetches key as clazz via ObjectContainer.getObject, then passes the result, null when nothing is
 * read, to listener.onLoaded.
 */
package com.huawei.hvi.ability.util.deliver;

final class ObjectContainer$2 implements Runnable {
    public ObjectContainer.LoadListener listener;
    public Class clazz;
    public long key;


    @Override
    public void run() {
        Object object = ObjectContainer.getObject(key, clazz);
        listener.onLoaded(object);
    }
}
