package com.huawei.wiseplayerimp;

/**
 * Sink of the player's service-quality (SQM) figures and events.
 */
public interface ISqm {
    /**
     * A counted figure, under its key.
     */
    void sqmCountCallback(int key, Object value);

    /**
     * A playback event (6 = looped completion); by default counted like a figure under its event
     * code.
     */
    default void reportEvent(int event, Object value) {
        sqmCountCallback(event, value);
    }
}
