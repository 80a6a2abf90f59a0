package com.huawei.live.core.memory;

import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;

import java.util.concurrent.Callable;

/**
 * Memory Cache
 * 保存最近一次加载结果的本地缓存，加载在共享线程池中执行
 */
public abstract class MemoryCache<T, V> extends Task<T, V> {
    /**
     * Pool shared by every MemoryCache subclass, so loads from different caches compete for the
     * same threads.
     */
    public static final ThreadExecutor executor = new ThreadExecutor(3, 6,
        "MemoryCacheT", 50);

    /**
     * Guards only the stored value. load runs outside the lock, so concurrent executions can
     * finish in any order and the last one to finish overwrites the value.
     */
    public final Object lock2 = new Object();

    public T value;

    /**
     * Returns the value
     *
     * @return the value
     */
    public T getValue() {
        synchronized (lock2) {
            return value;
        }
    }

    /**
     * Sets the value
     *
     * @param value the value
     */
    public void setValue(T value) {
        synchronized (lock2) {
            this.value = value;
        }
    }

    @Override
    public Promise<T> execute(final V input) {
        return Promise.submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T result = load(input);
                setValue(result);
                return result;
            }
        }, executor);
    }

    /**
     * Executed when cache needs to be loaded
     *
     * @param params parameter
     * @return result of load
     */
    public abstract T load(V params);


    /**
     * Submits the task through the base class
     *
     * @param paramsV the method parameter
     * @return async promise object
     */
    public Promise<T> executeAsync(V paramsV) {
        return super.submit(paramsV);
    }


}
