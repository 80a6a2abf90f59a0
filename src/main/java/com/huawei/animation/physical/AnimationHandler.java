/*
 * Keeps one handler per thread and steps its registered animations once per Choreographer frame.
 * addCallback posts the frame callback when the list is empty, and doFrame calls onFrame on each
 * animation, then posts itself again while any remain. removeCallback only blanks a slot, and the
 * list is compacted after the frame's loop.
 */
package com.huawei.animation.physical;

import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Drives the running animations of the main thread, one call per Choreographer frame.
 */
public class AnimationHandler {
    private static final ThreadLocal<AnimationHandler> HANDLERS = new ThreadLocal<>();

    private final ArrayList<DynamicAnimation<?>> callbacks = new ArrayList<>();

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Converts nanoseconds to the milliseconds that onFrame expects; 16,666,667 ns gives
            // 16 ms.
            long frameTime = frameTimeNanos / 1000000L;
            for (int i = 0; i < callbacks.size(); i++) {
                DynamicAnimation<?> animation = callbacks.get(i);
                if (animation != null) {
                    animation.onFrame(frameTime);
                }
            }
            callbacks.removeIf(a -> a == null);
            if (!callbacks.isEmpty()) {
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };

    public static AnimationHandler getInstance() {
        AnimationHandler handler = HANDLERS.get();
        if (handler == null) {
            handler = new AnimationHandler();
            HANDLERS.set(handler);
        }
        return handler;
    }

    void addCallback(DynamicAnimation<?> animation) {
        // Posting only when the list is empty keeps a single frame callback pending, since doFrame
        // re-posts itself while the list is not empty.
        if (callbacks.isEmpty()) {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
        if (!callbacks.contains(animation)) {
            callbacks.add(animation);
        }
    }

    public void removeCallback(DynamicAnimation<?> animation) {
        int index = callbacks.indexOf(animation);
        if (index >= 0) {
            // Nulling the slot instead of removing it keeps indices stable while doFrame is
            // looping, since an animation that finishes removes itself from inside onFrame.
            callbacks.set(index, null);
        }
    }
}
