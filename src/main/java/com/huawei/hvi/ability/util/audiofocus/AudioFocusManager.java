/*
 * Turns Android audio focus changes into a boolean callback. FocusChangeRelay implements
 * AudioManager's focus listener, maps a gain to true and a permanent or transient loss to false,
 * and passes the result to the listener field when one is set.
 */
package com.huawei.hvi.ability.util.audiofocus;

import android.media.AudioManager;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * Audio focus manager
 *
 */
public class AudioFocusManager {
    private static final String TAG = "AudioFocusManager";

    public AudioFocusChangeListener listener; // 回调的audio focus manager listener

    /**
     * The interface Audio focus change listener.
     *
     */
    public interface AudioFocusChangeListener {
        /**
         * On focus changed.
         *
         * @param focusGain the focus gain: true:获得音频焦点 false:失去音频焦点
         */
        void onFocusChanged(boolean focusGain);
    }

    /**
     * This is a non-static inner class, so each callback reads the enclosing manager's current
     * listener, and replacing that listener takes effect on the next change.
     */
    public class FocusChangeRelay implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.logDebug(TAG, "onAudioFocusChange :" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // 获得音频焦点
                    if (listener != null) {
                        listener.onFocusChanged(true);
                    }
                    break;
                // A transient loss is reported the same as a permanent one; every other code,
                // including can-duck loss, reaches default and produces no callback.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 过渡性的失去焦点
                case AudioManager.AUDIOFOCUS_LOSS: // 失去音频焦点
                    if (listener != null) {
                        listener.onFocusChanged(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
