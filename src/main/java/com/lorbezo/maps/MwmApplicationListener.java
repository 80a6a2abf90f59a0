/*
 * Receives the start-up outcome from MwmApplication, from initialize and, when a listener is set,
 * from checkRequiredFiles.
 */
package com.lorbezo.maps;

public interface MwmApplicationListener {
    void onInitialized(boolean initialized);
}
