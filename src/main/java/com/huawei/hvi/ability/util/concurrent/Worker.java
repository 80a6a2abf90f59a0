package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.FutureTask;

/**
 * A looper thread that WorkerThreadFactory assigns to one name at a time. Jobs and messages run on
 * its thread; a processor, when set, receives the messages.
 */
public final class Worker {
    private final HandlerThread thread;

    private final Handler handler;

    private volatile String owner;

    private volatile WorkerThread.IMessageProcessor processor;

    public Worker() {
        thread = new HandlerThread("hvi-worker");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                WorkerThread.IMessageProcessor current = processor;
                if (current != null) {
                    current.process(msg);
                }
            }
        };
    }

    /**
     * Gives the worker to a name; the thread takes that name.
     */
    public void assign(String name) {
        owner = name;
        thread.setName(name);
    }

    public boolean isOwnedBy(String name) {
        String current = owner;
        return current != null && current.equals(name);
    }

    public long getThreadId() {
        return thread.getThreadId();
    }

    public boolean hasProcessorSet() {
        return processor != null;
    }

    public void setProcessor(WorkerThread.IMessageProcessor processor) {
        this.processor = processor;
    }

    public Cancelable post(final Runnable job) {
        handler.post(job);
        return new Cancelable() {
            @Override
            public void cancel() {
                handler.removeCallbacks(job);
            }
        };
    }

    public Cancelable postFuture(final FutureTask ft) {
        handler.post(ft);
        return new Cancelable() {
            @Override
            public void cancel() {
                handler.removeCallbacks(ft);
                ft.cancel(false);
            }
        };
    }

    public void sendMessage(Message message) {
        message.setTarget(handler);
        handler.sendMessage(message);
    }

    /**
     * Drops pending jobs, the processor and the owner; the thread stays for reuse.
     */
    public void release() {
        owner = null;
        processor = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends the thread once its queue is done.
     */
    public void destroy() {
        release();
        thread.quitSafely();
    }
}
