/*
 * Serializes products per buffer. putProduct appends to the queue and, when the item is the only
 * one, posts a 9527 message to the worker thread, where MessageDispatcher hands the item to the
 * consumer. The consumer must later call completeProduct with that same head item, which removes
 * it and posts the next head, so at most one product per buffer is in flight. Buffers built
 * without a name share one default worker.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 有序队列: 按放入顺序逐个消费产品
 *
 * @param <ProductType> the type parameter
 */
public final class SequenceBuffer<ProductType> {
    private static final String TAG = "SequenceBuffer";

    /**
     * Shared by every buffer built without a name; its dispatcher is installed once in the static
     * block.
     */
    public static final WorkerThread defaultConsumerThread =
            WorkerThreadFactory.allocWorker("default-consumer-worker");

    static {
        defaultConsumerThread.setProcessor(new MessageDispatcher());
    }

    // 待消费的产品队列
    public final Queue<ProductType> queue;
    public final WorkerThread workerThread;
    public final String threadName;
    /**
     * Guards the queue only; the consumer call and message sending happen outside it.
     */
    public final Object lock = new Object();

    /**
     * Null until assigned. While it is null, consume logs and skips the product, which stays at
     * the head, so later puts post nothing.
     */
    public SequenceBuffer.IConsumer consumer;

    /**
     * The interface I consumer.
     *
     * @param <ProductType> the type parameter
     */
    public interface IConsumer<ProductType> {
        /**
         * Consume.
         *
         * @param product the product
         * @param buffer  the buffer
         */
        void consume(ProductType product, SequenceBuffer<ProductType> buffer);
    }

    /**
     * Instantiates a new Sequence buffer base.
     */
    public SequenceBuffer() {
        this(null);
    }

    public static void handleConsume(SequenceBuffer<?> buffer, Object product) {
        buffer.consume(product);
    }

    public static void handleCompleted(SequenceBuffer<?> buffer, Object product) {
        buffer.completeProduct(product);
    }

    public static void handlePut(SequenceBuffer<?> buffer, Object product) {
        buffer.putProduct(product);
    }

    /**
     * Sequence buffer.
     *
     * @param name the queue name
     */
    public SequenceBuffer(String name) {
        this.queue = new LinkedList<>();
        this.consumer = null;
        if (null == name) {
            this.workerThread = defaultConsumerThread;
            this.threadName = null;
            Logger.logDebug(TAG, "use default consumer thread");
        } else {
            this.threadName = "consumer-worker-" + name;
            this.workerThread = WorkerThreadFactory.allocWorker(threadName);

            // A dispatcher is installed only when the worker has no processor yet, leaving any
            // existing one in place.
            if (!workerThread.hasProcessorSet()) {
                workerThread.setProcessor(new MessageDispatcher());
            }

            Logger.logDebug(TAG, "use special consumer thread:" + threadName);
        }
    }

    /**
     * 消费产品
     *
     * @param output the product
     */
    public final void consume(Object output) {
        if (consumer == null) {
            Logger.logWarn(TAG, "consumer not set");
            return;
        }

        // output must be non-null, because hashCode is called for this log.
        Logger.logDebug(TAG, "begin to consume product: " + output.hashCode());
        consumer.consume(output, this);
    }

    // 当前产品完成后取出下一个产品并投递消费消息
    public final void completeProduct(Object output) {
        Logger.logDebug(TAG, "try to get next product");

        boolean haveProduct;
        ProductType product = null;
        synchronized (lock) {
            Object peek = queue.peek();
            // A non-null output must be the current head, compared by identity; otherwise nothing
            // is removed and nothing is posted. A null output skips the check and removes whatever
            // head exists.
            if (output != null && peek != output) {
                Logger.logWarn(TAG, "completed product not match header:" + output.hashCode());
                return;
            } else if (queue.poll() == null) {
                // On an empty queue only a warning follows, and the method still checks for a next
                // product.
                Logger.logWarn(TAG, "buffer header exception");
            }

            // Example: with queue [A, B], completeProduct(A) removes A, so B becomes the head and
            // a 9527 message for B is posted.
            haveProduct = queue.size() >= 1;
            if (haveProduct) {
                product = queue.peek();
            }
        }

        if (haveProduct) {
            // 9527: 消费消息
            Message msg = obtainMessage(product, 9527);
            workerThread.sendMessage(msg);
        } else {
            Logger.logDebug(TAG, "no more product");
        }
    }

    @NonNull
    public final Message obtainMessage(ProductType output, int msgWhat) {
        Message msg = Message.obtain();
        msg.what = msgWhat;
        msg.obj = SequenceBuffer.Envelope.of(this, output);
        return msg;
    }

    public final void putProduct(Object product) {
        Logger.logDebug(TAG, "put product into buffer:" + product.hashCode());

        boolean first = false;
        synchronized (lock) {
            // Example: adding A to an empty queue gives size 1 and posts consume; adding B gives
            // size 2 and posts nothing, because B is posted when A completes.
            queue.add((ProductType) product);
            first = queue.size() == 1;
        }

        if (first) {
            // 9527: 消费消息
            Message msg = obtainMessage((ProductType) product, 9527);
            workerThread.sendMessage(msg);
        }
    }

    /**
     * The type Walking message dispatcher.
     *
     */
    public static class MessageDispatcher implements WorkerThread.IMessageProcessor {

        private MessageDispatcher() {
        }

        @Override
        public void process(Message msg) {
            // obj is cast to Envelope unchecked, so every message sent to a worker using this
            // dispatcher must carry one.
            SequenceBuffer.Envelope bufferMsg = (SequenceBuffer.Envelope) msg.obj;
            switch (msg.what) {
                case 9527: // 消费
                    handleConsume(bufferMsg.buffer, bufferMsg.payload);
                    break;
                // 9528 and 9526 run completion and insertion on the worker thread; this class
                // itself posts only 9527.
                case 9528: // 完成
                    handleCompleted(bufferMsg.buffer, bufferMsg.payload);
                    break;
                case 9526: // 放入
                    handlePut(bufferMsg.buffer, bufferMsg.payload);
                    break;
                default:
                    break;
            }
        }
    }

    public static class Envelope {
        public SequenceBuffer<?> buffer;
        public Object payload;

        public static Envelope of(SequenceBuffer<?> buffer, Object payload) {
            Envelope msg = new Envelope();

            msg.buffer = buffer;
            msg.payload = payload;
            return msg;
        }
    }
}
