/*
 * Keeps a set of bit flags in one shared AtomicLong, so several threads can set, clear and test
 * them. Each change goes through updateAndGet, so concurrent updates of different bits are not
 * lost.
 */
package com.huawei.petal.ride.search.util

import java.util.concurrent.atomic.AtomicLong

class StatusManager(var status: AtomicLong = AtomicLong(0)) {

    fun setFlag(flag: Int, set: Boolean) {
        if (set) {
            addFlag(flag)
        } else {
            clearFlag(flag)
        }
    }

    fun reset() {
        status.set(0)
    }

    fun clearFlag(flag: Int) {
        clearBits(flag.toLong())
    }

    fun clearBits(bits: Long) {
        status.updateAndGet { it and bits.inv() }
    }

    fun addFlag(flag: Int) {
        addBits(flag.toLong())
    }

    fun addBits(bits: Long) {
        status.updateAndGet { bits or it }
    }

    fun isFlagClear(flag: Int): Boolean {
        return areBitsClear(flag.toLong())
    }

    fun areBitsClear(bits: Long): Boolean {
        return bits and status.get() == 0L
    }

    fun isFlagSet(flag: Int): Boolean {
        return areBitsSet(flag.toLong())
    }

    fun areBitsSet(bits: Long): Boolean {
        // This is true only if every bit of the mask is set. A zero mask always counts as set, and
        // areBitsClear also returns true for it.
        return status.get() and bits == bits
    }
}
