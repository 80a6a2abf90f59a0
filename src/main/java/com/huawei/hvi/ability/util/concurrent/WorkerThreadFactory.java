/*
 * Hands out WorkerThread handles for named Worker threads and takes them back. allocWorker returns
 * the worker already held under a name, otherwise takes one from the idle cache or creates a new
 * one, assigns it the name and records it in workersByName. releaseWorker removes the name,
 * releases the worker, and caches it for reuse unless four are already idle, in which case it is
 * destroyed.
 */
package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 按名称分配和回收工作线程
 * 回收的空闲工作线程最多缓存4个，超出时销毁
 *
 */
public final class WorkerThreadFactory {
    private static final String TAG = "WorkerThreadFactory";

    /**
     * Released workers waiting to be reused by the next allocation of a new name.
     */
    public static final ConcurrentLinkedQueue<Worker> idleWorkers = new ConcurrentLinkedQueue<>();
    public static final ConcurrentHashMap<String, Worker> workersByName = new ConcurrentHashMap<>();
    /**
     * Allocations minus releases, updated under the class lock; maxWorkers of 0 turns the
     * over-limit log off, and the limit is only logged, not enforced.
     */
    public static int allocCount = 0;
    public static int maxWorkers = 0;

    public static WorkerThread allocWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Logger.logWarn(TAG, "can not alloc by empty name");
            return null;
        }

        int count;
        synchronized (WorkerThreadFactory.class) {
            count = ++allocCount;
        }
        if (maxWorkers != 0 && count > maxWorkers) {
            Logger.logDebug(TAG, "WorkerThread allocWorker too much!");
        }

        // A name still held keeps its worker, so the earlier handle stays valid and no thread is
        // left behind.
        Worker held = workersByName.get(name);
        if (held != null) {
            Logger.logDebug(TAG, "alloc held worker:" + name);
            return new WorkerThread(held, name);
        }

        // Reuses a cached idle worker before creating a new thread.
        Worker worker = idleWorkers.poll();
        if (worker == null) {
            Logger.logDebug(TAG, "no idle worker, alloc new one:" + name);
            worker = new Worker();
        } else {
            Logger.logDebug(TAG, "alloc worker from cache:" + name);
        }

        worker.assign(name);
        workersByName.put(name, worker);
        return new WorkerThread(worker, name);
    }

    public static void releaseWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Logger.logWarn(TAG, "can not release by empty name");
            return;
        }

        synchronized (WorkerThreadFactory.class) {
            // The count drops even when the name turns out to be unknown below.
            --allocCount;
        }
        Worker worker = workersByName.remove(name);
        if (worker == null) {
            Logger.logDebug(TAG, "release unknown worker:" + name);
            return;
        }

        worker.release();
        // With four idle workers already cached, a fifth release destroys its worker instead of
        // caching it.
        if (idleWorkers.size() >= 4) {
            Logger.logDebug(TAG, "idle workers beyond limit, destroy:" + name);
            worker.destroy();
            return;
        }
        Logger.logDebug(TAG, "cache idle worker:" + name);
        idleWorkers.add(worker);
    }
}
