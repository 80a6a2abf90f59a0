/*
 * Fixed-capacity object pools that keep released instances in an array used as a stack. Release
 * pushes an instance and acquire pops the most recently released one. SimplePool does no locking;
 * SynchronizedPool wraps both operations in one private lock.
 */
package com.huawei.animation.physical.util;

public class Pools {
    private Pools() {
    }

    public interface Pool<T> {
    }

    public static class SimplePool<T> implements Pool<T> {
        private Object[] items;
        private int size;

        /**
         * The capacity never grows: a negative size throws NegativeArraySizeException, and 0 makes
         * every release return false.
         */
        public SimplePool(int maxPoolSize) {
            this.items = new Object[maxPoolSize];
        }

        /**
         * Returns null when the pool is empty, so callers must create a new instance themselves.
         */
        public T acquire() {
            int count = this.size;
            if (count > 0) {
                int lastIndex = count - 1;
                Object[] items = this.items;
                T instance = (T) items[lastIndex];
                // Clearing the slot drops the pool's reference to the handed-out object.
                items[lastIndex] = null;
                this.size = lastIndex;
                return instance;
            }
            return null;
        }

        /**
         * An instance already pooled by identity throws IllegalStateException; when the pool is
         * full, it returns false and keeps nothing.
         */
        public boolean release(T instance) {
            if (!isInPool(instance)) {
                int count = this.size;
                Object[] items = this.items;
                if (count >= items.length) {
                    return false;
                }
                items[count] = instance;
                this.size = count + 1;
                return true;
            }
            throw new IllegalStateException("Already in the pool!");
        }

        /**
         * A linear scan by reference, so each release costs time proportional to the pool size.
         */
        private boolean isInPool(T instance) {
            for (int i = 0; i < this.size; i++) {
                if (this.items[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * A private lock, so outside code synchronizing on the pool object never blocks acquire or
         * release.
         */
        private Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override // com.huawei.animation.physical.util.Pools.SimplePool
        public T acquire() {
            synchronized (this.lock) {
                return super.acquire();
            }
        }

        @Override // com.huawei.animation.physical.util.Pools.SimplePool
        public boolean release(T instance) {
            synchronized (this.lock) {
                return super.release(instance);
            }
        }
    }
}
