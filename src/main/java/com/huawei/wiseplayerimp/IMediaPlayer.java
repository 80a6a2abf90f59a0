/*
 * Contract for a media player driven by the application: a source is set through one of three
 * setDataSource overloads, then prepared synchronously or asynchronously, started, paused, seeked,
 * stopped and released. Events come back through the nested listener interfaces, each registered
 * by its own setter, and most callbacks receive the player as their first argument. Two default
 * methods let implementations skip optional features: setEnabled does nothing and setMode refuses.
 */
package com.huawei.wiseplayerimp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public interface IMediaPlayer
{
    interface OnPreparedListener
    {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener
    {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener
    {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSubtitleUpdateListener
    {
        void onSubtitleStart(IMediaPlayer mp,
                Parcelable[] subtitles);

        void onSubtitleUpdate(IMediaPlayer mp,
                Parcelable[] subtitles);
    }

    interface OnInfoListener
    {
        boolean onInfo(IMediaPlayer mp, int what, int extra, Object obj);
    }

    interface OnSeekCompleteListener
    {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener
    {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
    }

    /**
     * Unlike the other callbacks this one gets no player argument, only a play state and the
     * captured bitmap.
     */
    interface ScreenShotListener
    {
        void onScreenShot(int playState, Bitmap bmp);
    }

    interface OnCompletionListener
    {
        void onCompletion(IMediaPlayer mp);
    }

    void setOnCompletionListener(OnCompletionListener listener);

    void setSurface(Surface sf)
            throws IllegalStateException;

    void setDisplay(SurfaceHolder sh)
            throws IllegalStateException;

    void setOnPreparedListener(OnPreparedListener listener);

    void setScreenShotListener(ScreenShotListener listener);

    void setDataSource(String path) throws IllegalStateException,
            IllegalArgumentException,
            IOException,
            SecurityException;

    void setSqm(ISqm sqm);

    int getDuration();

    /**
     * Players that cannot be switched on and off ignore this.
     */
    default void setEnabled(boolean enabled) {
    }

    void setNextMediaPlayer(IMediaPlayer player)
            throws IllegalArgumentException;

    /**
     * Accepts several paths at once, unlike the single-path overload.
     */
    void setDataSource(String[] path) throws IllegalStateException,
            IllegalArgumentException,
            IOException,
            SecurityException;

    /**
     * Takes a property type plus any number of arguments of any type and returns an int; the
     * meaning of both is left to the implementation.
     */
    int setProperties(int type, Object... args);

    /**
     * Players without modes refuse this.
     */
    default void setMode(int mode) throws IllegalStateException {
        // For example setMode(4) on a player that does not override this throws with the message
        // "mode not supported: 4".
        throw new IllegalStateException("mode not supported: " + mode);
    }

    /**
     * The richest source overload: besides the uri and its Context it carries request headers and
     * a list of cookies.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers,
            List<HttpCookie> cookies) throws IllegalStateException,
            IllegalArgumentException,
            IOException,
            SecurityException;

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener);

    void pause() throws IllegalStateException;

    void prepare() throws IllegalStateException,
            IOException;

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    boolean isPlaying() throws IllegalStateException;

    void release();

    /**
     * Declared to throw IOException like prepare, so callers handle both the same way.
     */
    void prepareAsync()
            throws IllegalStateException,
            IOException;

    void start() throws IllegalStateException;

    void seekTo(int msec) throws IllegalStateException;

    void setLooping(boolean looping);

    void stop() throws IllegalStateException;

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnErrorListener(OnErrorListener listener);

    int getCurrentPosition();
}
