/*
 * Wraps a native media player behind the IMediaPlayer interface. Each control call checks that the
 * native library is loaded, and most also check that the player is not stopped, before passing
 * nativeContext to a JNI method. Native events reach the nested MessageHandler as Message codes,
 * which the handle methods turn into listener callbacks on the player held by playerRef. A surface
 * change or an audio-track-index change rebuilds the native player in a fixed order: save
 * position, speed, track and subtitle; stop; set up again; reload the source; attach a surface;
 * prepare. The saved state is restored in two steps, a seek in handlePrepared and the rest in
 * handleSeekComplete, and any start() requested meanwhile is held until the restore seek
 * completes.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.log.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields and accessors are public or static, so the nested MessageHandler can read listeners and
 * playerRef through the static getters.
 */
class FFVPlayer
        implements IMediaPlayer {
    /**
     * Slash-separated class path given to native_init, both in the static block and again on each
     * rebuild in resetNativePlayer.
     */
    private static final String CLASS_PATH = "com/huawei/wisevideo/FFVPlayer";
    
    private static final String TAG = "FFVPlayer";

    /**
     * Translates native message codes 820 and 821 into the info codes passed to OnInfoListener.
     * handleInfoSubcode falls back to 212 for any code not listed, so 820 is reported as 202 and
     * any other code as 212.
     */
    public static final Map<Integer, Integer> infoCodeMap = new HashMap<Integer, Integer>() {
        {
            put(Integer.valueOf(820), Integer.valueOf(202));
            put(Integer.valueOf(821), Integer.valueOf(201));
        }
    };
    /**
     * Keyed by the "extra" value of a native error message. handleError reports 1006 for keys not
     * present, so extra -104 becomes 1004, -101 becomes 100101000, and -3 becomes 1006.
     */
    public static final Map<Integer, Integer> errorCodeMap = new HashMap<Integer, Integer>() {
        {
            put(Integer.valueOf(-10), Integer.valueOf(1006));
            put(Integer.valueOf(-100), Integer.valueOf(1006));
            put(Integer.valueOf(-101), Integer.valueOf(100101000));
            put(Integer.valueOf(-104), Integer.valueOf(1004));
            put(Integer.valueOf(-105), Integer.valueOf(1004));
            put(Integer.valueOf(-106), Integer.valueOf(1001));
            put(Integer.valueOf(-107), Integer.valueOf(1006));
            put(Integer.valueOf(-108), Integer.valueOf(1004));
        }
    };

    /**
     * A positive value makes start() seek there before starting natively, in mode 3 when
     * pendingPreciseSeek is set. start() then clears it to 0.
     */
    public int pendingSeekPosition;

    /**
     * Path last handed to native_setDataSource. An empty string means the Uri was fed as a file
     * descriptor instead, and both rebuild paths check this to choose how to reload the source.
     */
    public String dataSource;

    /**
     * Turns a Uri into a file path or an AssetFileDescriptor. release() nulls it, after which
     * setFdSource only logs and sets no source.
     */
    public com.huawei.wisevideo.util.common.UriFileResolver sharedUriConverter;

    /**
     * Every listener callback passes playerRef.get() and is skipped when the reference or its
     * target is null.
     */
    public WeakReference<IMediaPlayer> playerRef;

    /**
     * Listener fields below are assigned by the setOn... methods and may be null. Each notifying
     * path checks its listener before calling it.
     */
    public IMediaPlayer.OnErrorListener errorListener;

    public IMediaPlayer.OnPreparedListener preparedListener;

    public IMediaPlayer.OnBufferingUpdateListener bufferingListener;

    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;

    public IMediaPlayer.OnInfoListener infoListener;

    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public IMediaPlayer.OnCompletionListener completionListener;

    public IMediaPlayer.OnSubtitleUpdateListener subtitleListener;

    /**
     * A new AudioThread is created on every prepare. start() launches it the first time after a
     * prepare, a stop or a pending seek. stopAudioThread interrupts it and drops the reference.
     */
    public AudioThread audioThread;

    /**
     * Read only in handlePlayComplete, where looping with an ISqm set reports an event instead of
     * notifying onCompletion.
     */
    public boolean looping;

    /**
     * Surface currently attached to the native player. Null until the first setNativeSurface,
     * which takes the direct attach branch.
     */
    public Surface surface;

    /**
     * Surface recorded by the first-time branch of setNativeSurface. setVideoTrack hands it back
     * to restartPlayback when the index is not 1.
     */
    public Surface lastSurface;

    /**
     * True from a prepare, stop or pending seek until the next native start. It tells start() to
     * launch the audio thread rather than only resume it.
     */
    public boolean audioThreadPending;

    /**
     * Set through property 5018. While true, start() does not resume the audio thread.
     */
    public boolean audioPaused;

    /**
     * Set by stop() and cleared again in resetNativePlayer once the native player is set up again.
     * While set, isNativeReady is false and most native calls are skipped.
     */
    public boolean stopped;

    /**
     * Set when a mode-3 seek is requested. The next seek issued from start(), handlePrepared or
     * handleSeekComplete uses seekToByMode with mode 3 and clears the flag.
     */
    public boolean pendingPreciseSeek;

    /**
     * Set by handlePrepared when it issues the restore seek after a rebuild. handleSeekComplete
     * uses it to finish restoring state instead of notifying the listener.
     */
    public boolean waitingSeekComplete;

    /**
     * Records a start() call made while a restore was in progress (lastPosition non-zero).
     * handleSeekComplete calls start() again once the restore seek is done.
     */
    public boolean startPending;

    /**
     * Position in milliseconds saved before a rebuild. A non-zero value means a restore is in
     * progress. It is cleared after the restore seek completes and on playback completion.
     */
    public int lastPosition;

    /**
     * Set through property 5006. When it is 1, restartPlayback attaches a null surface, and
     * setNativeSurface ignores a new surface once one is already set.
     */
    public int audioTrackIndex;

    /**
     * Speed saved before a rebuild. handleSeekComplete reapplies it, then resets it to 1.0.
     */
    public float lastSpeed;

    /**
     * Audio track id saved before a rebuild, or -1 when none was saved. It is only saved when
     * there is more than one audio track.
     */
    public int savedTrackId = -1;

    /**
     * Subtitle id saved before a rebuild, or -1 when none was saved. handleSeekComplete reselects
     * it through property 6000.
     */
    public int savedSubtitleId = -1;

    /**
     * Handle passed as the first argument to every instance native method.
     */
    public long nativeContext;

    /**
     * Kept together with uri only when a Uri source goes through the descriptor route, so a
     * rebuild can reopen it with setFdSource.
     */
    public Context context;

    public Uri uri;

    /**
     * Receives event 6 from handlePlayComplete when looping is on.
     */
    public ISqm sqm;

    /**
     * Static accessors through which MessageHandler reads the outer player's fields.
     */
    public static WeakReference getPlayerRef(FFVPlayer player) {
        return player.playerRef;
    }

    public static IMediaPlayer.OnSubtitleUpdateListener getSubtitleListener(FFVPlayer player) {
        return player.subtitleListener;
    }

    public static IMediaPlayer.OnVideoSizeChangedListener getVideoSizeListener(FFVPlayer player) {
        return player.videoSizeListener;
    }

    public static IMediaPlayer.OnInfoListener getInfoListener(FFVPlayer player) {
        return player.infoListener;
    }

    public static IMediaPlayer.OnErrorListener getErrorListener(FFVPlayer player) {
        return player.errorListener;
    }

    public static Map getErrorCodeMap() {
        return errorCodeMap;
    }

    private static native void native_switchLogLevel(int level);

    private native void native_setDataSource(long nativeContext, String path)
            throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setSurface(long nativeContext,
            Surface surface)
            throws IllegalStateException;

    private native void native_prepare(long nativeContext)
            throws IOException, IllegalStateException;

    private native void native_start(long nativeContext)
            throws IllegalStateException;

    private native void native_stop(long nativeContext)
            throws IllegalStateException;

    /**
     * Returns false from the wrapper getAudioStreamInfo when the player is not ready. Otherwise
     * the native call fills the given arrays for the given track index.
     */
    private native boolean native_getAudioStreamInfo(long nativeContext, int trackIndex, int[] info,
            int[] extra, byte[] buffer)
            throws IllegalStateException;

    private native int native_getAudioData(long nativeContext, byte[] buffer, int length)
            throws IllegalStateException;

    private native void native_pause(long nativeContext)
            throws IllegalStateException;

    private native boolean native_isPlaying(long nativeContext)
            throws IllegalStateException;

    /**
     * Returns milliseconds as a long. getCurrentPosition narrows the value to int.
     */
    private native long native_getPosition(long nativeContext)
            throws IllegalStateException;

    private native long native_getDuration(long nativeContext)
            throws IllegalStateException;

    private native int native_getVideoWidth(long nativeContext)
            throws IllegalStateException;

    private native int native_getVideoHeight(long nativeContext)
            throws IllegalStateException;

    private native void native_seekTo(long nativeContext, long msec)
            throws IllegalStateException;

    private native int native_selectTrack(long nativeContext, int trackId);

    private native int native_getSelectedTrack(long nativeContext, int trackType);

    private native String native_getTrackInfo(long nativeContext);

    private native String native_getSelectSubtitle(long nativeContext);

    private native void native_deSelectSubtitle(long nativeContext, int subtitleId);

    private native void native_deletePlaySubtitle(long nativeContext);

    private native String[] native_getSubtitleList(long nativeContext);

    /**
     * The rate is in thousandths: setPlaySpeed sends 1500 for 1.5x.
     */
    private native void native_setPlayRate(long nativeContext, int rate)
            throws IllegalStateException;

    /**
     * Returns thousandths, which getPlaySpeed divides by 1000.
     */
    private native int native_getPlayRate(long nativeContext)
            throws IllegalStateException;

    /**
     * Called by stop() right after native_stop. After stop, calls that go through isNativeReady
     * are skipped until resetNativePlayer sets the player up again.
     */
    private native void native_finalize(long nativeContext)
            throws IllegalStateException;

    /**
     * Offset and length select a range of the descriptor. setFdSource takes them from the
     * AssetFileDescriptor.
     */
    private native void native_setFdSource(long nativeContext, Object fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_switchSubtitle(long nativeContext, int subtitleId);

    private static native void native_init(String classPath);

    /**
     * Mode must be 0 to 3, which seekWithMode checks. Mode 3 is the mode reused by the pending
     * precise seeks.
     */
    private native void native_seekToByMode(long nativeContext, long msec, int mode)
            throws IllegalStateException;

    /**
     * Player type 1 and a weak reference to this player are passed on each rebuild.
     */
    private native void native_setup(int playerType, Object weakPlayer);

    static {
        // native_init runs only when the library is present. Otherwise the error is logged here,
        // and each later entry point checks isLibraryLoaded again.
        if (com.huawei.wisevideo.util.common.NativeLibraryChecker.isLoaded()) {
            native_init(CLASS_PATH);
        } else {
            Logger.error(TAG, "static/isLibHttpError(),library has not been loaded");
        }
    }

    /**
     * Remembers the path so a rebuild can reload the same source. Throws IllegalStateException
     * when the native library is missing.
     */
    @Override
    public void setDataSource(String path)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.info(TAG, "setDataSource path");
        if (!isLibraryLoaded()) {
            Logger.error(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException("library has not been loaded");
        }
        dataSource = path;
        native_setDataSource(nativeContext, path);
        Logger.debug(TAG, "native_setDataSource:" + path);
    }

    /**
     * Only the first element is used. An empty array throws ArrayIndexOutOfBoundsException before
     * any native call.
     */
    @Override
    public void setDataSource(String[] paths)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.info(TAG, "setDataSource uri");
        if (!isLibraryLoaded()) {
            Logger.error(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException("library has not been loaded");
        }
        dataSource = paths[0];
        native_setDataSource(nativeContext, paths[0]);
        Logger.debug(TAG, "native_setDataSource:" + paths[0]);
    }

    /**
     * Resolves the Uri to a file path when the converter accepts it, and otherwise uses the Uri's
     * string form. An empty result switches to the file descriptor route.
     */
    @Override
    public void setDataSource(Context sourceContext, Uri sourceUri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.info(TAG, "setDataSource uri");
        if (!isLibraryLoaded()) {
            Logger.error(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException("library has not been loaded");
        }
        // Starts empty, so a converter that yields an empty path selects the descriptor route
        // below.
        dataSource = "";
        if ((sharedUriConverter != null) && (sharedUriConverter.isConvertible(sourceUri)))
            try {
                dataSource = sharedUriConverter.getFilePath(sourceContext, sourceUri, false);
            } catch (SecurityException catchedException) {
                // SecurityException from the converter is rethrown unchanged to the caller.
                throw catchedException;
            }
        else {
            dataSource = sourceUri.toString();
        }
        if (dataSource.isEmpty()) {
            // context and uri are stored only on this route. Both rebuild paths use them when
            // dataSource is empty.
            context = sourceContext;
            uri = sourceUri;
            setFdSource(sourceContext, sourceUri);
        } else {
            native_setDataSource(nativeContext, dataSource);
        }
        Logger.debug(TAG, "native_setDataSource:" + dataSource);
    }

    public final boolean isLibraryLoaded() {
        return com.huawei.wisevideo.util.common.NativeLibraryChecker.isLoaded();
    }

    /**
     * Opens the Uri as an AssetFileDescriptor and passes its range to native code. An invalid
     * descriptor is closed and rejected with IllegalArgumentException. With no converter, nothing
     * is opened and only a log line is written.
     */
    public final void setFdSource(Context sourceContext, Uri sourceUri)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        try {
            if (sharedUriConverter != null) {
                AssetFileDescriptor assetFileDescriptor = sharedUriConverter.openFileDescriptor(sourceContext, sourceUri);
                FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                if (!fileDescriptor.valid()) {
                    assetFileDescriptor.close();
                    throw new IllegalArgumentException("get file descriptor failed");
                }
                try {
                    // A negative declared length means the length is unknown, so offset 0 and a
                    // fixed large length are passed instead of the descriptor's own range.
                    if (assetFileDescriptor.getDeclaredLength() < 0L) {
                        native_setFdSource(nativeContext, fileDescriptor, 0L, 576460752303423487L);
                    } else {
                        native_setFdSource(nativeContext,
                                fileDescriptor, assetFileDescriptor.getStartOffset(),
                                assetFileDescriptor.getDeclaredLength());
                    }
                } finally {
                    // The descriptor is closed once native_setFdSource returns or throws.
                    assetFileDescriptor.close();
                }
            } else {
                Logger.info(TAG, "mSharedUriCvter is null");
            }
        } catch (SecurityException catchedException) {
            // Logged and rethrown, so callers such as setNativeSurface still see the
            // SecurityException.
            Logger.debug(TAG, "SecurityException" + catchedException.getMessage());
            throw catchedException;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder)
            throws IllegalStateException {
        Logger.info(TAG, "setDisplay sh:" + holder + " mSurface:" + surface);
        if (holder != null) {
            setNativeSurface(holder.getSurface());
        } else {
            Logger.error(TAG, "setDisplay surface is null");
        }
    }

    @Override
    public void setSurface(Surface newSurface)
            throws IllegalStateException {
        Logger.info(TAG, "setSurface");
        if (newSurface != null) {
            setNativeSurface(newSurface);
        } else {
            Logger.error(TAG, "setSurface surface is null");
        }
    }

    /**
     * The first surface is attached directly. A later surface triggers a full rebuild of the
     * native player unless audioTrackIndex is 1, in which case it is ignored. State saved by
     * resetNativePlayer is restored by handlePrepared and handleSeekComplete once the new player
     * reports prepared.
     */
    public final void setNativeSurface(Surface newSurface)
            throws IllegalStateException {
        if (!isLibraryLoaded()) {
            Logger.error(TAG, "setNativeSurface()/library has not been loaded");
            throw new IllegalStateException("library has not been loaded");
        }
        if (surface == null) {
            surface = newSurface;
            lastSurface = surface;
            Logger.debug(TAG, " setNativeSurface mNativeContext:" + nativeContext);
            native_setSurface(nativeContext, surface);
        } else if (audioTrackIndex != 1) {
            // The field is updated before resetNativePlayer so the rebuilt player receives the new
            // surface. lastSurface keeps the first surface.
            surface = newSurface;
            resetNativePlayer();
            try {
                // Reloads the same source that was last set: the stored path first, otherwise the
                // stored context and Uri through a descriptor.
                if (!com.huawei.wisevideo.util.common.PathUtil.isEmpty(dataSource)) {
                    native_setDataSource(nativeContext, dataSource);
                } else if ((context != null) && (uri != null)) {
                    setFdSource(context, uri);
                } else {
                    Logger.error(TAG, "playUrl is empty and lastContent and lastUri is null");
                }
                native_setSurface(nativeContext, surface);
                prepareAsync();
            } catch (SecurityException securityException) {
                Logger.debug(TAG, "SecurityException:" + securityException.getMessage());
                throw new IllegalStateException(securityException.getMessage());
            } catch (Exception exception) {
                Logger.error(TAG, "setNativeSurface:" + exception.getMessage());
                throw new IllegalStateException(exception.getMessage());
            }
        }
    }

    /**
     * Saves playback state, stops and finalizes the native player, then sets it up again. The
     * source, surface and prepare step are left to the caller.
     */
    public final void resetNativePlayer() {
        // Captured only when zero, so a second rebuild before the first restore finishes keeps the
        // original position. For example, 42000 ms saved earlier stays 42000 instead of being
        // replaced by the rebuilt player's position.
        if (lastPosition == 0) {
            lastPosition = getCurrentPosition();
        }
        lastSpeed = getPlaySpeed();
        // Track type 2 is the same query as property 7004. It is saved only when more than one
        // audio track is listed.
        if (getAudioTrackCount() > 1) {
            Logger.debug(TAG, "get select track");
            savedTrackId = native_getSelectedTrack(nativeContext, 2);
        }
        Logger.debug(TAG, "setNativeSurface lastPosition:" + lastPosition + " lastSpeed:" + lastSpeed);
        // Property 6001 is the selected subtitle string. Its first "|"-separated field is parsed
        // as the id, so "3|x" saves 3, and a non-numeric first field throws NumberFormatException.
        Object property = getProperties(6001);
        if ((property instanceof String)) {
            String subtitle = (String) property;
            if (!subtitle.isEmpty()) {
                String[] fields = subtitle.split("\\|");
                if (fields.length > 0) {
                    savedSubtitleId = Integer.parseInt(fields[0]);
                }
                Logger.debug(TAG, "lastSubtitleId: " + savedSubtitleId);
            }
        }
        // stop() sets stopped, which is cleared again below. Without that, isNativeReady would
        // stay false and the rebuilt player would ignore most calls.
        stop();
        
        stopped = false;
        native_init(CLASS_PATH);
        native_setup(1, new WeakReference<>(this));
    }

    /**
     * Same rebuild as setNativeSurface, but with an explicit surface, which may be null, and an
     * immediate start. Failures are only logged.
     */
    public final void restartPlayback(Surface newSurface) {
        if (isLibraryLoaded()) {
            resetNativePlayer();
            try {
                if (!com.huawei.wisevideo.util.common.PathUtil.isEmpty(dataSource)) {
                    native_setDataSource(nativeContext, dataSource);
                } else if ((context != null) && (uri != null)) {
                    setFdSource(context, uri);
                } else {
                    Logger.error(TAG, "playUrl is empty and lastContent and lastUri is null");
                }
                native_setSurface(nativeContext, newSurface);
                prepareAsync();
                // When a position was saved, lastPosition is non-zero, so this call only sets
                // startPending and playback starts in handleSeekComplete. With a saved position of
                // 0 it starts at once.
                start();
            } catch (SecurityException securityException) {
                Logger.debug(TAG, "SecurityException:" + securityException.getMessage());
            } catch (Exception exception) {
                Logger.debug(TAG, "Exception:" + exception.getMessage());
            }
        }
    }

    @Override
    public void prepare()
            throws IllegalStateException, IOException {
        Logger.info(TAG, "prepare");
        if (isLibraryLoaded()) {
            // Priority 10 is Thread.MAX_PRIORITY. Setting audioThreadPending makes the next
            // start() launch this new thread.
            audioThread = new AudioThread(this);
            audioThread.setPriority(10);
            audioThreadPending = true;
            native_prepare(nativeContext);
        } else {
            Logger.error(TAG, "prepare()/library has not been loaded");
        }
    }

    @Override
    public void prepareAsync()
            throws IOException, IllegalStateException {
        Logger.info(TAG, "prepareAsync");
        if (isLibraryLoaded()) {
            // Takes the same steps as prepare(), including the native_prepare call.
            audioThread = new AudioThread(this);
            audioThread.setPriority(10);
            audioThreadPending = true;
            native_prepare(nativeContext);
        } else {
            Logger.error(TAG, "prepare()/library has not been loaded");
        }
    }

    /**
     * Order matters: defer while a restore is pending, apply any pending seek, start natively,
     * then launch or resume the audio thread.
     */
    @Override
    public void start()
            throws IllegalStateException {
        Logger.info(TAG, "start");
        // During a restore, for example with lastPosition 42000, the call is only recorded.
        // handleSeekComplete calls start() again after resetting lastPosition to 0.
        if (lastPosition != 0) {
            startPending = true;
            return;
        }
        if (pendingSeekPosition > 0) {
            if (pendingPreciseSeek) {
                seekToByMode(pendingSeekPosition, 3);
                pendingPreciseSeek = false;
            } else {
                seekTo(pendingSeekPosition);
            }
            // Forces the launch branch below after a pending seek.
            audioThreadPending = true;
            pendingSeekPosition = 0;
        }
        if (isLibraryLoaded()) {
            native_start(nativeContext);
            // The flag is cleared before launching, so this AudioThread object is launched once.
            // Later start() calls only resume it.
            if (audioThreadPending) {
                audioThreadPending = false;
                Logger.info(TAG, "start() / try mAudioThread.start()");
                if (audioThread != null) {
                    audioThread.start();
                    if (!audioPaused) {
                        audioThread.resumeAudio();
                    }
                }
                Logger.info(TAG, "start() / mAudioThread.start() OK");
            } else {
                if ((audioThread != null) && (!audioPaused)) {
                    audioThread.resumeAudio();
                }
            }
        } else {
            Logger.error(TAG, "start()/library has not been loaded");
        }
    }

    @Override
    public void stop()
            throws IllegalStateException {
        Logger.info(TAG, "stop");
        // The audio thread is interrupted before native_stop and native_finalize. stopped is set
        // first, so concurrent calls that check isNativeReady return early.
        if (isNativeReady()) {
            audioThreadPending = true;
            stopped = true;
            stopAudioThread();
            native_stop(nativeContext);
            Logger.debug(TAG, "stop()/native_stop end.");
            native_finalize(nativeContext);
            Logger.debug(TAG, "stop()/native_finalize end.");
        } else {
            Logger.error(TAG, "stop()/library has not been loaded");
        }
    }

    @Override
    public void pause()
            throws IllegalStateException {
        Logger.info(TAG, "pause");
        if (isNativeReady()) {
            native_pause(nativeContext);
        } else {
            Logger.error(TAG, "pause()/library has not been loaded");
        }
    }

    @Override
    public boolean isPlaying()
            throws IllegalStateException {
        Logger.info(TAG, "isPlaying ?");
        // Returns false both when the player is not ready and when the native call throws.
        if (isNativeReady()) {
            try {
                return native_isPlaying(nativeContext);
            } catch (Exception exception) {
                Logger.error(TAG, "isPlaying:" + exception.getMessage());
            }
        } else {
            Logger.error(TAG, "isPlaying()/library has not been loaded");
        }
        return false;
    }

    @Override
    public int getDuration() {
        Logger.info(TAG, "getDuration");
        // Returns 0 when not ready or when the native call throws. The native long is narrowed to
        // int.
        if (isNativeReady()) {
            try {
                return (int) native_getDuration(nativeContext);
            } catch (Exception exception) {
                Logger.error(TAG, "getDuration:" + exception.getMessage());
            }
        } else {
            Logger.debug(TAG, "getDuration()/library has not been loaded or mIsStoped=" + stopped);
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        Logger.debug(TAG, "getCurrentPosition");
        if (isNativeReady()) {
            try {
                return (int) native_getPosition(nativeContext);
            } catch (Exception exception) {
                Logger.error(TAG, "getCurrentPosition:" + exception.getMessage());
            }
        } else {
            Logger.error(TAG, "getCurrentPosition()/library has not been loaded or mIsStoped=" + stopped);
        }
        return 0;
    }

    /**
     * Counts the audio entries in the track-info string from property 7001. Returns 0 when the
     * native side gives no string.
     */
    public final int getAudioTrackCount() {
        Object trackInfo = getProperties(7001);
        if (trackInfo != null) {
            String[] tracks = com.huawei.wisevideo.util.common.PathUtil.parseTracks((String) trackInfo,
                    TrackType.AUDIO_TYPE);
            return tracks.length;
        }
        return 0;
    }

    @Override
    public void seekTo(int msec)
            throws IllegalStateException {
        Logger.info(TAG, "seekTo msec:" + msec);
        if (isNativeReady()) {
            native_seekTo(nativeContext, msec);
        } else {
            Logger.error(TAG, "seekTo()/library has not been loaded");
        }
    }

    @Override
    public void setLooping(boolean loop) {
        Logger.info(TAG, "setLooping");
        looping = loop;
    }

    @Override
    public void setSqm(ISqm sqm) {
        Logger.info(TAG, "setSqm");
        this.sqm = sqm;
    }

    /**
     * Unknown keys are ignored, and every key returns 1 except 7002, which returns the native
     * selectTrack result. Keys that read values[0] throw ArrayIndexOutOfBoundsException when
     * called with no arguments.
     */
    @Override
    public int setProperties(int key, Object... values) {
        // Most property calls return the default 1 regardless of outcome.
        Logger.info(TAG, " setProperties");
        Integer result = Integer.valueOf(1);
        switch (key) {
        case 5006:
            result = Integer.valueOf(setVideoTrack(values[0]));
            break;
        case 7002:
            result = Integer.valueOf(selectTrack(values[0]));
            break;
        // A single Integer other than 100000 switches to that subtitle. The value 100000, or extra
        // arguments, deletes the playing subtitle instead. For example, (6000, 4) switches to 4
        // and (6000, 100000) deletes it.
        case 6000:
            if ((values[0] instanceof Integer)) {
                if ((values.length == 1) && (((Integer) values[0]).intValue() != 100000)) {
                    switchSubtitle(((Integer) values[0]).intValue());
                } else {
                    deletePlaySubtitle();
                }
            }
            break;
        case 6003:
            // Deselects only when exactly one Integer other than 100000 is given. Otherwise
            // nothing happens.
            if ((values[0] instanceof Integer)) {
                if ((values.length == 1) && (((Integer) values[0]).intValue() != 100000)) {
                    deleteSelectSubtitle(((Integer) values[0]).intValue());
                }
            }
            break;
        case 5018:
            setAudioPaused(values[0]);
            break;
        case 5017:
            Logger.info(TAG, "FFVPlayer support precise seek,support keyframe seek");
            // Expects exactly a Long position and an Integer mode. Any other number of arguments
            // is ignored.
            if (values.length == 2) {
                seekWithMode(values[0], values[1]);
            }
            break;
        }
        return result.intValue();
    }

    /**
     * Stores the index and rebuilds playback. Index 1 attaches no surface, and any other index
     * restores the first surface. It returns 1 even when the value is not an Integer.
     */
    public final int setVideoTrack(Object value) {
        if ((value instanceof Integer)) {
            audioTrackIndex = ((Integer) value).intValue();
            if (audioTrackIndex == 1) {
                restartPlayback(null);
            } else {
                restartPlayback(lastSurface);
            }
        }
        return 1;
    }

    public final int selectTrack(Object value) {
        if ((value instanceof Integer)) {
            if (isNativeReady()) {
                // The native result is returned as is. A non-Integer value or a stopped player
                // gives 1.
                return native_selectTrack(nativeContext, ((Integer) value).intValue());
            }
            Logger.error(TAG, "selectTrack()/library has not been loaded");
        }
        return 1;
    }

    /**
     * The Long position is narrowed to int. Modes outside 0 to 3 are only logged. For example,
     * (5000L, 3) calls seekToByMode(5000, 3) and also sets pendingPreciseSeek, so later restore
     * seeks use mode 3 too.
     */
    public final void seekWithMode(Object positionValue, Object modeValue) {
        if (((positionValue instanceof Long)) && ((modeValue instanceof Integer))) {
            int position = ((Long) positionValue).intValue();
            int mode = ((Integer) modeValue).intValue();
            if ((mode < 0) || (mode > 3)) {
                Logger.warn(TAG, "FFVPlayer seekToByMode, mode is invalid.");
            } else {
                
                if (mode == 3) {
                    pendingPreciseSeek = true;
                }
                seekToByMode(position, mode);
            }
        }
    }

    public void deletePlaySubtitle() {
        // Each subtitle operation below skips its native call, logging only, when the library is
        // missing or the player is stopped.
        Logger.warn(TAG, " deletePlaySubtitle start");
        if (isNativeReady()) {
            native_deletePlaySubtitle(nativeContext);
        } else {
            Logger.error(TAG, "deletePlaySubtitle()/library has not been loaded");
        }
    }

    public void deleteSelectSubtitle(int subtitleId) {
        Logger.warn(TAG, " deleteSelectSubtitle start");
        if (isNativeReady()) {
            native_deSelectSubtitle(nativeContext, subtitleId);
        } else {
            Logger.error(TAG, "deleteSelectSubtitle()/library has not been loaded");
        }
    }

    public final void switchSubtitle(int subtitleId) {
        Logger.warn(TAG, " switchSubtitle id:" + subtitleId);
        if (isNativeReady()) {
            native_switchSubtitle(nativeContext, subtitleId);
        } else {
            Logger.error(TAG, "switchSubtitle()/library has not been loaded");
        }
    }

    public final void seekToByMode(int msec, int mode)
            throws IllegalStateException {
        Logger.info(TAG, "seekToByMode msec:" + msec + " mode:" + mode);
        if (isNativeReady()) {
            native_seekToByMode(nativeContext, msec, mode);
        } else {
            Logger.error(TAG, "seekToByMode()/library has not been loaded");
        }
    }

    /**
     * Returns null when not ready. resetNativePlayer's instanceof check skips a null result.
     */
    public final String getSubtitle() {
        String subtitle = null;
        Logger.info(TAG, "getSubtitle");
        if (isNativeReady()) {
            subtitle = native_getSelectSubtitle(nativeContext);
            Logger.debug(TAG, "getSubtitle: " + subtitle);
        } else {
            Logger.error(TAG, "getSubtitle()/library has not been loaded");
        }
        return subtitle;
    }

    public final String[] getSubtitleList() {
        Logger.info(TAG, "getSubtitleList");
        String[] subtitles;
        if (isNativeReady()) {
            // Returns an empty array when not ready, never null from this branch.
            subtitles = native_getSubtitleList(nativeContext);
        } else {
            Logger.error(TAG, "getSubtitleList()/library has not been loaded");
            subtitles = new String[0];
        }
        return subtitles;
    }

    /**
     * Non-Boolean values are ignored. audioPaused is updated only when an audio thread exists, so
     * a pause requested before prepare is not remembered.
     */
    public final void setAudioPaused(Object value) {
        if ((value instanceof Boolean)) {
            boolean paused = ((Boolean) value).booleanValue();
            if (audioThread != null) {
                if (paused) {
                    audioThread.pauseAudio();
                } else {
                    audioThread.resumeAudio();
                }
                audioPaused = paused;
            }
        }
    }

    public final void stopAudioThread() {
        Logger.debug(TAG, "stopAudioThread()...");
        // Interrupts only a running thread, but the reference is dropped either way, so the next
        // prepare must create a new thread.
        if ((audioThread != null) && (audioThread.isAlive())) {
            Logger.info(TAG, "stopAudioThread() / try mAudioThread.interrupt()");
            audioThread.interrupt();
        }
        audioThread = null;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer nextPlayer)
            throws IllegalArgumentException {
        Logger.info(TAG, "setNextMediaPlayer");
    }

    /**
     * Drops only the Uri converter. The native player is not stopped or finalized here.
     */
    @Override
    public void release() {
        Logger.info(TAG, "release");
        sharedUriConverter = null;
    }

    /**
     * Unknown keys return null. Keys 7003 and 7004 query the selected track of types 1 and 2 and,
     * unlike 7001's callers, skip the isNativeReady check.
     */
    public Object getProperties(int key) {
        Logger.info(TAG, " getProperties:" + key);
        switch (key) {
        case 7003:
            return Integer.valueOf(native_getSelectedTrack(nativeContext, 1));
        case 7004:
            return Integer.valueOf(native_getSelectedTrack(nativeContext, 2));
        case 5006:
            return Integer.valueOf(audioTrackIndex);
        case 7001:
            return native_getTrackInfo(nativeContext);
        case 6001:
            return getSubtitle();
        case 6002:
            return getSubtitleList();
        }
        return null;
    }

    @Override
    public void setScreenShotListener(IMediaPlayer.ScreenShotListener listener) {
        Logger.info(TAG, "unSupport setScreenShotListener");
    }

    /**
     * Converts native thousandths to a factor, so 1500 becomes 1.5. Returns 1.0 when the library
     * is missing.
     */
    public float getPlaySpeed()
            throws IllegalStateException {
        Logger.info(TAG, "getPlaySpeed");
        if (isLibraryLoaded()) {
            return native_getPlayRate(nativeContext) / 1000.0F;
        }
        Logger.error(TAG, "getPlayRate()/library has not been loaded");
        return 1.0F;
    }

    public void setPlaySpeed(float speed)
            throws IllegalStateException, IllegalArgumentException {
        Logger.info(TAG, "setPlaySpeed");
        // Speeds outside 0.5 to 2.0 are dropped with only a debug log. 1.25 is sent as 1250.
        if ((speed < 0.5F) || (speed > 2.0F)) {
            Logger.debug(TAG, "Call setPlayRate but rate is not audioeffect. Rate:" + speed);
            return;
        }
        if (isNativeReady()) {
            try {
                native_setPlayRate(nativeContext, (int) (speed * 1000.0F));
            } catch (Exception exception) {
                Logger.error(TAG, "setPlayRate:" + exception.getMessage());
            }
        } else {
            Logger.error(TAG, "setPlayRate()/library has not been loaded");
        }
    }

    public boolean getAudioStreamInfo(int trackIndex, int[] info, int[] extra, byte[] buffer) {
        if (isNativeReady()) {
            return native_getAudioStreamInfo(nativeContext, trackIndex,
                    info, extra, buffer);
        }
        Logger.error(TAG, "getAudioStreamInfo()/library has not been loaded");
        return false;
    }

    /**
     * Returns -1 when the library is missing or the player is stopped. Otherwise it returns the
     * native result for the given buffer and length.
     */
    public int getAudioData(byte[] buffer, int length) {
        if (isNativeReady()) {
            return native_getAudioData(nativeContext, buffer, length);
        }
        Logger.error(TAG, "getAudioData()/library has not been loaded");
        return -1;
    }

    /**
     * Most native calls are guarded by this check, which also turns false between stop() and the
     * next resetNativePlayer.
     */
    public final boolean isNativeReady() {
        return (isLibraryLoaded()) && (!stopped);
    }

    /**
     * Forwards subtitle items only when a subtitle listener is set. MessageHandler passes the
     * player from playerRef.
     */
    public void notifySubtitleUpdate(IMediaPlayer mediaPlayer, Parcelable[] subtitles) {
        if (subtitleListener != null) {
            subtitleListener.onSubtitleUpdate(mediaPlayer, subtitles);
        }
    }

    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        subtitleListener = listener;
    }

    /**
     * Static entry points like this let MessageHandler call into the outer player.
     */
    public static void dispatchSeekComplete(FFVPlayer player, Message msg) {
        player.handleSeekComplete(msg);
    }

    /**
     * Finishes a rebuild restore when one is pending. Otherwise it starts deferred playback or
     * notifies the listener. Restoration only runs when a seek-complete listener and the
     * referenced player exist.
     */
    public final void handleSeekComplete(Message msg) {
        Logger.info(TAG, "handleSeekComplete recv MEDIA_SEEK_COMPLETE");
        if ((playerRef != null) && (playerRef.get() != null) && (seekCompleteListener != null)) {
            // The restore branch runs once per rebuild, because waitingSeekComplete is cleared
            // here. Speed, track and subtitle are reapplied in that order.
            if ((lastPosition != 0) && (waitingSeekComplete)) {
                setPlaySpeed(lastSpeed);
                waitingSeekComplete = false;
                if (savedTrackId > -1) {
                    Logger.debug(TAG, "select track with save id");
                    // Reselecting the track is followed by another seek to the saved position. Its
                    // completion arrives with waitingSeekComplete cleared and takes the branch
                    // below.
                    setProperties(7002, new Object[] { Integer.valueOf(savedTrackId) });
                    if (pendingPreciseSeek) {
                        seekToByMode(lastPosition, 3);
                        pendingPreciseSeek = false;
                    } else {
                        seekTo(lastPosition);
                    }
                    savedTrackId = -1;
                }
                lastPosition = 0;
                lastSpeed = 1.0F;
                if (savedSubtitleId != -1) {
                    setProperties(6000, new Object[] { Integer.valueOf(savedSubtitleId) });
                    savedSubtitleId = -1;
                }
                // Without a pending start, the restore seek is not reported to the listener.
                if (!startPending) {
                    return;
                }
            }
            if (startPending) {
                // lastPosition is 0 by now, so start() runs normally instead of deferring again.
                start();
                startPending = false;
            } else {
                Logger.debug(TAG, "notify onSeekComplete");
                // The listener is notified only when the message carries an Integer.
                if ((msg.obj instanceof Integer)) {
                    seekCompleteListener.onSeekComplete(playerRef.get());
                }
            }
        } else {
            Logger.warn(TAG, "no onSeekComplete listener");
        }
    }

    public static void dispatchSubtitleParseFailed(FFVPlayer player) {
        player.handleSubtitleParseFailed();
    }

    /**
     * Each handler from here reports one fixed info code to OnInfoListener with extra 0, and does
     * nothing when the listener or referenced player is missing.
     */
    public final void handleSubtitleParseFailed() {
        Logger.info(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_PARSE_FAILED");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 215, 0, null);
        }
    }

    public static void dispatchSubtitleSelectFailed(FFVPlayer player) {
        player.handleSubtitleSelectFailed();
    }

    public final void handleSubtitleSelectFailed() {
        Logger.info(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_SELECT_FAILED");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 216, 0, null);
        }
    }

    public static void dispatchSubtitleDeselectFailed(FFVPlayer player) {
        player.handleSubtitleDeselectFailed();
    }

    public final void handleSubtitleDeselectFailed() {
        Logger.info(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_DESELECT_FAILED");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 217, 0, null);
        }
    }

    public static void dispatchPlayComplete(FFVPlayer player) {
        player.handlePlayComplete();
    }

    public final void handlePlayComplete() {
        Logger.info(TAG, "handlePlayComplete recv MEDIA_PLAYBACK_COMPLETE");
        // Clears any saved position so a later start() is not deferred.
        lastPosition = 0;
        // With looping on and an ISqm set, the event goes to sqm and onCompletion is not called.
        if ((sqm != null) && (looping)) {
            sqm.reportEvent(6, looping);
        } else if ((playerRef != null) && (playerRef.get() != null) && (completionListener != null)) {
            Logger.debug(TAG, "notify onCompletion");
            completionListener.onCompletion(playerRef.get());
        } else {
            Logger.warn(TAG, "no onCompletion listener");
        }
    }

    public static void dispatchRenderingStart(FFVPlayer player) {
        player.handleRenderingStart();
    }

    public final void handleRenderingStart() {
        Logger.info(TAG, "handleRenderingStart recv MEDIA_INFO_VIDEO_RENDERING_START");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 207, 0, null);
        }
    }

    public static void dispatchBufferingStart(FFVPlayer player) {
        player.handleBufferingStart();
    }

    public final void handleBufferingStart() {
        Logger.info(TAG, "handleBufferingStart recv MEDIA_INFO_BUFFERING_START");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 204, 0, null);
        }
    }

    public static void dispatchBufferingEnd(FFVPlayer player) {
        player.handleBufferingEnd();
    }

    public final void handleBufferingEnd() {
        Logger.info(TAG, "handleBufferingEnd recv MEDIA_INFO_BUFFERING_END");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 205, 0, null);
        }
    }

    public static void dispatchRenderingAccurateSeek(FFVPlayer player) {
        player.handleRenderingAccurateSeek();
    }

    public final void handleRenderingAccurateSeek() {
        Logger.debug(TAG, "handleRenderingAccurateSeek recv MEDIA_INFO_VIDEO_RENDERING_ACCURATE_SEEK");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 221, 0, null);
        }
    }

    public static void dispatchInfoSubcode(FFVPlayer player, Message msg) {
        player.handleInfoSubcode(msg);
    }

    /**
     * msg.what selects the info code through infoCodeMap, with 212 as the default. For example,
     * what 821 is reported as 201.
     */
    public final void handleInfoSubcode(Message msg) {
        Logger.warn(TAG, "handleInfoSubcode :" + msg.what);
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            int infoCode = 212;
            if (infoCodeMap.containsKey(Integer.valueOf(msg.what))) {
                infoCode = infoCodeMap.get(Integer.valueOf(msg.what)).intValue();
            }
            Logger.debug(TAG, "infoCode:" + infoCode);
            infoListener.onInfo(playerRef.get(), infoCode, 0, null);
        }
    }

    public static void dispatchVideoSoftwareDecoder(FFVPlayer player) {
        player.handleVideoSoftwareDecoder();
    }

    public final void handleVideoSoftwareDecoder() {
        Logger.debug(TAG, "handleVideoSoftWareDecoder recv MEDIA_INFO_VIDEO_SOFTWARE_DECODER");
        if ((playerRef != null) && (playerRef.get() != null) &&
                (infoListener != null)) {
            infoListener.onInfo(playerRef.get(), 222, 0, null);
        }
    }

    public static void dispatchPrepared(FFVPlayer player) {
        player.handlePrepared();
    }

    /**
     * After a rebuild, the saved position is restored by seeking and onPrepared is withheld. Only
     * a fresh prepare with lastPosition 0 reaches the listener.
     */
    public final void handlePrepared() {
        Logger.info(TAG, "handlePrepared recv MEDIA_PREPARED");
        if ((playerRef != null) && (playerRef.get() != null) && (preparedListener != null)) {
            Logger.debug(TAG, "notify onPrepared");
            if (lastPosition != 0) {
                // Marks the restore so handleSeekComplete finishes it rather than reporting the
                // seek.
                waitingSeekComplete = true;
                if (pendingPreciseSeek) {
                    seekToByMode(lastPosition, 3);
                    pendingPreciseSeek = false;
                } else {
                    seekTo(lastPosition);
                }
            } else {
                preparedListener.onPrepared(playerRef.get());
            }
        } else {
            Logger.warn(TAG, "no onPrepared listener");
        }
    }

    /**
     * Routes native message codes to the outer player's handlers. Codes 100 and 618 both go to
     * handleError. Codes not in the main switch go to dispatchOtherMessage, which ignores anything
     * it does not list.
     */
    public class MessageHandler
            extends Handler {
        public FFVPlayer player;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                FFVPlayer.dispatchPrepared(player);
                break;
            case 2:
                FFVPlayer.dispatchPlayComplete(player);
                break;
            case 4:
                FFVPlayer.dispatchSeekComplete(player, msg);
                break;
            case 5:
                handleSizeChange(msg);
                break;
            case 100:
                handleError(msg);
                break;
            case 703:
                FFVPlayer.dispatchRenderingStart(player);
                break;
            case 701:
                FFVPlayer.dispatchBufferingStart(player);
                break;
            case 702:
                FFVPlayer.dispatchBufferingEnd(player);
                break;
            case 805:
                handleSubtitleUpdate(msg);
                break;
            case 820:
            case 821:
                FFVPlayer.dispatchInfoSubcode(player, msg);
                break;
            case 618:
                handleError(msg);
                break;
            case 808:
                FFVPlayer.dispatchSubtitleDeselectFailed(player);
                break;
            case 807:
                FFVPlayer.dispatchSubtitleSelectFailed(player);
                break;
            case 806:
                FFVPlayer.dispatchSubtitleParseFailed(player);
                break;
            default:
                dispatchOtherMessage(msg);
            }
        }

        public final void dispatchOtherMessage(Message msg) {
            switch (msg.what) {
            case 6:
                handleSelectTrackComplete();
                break;
            case 704:
                FFVPlayer.dispatchRenderingAccurateSeek(player);
                break;
            case 822:
                FFVPlayer.dispatchVideoSoftwareDecoder(player);
                break;
            }
        }

        /**
         * Reports info code 219 when a track selection completes.
         */
        public final void handleSelectTrackComplete() {
            Logger.info(TAG, "handleSelectTrackComplete recv MEDIA_SELECT_TRACK_COMPLETE");
            if ((FFVPlayer.getPlayerRef(player) != null) && (FFVPlayer.getPlayerRef(player).get() != null) &&
                    (FFVPlayer.getInfoListener(player) != null)) {
                FFVPlayer.getInfoListener(player).onInfo((IMediaPlayer) FFVPlayer.getPlayerRef(player).get(),
                        219, 0, null);
            }
        }

        /**
         * msg.obj is cast to Parcelable[] only after the listener and player checks pass.
         */
        public final void handleSubtitleUpdate(Message msg) {
            if ((FFVPlayer.getPlayerRef(player) != null) && (FFVPlayer.getPlayerRef(player).get() != null) &&
                    (FFVPlayer.getSubtitleListener(player) != null)) {
                player.notifySubtitleUpdate((IMediaPlayer) FFVPlayer.getPlayerRef(player).get(),
                        (Parcelable[]) msg.obj);
            }
        }

        /**
         * Expects msg.obj to be a Map with Integer "width" and "height". A missing entry or a
         * non-Map object is dropped silently.
         */
        public final void handleSizeChange(Message msg) {
            Logger.info(TAG, "handleSizeChange recv MEDIA_SET_DISPLAY_SIZE");
            if ((FFVPlayer.getPlayerRef(player) != null) && (FFVPlayer.getPlayerRef(player).get() != null) &&
                    (FFVPlayer.getVideoSizeListener(player) != null)) {
                Logger.debug(TAG, "notify onVideoSizeChanged");
                Object obj = msg.obj;
                if ((obj instanceof Map)) {
                    Map map = (Map) obj;
                    Integer width = (Integer) map.get("width");
                    Integer height = (Integer) map.get("height");
                    Logger.info(TAG, "handleMessage()/width:" + width + ", height:" + height);
                    if ((width != null) && (height != null)) {
                        FFVPlayer.getVideoSizeListener(player).onVideoSizeChanged(
                                (IMediaPlayer) FFVPlayer.getPlayerRef(player).get(), width, height);
                    }
                }
            } else {
                Logger.warn(TAG, "no onVideoSizeChanged listener");
            }
        }

        /**
         * Expects msg.obj to be a Map with Integer "what" and "extra". The listener always
         * receives what 102 and the extra value translated through errorCodeMap.
         */
        public final void handleError(Message msg) {
            Logger.warn(TAG, "handleError recv MEDIA_ERROR");
            if ((FFVPlayer.getPlayerRef(player) != null) && (FFVPlayer.getPlayerRef(player).get() != null) &&
                    (FFVPlayer.getErrorListener(player) != null)) {
                Object obj = msg.obj;
                if ((obj instanceof Map)) {
                    Map map = (Map) obj;
                    Integer what = (Integer) map.get("what");
                    Integer extra = (Integer) map.get("extra");
                    if ((what != null) && (extra != null)) {
                        // Default used when extra has no mapping. For example, extra -106 becomes
                        // 1001, while -3 stays 1006.
                        int errorCode = 1006;
                        if (FFVPlayer.getErrorCodeMap().containsKey(extra)) {
                            errorCode = ((Integer) FFVPlayer.getErrorCodeMap().get(extra)).intValue();
                        }
                        Logger.error(TAG, "handleError errorCode:" + errorCode);
                        FFVPlayer.getErrorListener(player).onError((IMediaPlayer) FFVPlayer.getPlayerRef(player).get(),
                                102, errorCode);
                    }
                }
            }
        }
    }
}
