/*
 * Links a row of animations, keyed in a SparseArray around an anchor key, so motion spreads
 * outward from the anchor. updateChain gives each animation parameters based on its index distance
 * from the anchor. Each update of one animation is handed to its neighbour on the side away from
 * the anchor, or to both neighbours when it is the anchor. Handing over happens either at once or
 * through Choreographer frame callbacks taken from a pool and kept in pendingCallbacks until they
 * run. Subclasses define what a handover and a parameter assignment mean.
 */
package com.huawei.animation.physical;

import android.util.SparseArray;
import android.view.Choreographer;

import com.huawei.animation.physical.util.Pools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class of physical chain family
 */
public abstract class PhysicalChain<K extends PhysicalChain, T extends DynamicAnimation>
        implements DynamicAnimation.OnAnimationUpdateListener, DynamicAnimation.OnAnimationStartListener {
    /**
     * Animations ordered by key; positions used below are SparseArray indices, not keys.
     */
    protected SparseArray<T> animations;
    protected int anchorKey;
    /**
     * Set to true to have the next animation start recompute the chain's parameters once.
     */
    protected AtomicBoolean pendingUpdate;
    /**
     * Per-animation flags that subclasses read and write during transfers.
     */
    protected Map<T, Boolean> endFlags;

    /**
     * Callbacks posted to the Choreographer and not yet run.
     */
    private List<ChainTransferCallback> pendingCallbacks;
    private Pools.SimplePool<ChainTransferCallback> callbackPool;

    /**
     * When set, transfers along the chain are posted as Choreographer frame callbacks,
     * delayed by frameDelay if it is positive.
     */
    private boolean usePostFrame;
    private long frameDelay;

    public void updateChain() {
        applyParams(animations.get(anchorKey), 0);

        // The anchor gets distance 0, others their index distance: with 5 animations and the
        // anchor at index 2, indices 1 and 3 get 1, and indices 0 and 4 get 2.
        int pivot = animations.indexOfKey(anchorKey);
        int len = animations.size();
        for (int i = pivot + 1; i < len; ++i) {
            applyParams(animations.valueAt(i), i - pivot);
        }
        for (int i = pivot - 1; i >= 0; --i) {
            applyParams(animations.valueAt(i), pivot - i);
        }
    }

    @Override
    public void onAnimationStart(DynamicAnimation animation, float value, float velocity) {
        // An empty chain has no anchor to update from.
        if (animations.size() <= 0) {return;}
        // update the chain once when the flag is set
        if (pendingUpdate.compareAndSet(true, false)) {
            updateChain();
        }
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // With the anchor at index 2, an update at index 2 goes to 1 and 3, at index 1 only to 0,
        // and at index 3 only to 4, so motion never flows back toward the anchor.
        int curPos = animations.indexOfValue((T)animation);
        int pivot = animations.indexOfKey(anchorKey);

        int rightPos = -1;
        int leftPos = -1;

        if (curPos == pivot) {
            rightPos = curPos + 1;
            leftPos = curPos - 1;
        } else if (curPos < pivot) {
            leftPos = curPos - 1;
        } else if (curPos > pivot) {
            rightPos = curPos + 1;
        }

        // transfer to the neighbouring animations
        if (rightPos > -1 && rightPos < animations.size()) {
            scheduleTransfer(animations.valueAt(rightPos), value, velocity, rightPos);
        }
        if (leftPos > -1 && leftPos < animations.size()) {
            scheduleTransfer(animations.valueAt(leftPos), value, velocity, leftPos);
        }
    }

    private void scheduleTransfer(T animation, float value, float velocity, int curPos) {
        // Without frame posting the neighbour is updated inside this update callback.
        if (!usePostFrame) {
            applyTransfer(animation, value, velocity, curPos);
        } else {
            ChainTransferCallback callback = callbackPool.acquire();
            // A new callback is made when the pool has none to give.
            if (null == callback) {
                callback = new ChainTransferCallback();
            }
            if (frameDelay <= 0L) {
                Choreographer.getInstance().postFrameCallback(callback.setAnimation(animation)
                        .setValue(value)
                        .setVelocity(velocity)
                        .setIndex(curPos));
            } else {
                Choreographer.getInstance().postFrameCallbackDelayed(
                        callback.setAnimation(animation)
                                .setValue(value)
                                .setVelocity(velocity)
                                .setIndex(curPos)
                        , frameDelay);
            }
            // Tracked so posted callbacks stay reachable until doFrame removes them.
            pendingCallbacks.add(callback);
        }
    }

    protected abstract void applyTransfer(T animation, float value, float velocity, int curPos);

    abstract void applyParams(T animation, int curPos);

    class ChainTransferCallback implements Choreographer.FrameCallback {
        private int index;
        private float value;
        private float velocity;
        private T animation;

        public ChainTransferCallback() {
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // After applying, the callback goes back to the pool and leaves the pending list, so
            // it can be reused for a later transfer.
            applyTransfer(animation, value, velocity, index);
            callbackPool.release(this);
            pendingCallbacks.remove(this);
        }

        public ChainTransferCallback setAnimation(T animation) {
            this.animation = animation;
            return this;
        }

        public ChainTransferCallback setValue(float value) {
            this.value = value;
            return this;
        }

        public ChainTransferCallback setVelocity(float velocity) {
            this.velocity = velocity;
            return this;
        }

        public ChainTransferCallback setIndex(int index) {
            this.index = index;
            return this;
        }
    }
}
