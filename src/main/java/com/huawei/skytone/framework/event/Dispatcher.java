/*
 * Publish-subscribe hub that maps integer event codes to handler lists, with a single shared
 * instance. Registering, unregistering and dispatching never touch the map on the caller's thread:
 * each is wrapped in a task and handed to the inherited submit. dispatchEvent runs every handler
 * registered for that event in registration order and returns a Future that completes after the
 * loop ends.
 */
package com.huawei.skytone.framework.event;

import android.util.SparseArray;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 事件分发器
 */
public abstract class Dispatcher extends ThreadExecutor {

    private static final String TAG = "Dispatcher";

    /**
     * Keyed by event code; a list is created on first registration for that code and is kept even
     * after its last handler is removed.
     */
    public final SparseArray<ArrayList<Handler>> handlers = new SparseArray<>(8);

    /**
     * Dispatcher is abstract, so the only instance is an empty anonymous subclass, which can reach
     * the private constructor because it is nested here.
     */
    public static final Dispatcher instance = new Dispatcher() {
    };

    private Dispatcher() {
        super(1, 1, "dispatcher");
    }

    public static Dispatcher getInstance() {
        return instance;
    }

    //事件处理者
    public interface Handler {
        /**
         * Handle.
         * 该方法在事件线程池中执行
         *
         * @param event Event
         * @param data  Data
         */
        void handleEvent(int event, Object data);
    }

    /**
     * 事件注册
     *
     * @param handler Handler
     * @param events  Event需要注册监听者
     */
    public void registerHandler(final Handler handler, final Integer... events) {
        submit(new Runnable() {

            @Override
            public void run() {
                // Empty events only logs an error, so the call registers nothing.
                if (ArrayUtils.isEmptyArray(events)) {
                    Logger.error(TAG, "register events is null.");
                    return;
                }
                for (Integer event : events) {
                    // Each Integer is unboxed for the SparseArray lookup, so a null entry in
                    // events throws inside the task.
                    ArrayList<Handler> arrays = handlers.get(event);
                    if (arrays == null) {
                        arrays = new ArrayList<>(8);
                        handlers.put(event, arrays);
                    }

                    // Uses equals, so registering the same handler twice for one event still
                    // leaves a single entry.
                    if (arrays.contains(handler)) {
                        continue;
                    }
                    arrays.add(handler);
                }
            }
        });
    }

    /**
     * 事件注销
     *
     * @param handler Handler
     * @param events  Event
     */
    public void unregisterHandler(final Handler handler, final Integer... events) {
        submit(new Runnable() {

            @Override
            public void run() {

                if (ArrayUtils.isEmptyArray(events)) {
                    Logger.error(TAG, "unregister events is null.");
                    return;
                }

                for (Integer event : events) {
                    ArrayList<Handler> arrays = handlers.get(event);
                    if (arrays == null) {
                        continue;
                    }
                    // Removes the first equal entry only; an event with no list is skipped above.
                    arrays.remove(handler);
                }
            }
        });
    }


    /**
     * 事件分发
     *
     * @param event Event
     * @param data  Data
     * @return Future
     */
    public Future<Void> dispatchEvent(final int event, final Object data) {
        return submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ArrayList<Handler> arrays = handlers.get(event);
                if (arrays != null) {
                    // An exception from one handler leaves the loop, so later handlers for this
                    // event do not run.
                    for (Handler handler : arrays) {
                        handler.handleEvent(event, data);
                    }
                }
                return null;
            }
        });
    }
}
