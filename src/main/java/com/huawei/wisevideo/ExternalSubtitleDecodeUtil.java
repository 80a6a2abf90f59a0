/*
 * Wraps a native external-subtitle decoder: the constructor creates the native object when the
 * library is loaded, and each method that calls native code afterwards checks canUseNative first,
 * so it becomes a logged no-op once the library is missing or release has run. switchSubtitle
 * drives decoding from subtitleSource, first handing the path to native code and, on a later call
 * once decoding is complete, turning the external subtitle on. MessageHandler forwards subtitle
 * updates and the end event to the listeners stored by setSubtitleListener and setInfoListener.
 */
package com.huawei.wisevideo;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wisevideo.util.common.NativeLibraryChecker;
import com.huawei.wisevideo.util.common.PathUtil;
import com.huawei.wisevideo.util.log.Logger;

import java.lang.ref.WeakReference;

/**
 * External subtitle decode management class.
 */
public class ExternalSubtitleDecodeUtil
{
    private static final String TAG = "ExternalSubtitleDecodeUtil";

    /**
     * Message codes routed by MessageHandler; any other what is ignored.
     */
    private static final int MSG_SUBTITLE_UPDATE = 805;

    private static final int MSG_BUFFERING_END = 806;

    @SuppressWarnings("unused")
    public long nativeContext; // accessed by native methods

    /**
     * Set by release before the native calls so that canUseNative turns false and later operations
     * return early.
     */
    public boolean released = false;

    public SubtitleSource subtitleSource = new SubtitleSource();

    public IMediaPlayer.OnSubtitleUpdateListener subtitleListener = null;

    public IMediaPlayer.OnInfoListener infoListener = null;

    public IMediaPlayer mediaPlayer;

    public MessageHandler messageHandler;

    /**
     * Holds the subtitle file path and whether it has been handed to native decoding; path has no
     * setter, so it is assigned through the public field.
     */
    public static class SubtitleSource
    {
        public boolean decoded;

        public String path;

        public void setDecoded(boolean decoded)
        {
            this.decoded = decoded;
        }

        public boolean isDecoded()
        {
            return decoded;
        }

        public String getPath()
        {
            return path;
        }
    }

