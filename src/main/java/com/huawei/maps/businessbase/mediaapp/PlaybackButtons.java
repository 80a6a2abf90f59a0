/*
 * Records which of the four transport buttons (previous, play, pause and next) should be enabled.
 * Every button starts INACTIVE, and each activate or deactivate method changes only its own field.
 * Callers therefore set each button explicitly for the current playback state.
 */
package com.huawei.maps.businessbase.mediaapp;

import com.huawei.maps.businessbase.mediaapp.MediaAppController.PlaybackButtonState;

/**
 * Playback Buttons Bean
 */
public class PlaybackButtons {
    public PlaybackButtonState nextButton;
    public PlaybackButtonState previousButton;
    public PlaybackButtonState pauseButton;
    public PlaybackButtonState playButton;

    /**
     * Starting every button as INACTIVE means a button the caller never touches stays disabled.
     */
    public PlaybackButtons() {
        previousButton = PlaybackButtonState.INACTIVE;
        playButton = PlaybackButtonState.INACTIVE;
        pauseButton = PlaybackButtonState.INACTIVE;
        nextButton = PlaybackButtonState.INACTIVE;
    }

    public void activateNext() {
        nextButton = PlaybackButtonState.ACTIVE;
    }

    public void deactivateNext() {
        nextButton = PlaybackButtonState.INACTIVE;
    }

    public void activatePause() {
        pauseButton = PlaybackButtonState.ACTIVE;
    }

    public void deactivatePause() {
        pauseButton = PlaybackButtonState.INACTIVE;
    }

    public void activatePlay() {
        playButton = PlaybackButtonState.ACTIVE;
    }

    public void deactivatePlay() {
        playButton = PlaybackButtonState.INACTIVE;
    }

    public void activatePrevious() {
        previousButton = PlaybackButtonState.ACTIVE;
    }

    public void deactivatePrevious() {
        previousButton = PlaybackButtonState.INACTIVE;
    }
}
