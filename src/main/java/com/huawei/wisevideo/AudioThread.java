/*
 * A player-owned thread reads 16-bit PCM from FFVPlayer in chunks of up to 8192 bytes and writes
 * it to a streaming AudioTrack. pauseAudio and resumeAudio are called from other threads and gate
 * the loop through the shared pauseLock and the paused flag. The thread starts paused, so nothing
 * is read until resumeAudio runs, and a pause takes hold only before the next read.
 */
package com.huawei.wisevideo;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.huawei.wisevideo.util.log.Logger;

/**
 * Pulls decoded PCM from the player's engine and plays it on an AudioTrack. The stream format comes
 * from getAudioStreamInfo (info[0] sample rate, info[1] channel count); it stops when the engine
 * has no more data or the thread is interrupted, and waits while paused.
 */
class AudioThread extends Thread {
    private static final String TAG = "AudioThread";

    private static final int BUFFER_SIZE = 8192;

    public final FFVPlayer player;

    private final Object pauseLock = new Object();

    /**
     * Starts true, so a freshly started thread parks in its wait until the first resumeAudio.
     */
    private boolean paused = true;

    AudioThread(FFVPlayer player) {
        super("WisePlayer-audio");
        this.player = player;
    }

    public void pauseAudio() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeAudio() {
        synchronized (pauseLock) {
            paused = false;
            // Wakes run from its wait; clearing the flag alone would leave the thread parked.
            pauseLock.notifyAll();
        }
    }

    @Override
    public void run() {
        int[] info = new int[2];
        int[] extra = new int[2];
        if (!player.getAudioStreamInfo(player.audioTrackIndex, info, extra, new byte[0]) || info[0] <= 0) {
            Logger.warn(TAG, "no audio stream info");
            return;
        }
        // Only a count of exactly 1 gives mono; any other count, e.g. 6, is played as stereo.
        int channelMask = info[1] == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minSize = AudioTrack.getMinBufferSize(info[0], channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // The track buffer is never below 8192 bytes: a reported minimum of 3528, for example,
        // gives 8192.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, info[0], channelMask,
            AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BUFFER_SIZE), AudioTrack.MODE_STREAM);
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            track.play();
            while (!isInterrupted()) {
                synchronized (pauseLock) {
                    while (paused) {
                        pauseLock.wait();
                    }
                }
                int length = player.getAudioData(buffer, buffer.length);
                // A negative length ends playback and releases the track; zero writes nothing and
                // polls again.
                if (length < 0) {
                    break;
                }
                if (length > 0) {
                    track.write(buffer, 0, length);
                }
            }
        } catch (InterruptedException e) {
            Logger.info(TAG, "audio thread interrupted");
        } finally {
            track.release();
        }
    }
}
