/*
 * Keeps activities in insertion order and finishes the oldest once the count exceeds maxSize. add
 * appends without trimming, so removeAction must follow for the limit to hold.
 */
package com.huawei.lives.utils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.LinkedList;

public class LimitedQueue extends LinkedList<BaseActivity> {

    private static final long serialVersionUID = 1L;
    // 保留的activity个数上限
    public volatile int maxSize;

    public LimitedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    public void removeAction() {
        Logger.debugObject("LimitedQueue", "removeAction: " + size());
        // For example, maxSize 3 with 5 entries removes the two oldest; each is finished unless it
        // is already finishing or destroyed.
        while (size() > maxSize) {
            BaseActivity baseActivity = remove();
            if (baseActivity != null && !(baseActivity.isDestroyed() || baseActivity.isFinishing())) {
                baseActivity.finish();
            }
        }

    }


    /**
     * Compares by identity; returns null and leaves the queue unchanged when it is empty or the
     * tail is another activity.
     */
    public BaseActivity removeLast(BaseActivity baseActivity) {
        BaseActivity activity = peekLast();
        if (size() > 0 && activity == baseActivity) {
            Logger.debugObject("LimitedQueue", "removeLast: " + size());
            return super.removeLast();
        }
        return null;
    }

    @Override
    public boolean add(BaseActivity baseActivity) {
        super.add(baseActivity);
        Logger.debugObject("LimitedQueue", "add: " + size());
        return true;
    }


}