    /**
     * Created with Handler's no-argument constructor, so it dispatches on the Looper of the thread
     * that builds the outer object, and that thread must have one.
     */
    public class MessageHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_SUBTITLE_UPDATE:
                    dispatchSubtitleMessage(ExternalSubtitleDecodeUtil.this,
                            msg);
                    break;
                case MSG_BUFFERING_END:
                    dispatchBufferingEnd(ExternalSubtitleDecodeUtil.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * create external subtitle decode management For internal using
     */
    public ExternalSubtitleDecodeUtil()
    {
        messageHandler = new MessageHandler();

        // Native setup requires a weak reference to ourselves.
        if (NativeLibraryChecker.isLoaded())
        {
            // Skipped when the library is not loaded, leaving nativeContext at its default 0.
            native_setup(3,
                    new WeakReference<ExternalSubtitleDecodeUtil>(this));
            Logger.info(TAG, " create mNativeContext:" + nativeContext);
        }
        else
        {
            Logger.warn(TAG, "library has not been loaded");
        }
    }

    public static void dispatchSubtitleMessage(
            ExternalSubtitleDecodeUtil externalSubtitleDecodeUtil,
            Message msg)
    {
        externalSubtitleDecodeUtil.handleSubtitleUpdate(msg);
    }

    public static void dispatchBufferingEnd(
            ExternalSubtitleDecodeUtil externalSubtitleDecodeUtil)
    {
        externalSubtitleDecodeUtil.handleBufferingEnd();
    }

    /**
     * Get the subtitle decoding progress.
     * 
     * @return boolean true-decoded is complete; false- decoded in progress.
     */
    public boolean isDecodeComplete()
    {
        Logger.debug(TAG, "getDecodeStatus");
        if (!canUseNative())
        {
            Logger.warn(TAG,
                    "switchSubtitle library has not been loaded");
            return false;
        }
        // Reports false both while decoding is still running and when native code cannot be used,
        // so callers cannot tell the two apart.
        return native_getDecodeStatus(nativeContext);
    }

    /**
     * Get the external subtitle state.
     */
    public boolean isUsingExternalSubtitle()
    {
        Logger.debug(TAG, "getUsingStatus");
        if (!canUseNative())
        {
            Logger.warn(TAG,
                    "switchSubtitle library has not been loaded");
            return false;
        }
        return native_getExternalSubtitleStatus(nativeContext);
    }

    public final void handleBufferingEnd()
    {
        Logger.info(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_PARSE_FAILED");
        if (infoListener != null)
        {
            // Passes info code 215 with extra 0 and a null object, against the player stored by
            // the setters; with no listener the event is dropped.
            infoListener.onInfo(mediaPlayer,
                    215, 0, null);
        }
    }

    public final void handleSubtitleUpdate(Message msg)
    {
        Logger.debug(TAG, "handleSubtitleUpdate start");
        if (subtitleListener == null || msg == null)
        {
            return;
        }
        // Only a Parcelable array payload is forwarded; other payloads are dropped silently.
        if (msg != null && (msg.obj instanceof Parcelable[]))
        {
            subtitleListener.onSubtitleUpdate(mediaPlayer, (Parcelable[]) msg.obj);
        }
    }

    public final boolean canUseNative()
    {
        // Every native call is gated by this, since nativeContext is only meaningful while the
        // library is loaded and release has not run.
        return isLibraryLoaded() && !released;
    }

    public final boolean isLibraryLoaded()
    {
        return NativeLibraryChecker.isLoaded();
    }

    /**
     * Stop the subtitle decode.release native object
     * 
     * @throws IllegalStateException
     *             Underlying native object release fail
     */
    public void release() throws IllegalStateException
    {
        Logger.info(TAG, "release");
        if (!canUseNative())
        {
            Logger.warn(TAG, "release()/library has not been loaded");
            return;
        }
        // The flag is set before the native calls, so a second release, or a later stop, returns
        // early even if native_stop or native_finalize threw here.
        released = true;
        // Stops the native decoder before finalizing it; after this no method here reaches native
        // code again.
        native_stop(nativeContext);
        Logger.info(TAG, "release()/native_stop end.");
        native_finalize(nativeContext);
        Logger.info(TAG, "release()/native_finalize end.");
    }

    private native void native_setup(int flag, Object weakThiz);

    private native void native_finalize(long nativeContext)
            throws IllegalStateException;

    private native void native_stop(long nativeContext)
            throws IllegalStateException;

    private native boolean native_getDecodeStatus(long nativeContext);

    private native void native_switchExternalSubtitleSource(long nativeContext,
            String path, String mimeType) throws IllegalStateException;

    private native boolean native_getExternalSubtitleStatus(long nativeContext);

    private native void native_setExternalSubtitleStatus(long nativeContext,
            boolean status);

    /**
     * start external subtitle.
     * 
     * @param status
     *            flag to start external subtitle.
     */
    public void setExternalSubtitleEnabled(boolean status)
    {
        if (!canUseNative())
        {
            Logger.warn(TAG,
                    "switchSubtitle library has not been loaded");
            return;
        }
        native_setExternalSubtitleStatus(nativeContext, status);
    }

    /**
     * Stop the subtitle decode.
     * 
     * @throws IllegalStateException
     *             Underlying subtitle stop fail
     */
    public void stop() throws IllegalStateException
    {
        Logger.info(TAG, "stop");
        if (!canUseNative())
        {
            Logger.error(TAG, "stop()/library has not been loaded");
            return;
        }
        native_stop(nativeContext);
        Logger.debug(TAG, "stop()/native_stop end.");
    }

    /**
     * switch subtitle if the media has the external subtitle
     */
    public void switchSubtitle()
    {
        Logger.debug(TAG, "switchSubtitle");
        boolean isDecode = subtitleSource.isDecoded();

        if (!canUseNative())
        {
            if (infoListener != null)
            {
                // With native code unusable the caller learns of it only through code 215 and this
                // message; subtitleSource is left untouched.
                infoListener.onInfo(mediaPlayer,
                        215, 0, "FFVPlayer is not running.");
            }
            Logger.warn(TAG,
                    "switchSubtitle library has not been loaded");
        }
        else
        {
            // Queried on every usable call, even before the source was handed over; its result
            // only matters together with isDecode.
            boolean decodeComplete = isDecodeComplete();
            Logger.debug(TAG, "decode is complete: " + decodeComplete);
            // Worked trace: with path "a.srt" and decoded false, the first call takes the else
            // branch, hands the path to native code and sets decoded true; a later call once
            // native reports completion enables the subtitle, while one before completion hands
            // the path over again.
            if (isDecode && decodeComplete)
            {
                setExternalSubtitleEnabled(true);
                Logger.debug(TAG,
                        "external subtitle has decode");

            }
            else
            {
                // With an empty path nothing is sent and decoded stays false, so the next call
                // checks again.
                if (!PathUtil.isEmpty(subtitleSource.getPath()))
                {
                    // The MIME type is fixed as SubRip, so only that subtitle format is requested
                    // here.
                    native_switchExternalSubtitleSource(nativeContext,
                            subtitleSource.getPath(), "application/x-subrip");
                    subtitleSource.setDecoded(true);
                }
            }
        }

        Logger.debug(TAG,
                "switchSubtitle path :" + subtitleSource.path + "  isdecode:"
                        + subtitleSource.decoded);
    }

    /**
     * Set the subtitle notification listener.
     * 
     * @param listener
     *            subtitle listener
     */
    public void setSubtitleListener(IMediaPlayer mediaPlayer, IMediaPlayer.OnSubtitleUpdateListener listener)
    {
        Logger.debug(TAG,
                "setSubtitleListener start");
        // Both setters overwrite mediaPlayer, so the player passed last is the one handed to both
        // listeners' callbacks.
        this.subtitleListener = listener;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Sets the abnormal notification listener.
     * 
     * @param listener
     *            info listener
     */
    public void setInfoListener(IMediaPlayer mediaPlayer, IMediaPlayer.OnInfoListener listener)
    {
        Logger.debug(TAG,
                "setInfoListener start");
        this.infoListener = listener;
        this.mediaPlayer = mediaPlayer;
    }

    private static native void native_init(String className);

    static
    {
        if (NativeLibraryChecker.isLoaded())
        {
            // Runs once at class load with the slash-separated class name; if the library is not
            // loaded then, this is not retried even if the constructor later finds it loaded.
            native_init("com/huawei/wisevideo/ExternalSubtitleDecodeUtil");
        }
        else
        {
            Logger.warn(TAG, "static/isLibHttpError(),library has not been loaded");
        }
    }
}
