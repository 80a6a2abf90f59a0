/*
 * Wraps an inner IMediaPlayer made by PlayerFactory and forwards playback, listener and
 * data-source calls to it, logging most of them. Before delegating, each setDataSource overload
 * rejects empty input and registers this wrapper as the inner player's ISqm, so quality reports
 * come back through sqmCountCallback. The mode flag adds audio-only rules: duration reads as 0,
 * looping and seeking are skipped, and a null surface or display is refused. The static appContext
 * should be assigned before construction because the constructor passes it to SdkInitializer.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wisevideo.util.common.PathUtil;
import com.huawei.wisevideo.util.common.ThreadConfig;
import com.huawei.wisevideo.util.common.WisePlayerCreateException;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public class WisePlayer implements IMediaPlayer, ISqm {

    private static final String TAG = "WisePlayer";

    /**
     * Key in sqmCountCallback whose value carries the engine type as an Integer.
     */
    private static final int SQM_KEY_ENGINE_TYPE = 9;

    private static final int MODE_VIDEO_AND_AUDIO = 0;

    private static final int MODE_AUDIO_ONLY = 1;

    /**
     * Read by every constructor call, so its value at that moment is what SdkInitializer receives,
     * which is null by default.
     */
    public static Context appContext;

    /**
     * Inner engine created once in the constructor; the listener, state and data-source methods
     * delegate to it.
     */
    public IMediaPlayer player;

    /**
     * Starts as video-and-audio; only MODE_AUDIO_ONLY changes behavior, tested through
     * isAudioOnly.
     */
    public int mode = MODE_VIDEO_AND_AUDIO;

    static {
        // 类加载时触发ThreadConfig初始化
        ThreadConfig.getThreadCount();
    }

    public WisePlayer() {
        Logger.info(TAG, "default constructor");
        player = PlayerFactory.create(-1);

        // Runs after the inner player exists and uses the static appContext as it stands now.
        SdkInitializer.init(appContext).start();
    }

    /**
     * Returns a fixed build number as a decimal string without asking the inner player.
     */
    public static String getVersion() {
        return String.valueOf(10220301);
    }

    public final boolean isAudioOnly() {
        return mode == MODE_AUDIO_ONLY;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        Logger.info(TAG, "setOnCompletionListener");
        player.setOnCompletionListener(listener);
    }

    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.info(TAG, "setSurface");
        // Only a null surface is refused in audio-only mode; a non-null surface is still passed
        // on, and in the default mode null goes through to the inner player.
        if (isAudioOnly() && surface == null) {
            throw new IllegalStateException("live broadcast not support audio-only mode");
        }
        player.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) throws IllegalStateException {
        Logger.info(TAG, "setDisplay");
        // Same rule as setSurface, applied to the holder.
        if (isAudioOnly() && holder == null) {
            throw new IllegalStateException("live broadcast not support audio-only mode");
        }
        player.setDisplay(holder);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        Logger.info(TAG, "setOnPreparedListener");
        player.setOnPreparedListener(listener);
    }

    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        Logger.info(TAG, "setScreenShotListener");
        player.setScreenShotListener(listener);
    }

    @Override
    public void setDataSource(String path) throws IllegalStateException, IllegalArgumentException, IOException,
        SecurityException, WisePlayerCreateException {
        Logger.info(TAG, "setDataSource path");
        // The check runs before setSqm, so a rejected path leaves the inner player untouched.
        if (PathUtil.isEmpty(path)) {
            Logger.warn(TAG, "path is empty");
            throw new IllegalArgumentException("path is empty");
        }
        // Registers this wrapper as the inner player's ISqm so reports reach sqmCountCallback; the
        // other data-source overloads and setOnErrorListener do the same.
        player.setSqm(this);
        player.setDataSource(path);
    }

    /**
     * Only logs; the inner player's ISqm is set to this wrapper by the data-source methods and
     * setOnErrorListener, not by this call.
     */
    @Override
    public void setSqm(ISqm sqm) {
        Logger.info(TAG, "setSqm");

    }

    @Override
    public int getDuration() {
        // Audio-only mode reports 0 without asking the inner player.
        return isAudioOnly() ? 0 : player.getDuration();
    }

    @Override
    public void setLooping(boolean looping) {
        // In audio-only mode the looping request is dropped with no error.
        if (!isAudioOnly()) {
            player.setLooping(looping);
        }
    }

    @Override
    public void sqmCountCallback(int key, Object value) {
        // Only key 9 is handled, and its value must be an Integer or the cast throws
        // ClassCastException; other keys are ignored.
        if (key == SQM_KEY_ENGINE_TYPE) {
            Logger.debug(TAG, "sqmCountCallback engine type");
            int engineType = (Integer) value;
        }
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer next) throws IllegalArgumentException {
        // Only another WisePlayer is accepted, and its inner player is chained rather than the
        // wrapper; null fails instanceof and ends in IllegalArgumentException.
        if (next instanceof WisePlayer) {
            Logger.info(TAG, "setNextMediaPlayer");
            WisePlayer nextPlayer = (WisePlayer) next;
            player.setNextMediaPlayer(nextPlayer.player);
        } else {
            Logger.error(TAG, "wrong next media player type");
            throw new IllegalArgumentException("wrong next media player type");
        }
    }

    @Override
    public void setDataSource(String[] urls) throws IllegalStateException, IllegalArgumentException, IOException,
        SecurityException, WisePlayerCreateException {
        Logger.info(TAG, "setDataSource urlArray");
        // Null or zero-length arrays are rejected; the elements themselves are not checked here.
        if (urls == null || urls.length <= 0) {
            Logger.warn(TAG, "urlArray is null");
            throw new IllegalArgumentException("urlArray is empty");
        }
        player.setSqm(this);
        player.setDataSource(urls);
    }

    @Override
    public int setProperties(int key, Object... values) {
        // Does nothing with key or values and returns 1 for any input.
        Logger.info(TAG, "setProperties is NA");
        return 1;
    }

    @Override
    public void seekTo(int position) throws IllegalStateException {
        Logger.info(TAG, "seekTo");
        // Seek requests are dropped in audio-only mode without throwing.
        if (!isAudioOnly()) {
            player.seekTo(position);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
        WisePlayerCreateException {
        Logger.info(TAG, "setDataSource uri");
        // Only the Uri is checked; context, headers and cookies go to the inner player as given,
        // null included.
        if (uri == null) {
            Logger.warn(TAG, "uri is empty");
            throw new IllegalArgumentException("uri is empty");
        }
        player.setSqm(this);
        player.setDataSource(context, uri, headers, cookies);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        Logger.info(TAG, "setOnVideoSizeChangedListener");
        player.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener) {
        Logger.info(TAG, "setOnSubtitleUpdateListener");
        player.setOnSubtitleUpdateListener(listener);
    }

    @Override
    public void pause() throws IllegalStateException {
        Logger.info(TAG, "pause");
        player.pause();
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        Logger.info(TAG, "prepare");
        player.prepare();
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        Logger.info(TAG, "setOnSeekCompleteListener");
        player.setOnSeekCompleteListener(listener);
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        return player.isPlaying();
    }

    @Override
    public void release() {
        Logger.info(TAG, TAG + " release");
        player.release();
    }

    @Override
    public void prepareAsync() throws IllegalStateException, IOException {
        Logger.info(TAG, "prepareAsync");
        player.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        Logger.info(TAG, "start");
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        Logger.info(TAG, "stop");
        player.stop();
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        Logger.info(TAG, "setOnInfoListener");
        player.setOnInfoListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        Logger.info(TAG, "setOnBufferingUpdateListener");
        player.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        Logger.info(TAG, "setOnErrorListener");
        // Registers the ISqm callback here too, so reports are wired even when a listener is set
        // before any data source.
        player.setSqm(this);
        player.setOnErrorListener(listener);
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }
}
