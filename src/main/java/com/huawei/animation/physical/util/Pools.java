package com.huawei.animation.physical.util;

public class Pools {
    private Pools() {
    }

    public interface Pool<T> {
    }

    /**
     * Fixed-capacity LIFO pool: the last object released is the next one acquired. acquire returns
     * null when the pool is empty.
     */
    public static class SimplePool<T> implements Pool<T> {
        private Object[] items;
        private int size;

        public T acquire() {
            int i = this.size;
            if (i > 0) {
                int i2 = i - 1;
                Object[] objArr = this.items;
                T t = (T) objArr[i2];
                // Clears the slot so the pool keeps no reference to an object it has handed out.
                objArr[i2] = null;
                this.size = i2;
                return t;
            }
            return null;
        }

        /**
         * Returns false when the pool is full, and the caller keeps the object. Releasing an
         * object already in the pool throws IllegalStateException.
         */
        public boolean release(T t) {
            if (!isInPool(t)) {
                int i = this.size;
                Object[] objArr = this.items;
                if (i >= objArr.length) {
                    return false;
                }
                objArr[i] = t;
                this.size = i + 1;
                return true;
            }
            throw new IllegalStateException("Already in the pool!");
        }

        /**
         * Scans only the occupied slots and compares by reference, not equals.
         */
        private boolean isInPool(T t) {
            for (int i = 0; i < this.size; i++) {
                if (this.items[i] == t) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same pool, with acquire and release serialized on one lock object.
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        private Object lock = new Object();

        @Override // com.huawei.animation.physical.util.Pools.SimplePool
        public T acquire() {
            synchronized (this.lock) {
                return super.acquire();
            }
        }

        @Override // com.huawei.animation.physical.util.Pools.SimplePool
        public boolean release(T t) {
            boolean release;
            synchronized (this.lock) {
                release = super.release(t);
            }
            return release;
        }
    }
}
