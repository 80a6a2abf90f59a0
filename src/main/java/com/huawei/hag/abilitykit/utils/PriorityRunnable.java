/*
 * Abstract Runnable ordered by priority and then by creation sequence, drawn from a shared atomic
 * counter so that concurrent constructions get distinct numbers.
 */
package com.huawei.hag.abilitykit.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 定义优先级Runnable，初始时如果不填充优先级默认为0
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    public static final int HIGH = 2;
    public static final int LOW = 0;
    public static final int COMPARE_HIGH = 1;
    public static final int COMPARE_LOW = -1;
    private static final AtomicLong SEQ_ATOMIC = new AtomicLong();
    private final long seqNum;

    private int priority;

    public PriorityRunnable() {
        this(LOW);
    }

    public PriorityRunnable(int priority) {
        seqNum = SEQ_ATOMIC.getAndIncrement();
        this.priority = priority;
    }

    @Override
    public int compareTo(PriorityRunnable pri) {
        // Returns -1 when this task should come first, meaning it has higher priority, or equal
        // priority and a smaller seqNum; for example HIGH against LOW gives -1, so smallest-first
        // ordering puts HIGH first and keeps equal priorities in creation order.
        int qc = priority == pri.priority ? (seqNum < pri.seqNum ? 1 : 0) : priority > pri.priority ? 1 : 0;
        return qc != 0 ? COMPARE_LOW : COMPARE_HIGH;
    }

    @Override
    public void run() {
    }

    public long getSeqNum() {
        return seqNum;
    }

    public int getPriority() {
        return priority;
    }
}
