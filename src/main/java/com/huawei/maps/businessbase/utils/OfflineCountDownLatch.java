package com.huawei.maps.businessbase.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 离线时候使用的倒计时锁
 */
public class OfflineCountDownLatch<T> {
    public final List<String> pendingKeys = new ArrayList<>(); // 待处理的key
    public final List<T> results = new CopyOnWriteArrayList<>(); // 结果列表
    public final CountDownListener listener; // 倒计时完成的监听器

    /**
     * The keys are "0" through "total-1". With a total of 0, the first countDown call fires the
     * listener.
     */
    public OfflineCountDownLatch(int total, CountDownListener listener) {
        this.listener = listener;
        pendingKeys.clear();
        for (int i = 0; i < total; i++) {
            pendingKeys.add(i + "");
        }
    }

    public void countDown(int index) {
        // Removing by string uses remove(Object), not remove(int index). A repeated or
        // out-of-range index removes nothing, but once the list is empty every call fires the
        // listener again.
        pendingKeys.remove(index + "");
        if (pendingKeys.isEmpty()) {
            listener.onCountDownComplete(results);
        }
    }

    public interface CountDownListener<T> {
        void onCountDownComplete(List<T> responses);
    }
}
