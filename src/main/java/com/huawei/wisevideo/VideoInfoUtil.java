/*
 * Reads media properties and captures frames through a native object created by the constructor
 * when the library is loaded. setDataSource supplies the source: it rejects calls while the
 * library is missing, converts the uri to a file path with UriFileResolver when it can, and falls
 * back to setFileDescriptorSource when the path comes out empty. getFrame returns a captured
 * Bitmap, and release3 stops and finalizes the native object once and drops the resolver.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.wisevideo.util.common.NativeLibraryChecker;
import com.huawei.wisevideo.util.common.UriFileResolver;
import com.huawei.wisevideo.util.log.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The video info capture tool class.
 */
public class VideoInfoUtil {

    public static final String TAG = "VideoInfoUtil";

    @SuppressWarnings("unused")
    public long nativeContext; // accessed by native methods

    /**
     * Set by release3 before the native calls; isUsable reads it, so a second release3 returns
     * early.
     */
    public boolean released = false;

    public Context context;

    /**
     * Cleared by release3; afterwards setDataSource skips uri conversion and
     * setFileDescriptorSource only logs.
     */
    public UriFileResolver uriResolver;

    /**
     * create a VideoInfoUtil object For internal using
     */
    public VideoInfoUtil(Context context) {
        this.context = context;
        uriResolver = new UriFileResolver();

        // Native setup requires a weak reference to ourselves.
        if (NativeLibraryChecker.isLoaded()) {
            // Skipped when the library is not loaded, leaving nativeContext at 0.
            native_setup(2,
                    new WeakReference<VideoInfoUtil>(this));
        } else {
            Logger.warn(TAG, "library has not been loaded");
        }
    }

    /**
     * Get a bitmap picture from the system
     * 
     * @param bimapFormat
     *            Format of captured bitmap
     * @param timeUs
     *            Specify captured time
     * @param sync
     *            Whether to synchronously obtain a image
     * @param option
     *            Screenshot option
     * @return Bitmap
     */
    public Bitmap getFrame(int bimapFormat, long timeUs, boolean sync,
            int option) {
        // The native result is typed Object, so anything that is not a Bitmap, null included,
        // comes back as null.
        Object obj = native_getBmpFrame(nativeContext, bimapFormat, timeUs,
                sync, option);
        if (obj instanceof Bitmap) {
            return (Bitmap) obj;
        } else {
            return null;
        }
    }

    private native void native_stop(long nativeContext)
            throws IllegalStateException;

    private native void native_finalize(long nativeContext)
            throws IllegalStateException;

    private native void native_setDataSource(long nativeContext, String path)
            throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setFdSource(long nativeContext, Object fd,
            long offset, long length) throws IOException,
            IllegalArgumentException, IllegalStateException;

    private native void native_setup(int playerType, Object weakThiz);

    private native int native_getAudioChannels(long nativeContext, int index)
            throws IllegalStateException;

    private native int native_getBitRate(long nativeContext)
            throws IllegalStateException;

    private native int native_getAudioSampleRateInHertz(long nativeContext,
            int index) throws IllegalStateException;

    private native long native_getDuration(long nativeContext)
            throws IllegalStateException;

    private native String native_getAudioCodec(long nativeContext, int index)
            throws IllegalStateException;

    private native String native_getVideoCodec(long nativeContext)
            throws IllegalStateException;

    private native int native_getVideoHeight(long nativeContext)
            throws IllegalStateException;

    private native int native_getVideoWidth(long nativeContext)
            throws IllegalStateException;

    private native int native_getVideoStreamFPS(long nativeContext)
            throws IllegalStateException;

    private native Object native_getBmpFrame(long nativeContext,
            int bimapFormat, long timeUs, boolean sync, int option);

    private native int native_getFrameAtTime(long nativeContext, Bitmap bimap,
            long timeUs, boolean sync) throws IllegalStateException;

    private native String native_getTrackInfo(long nativeContext);

    private static native void native_init(String className);

    /**
     * Set video data source
     * 
     * @param path
     *            Url of data source
     * @throws IOException
     *             The file is not exist or cannot be opened
     * @throws IllegalStateException
     *             The library is not loaded or access to the uri is denied
     */
    public void setDataSource(String path) throws IOException, IllegalArgumentException,
            IllegalStateException {
        String dataPath = path;
        // Checked before parsing so a missing library surfaces as IllegalStateException rather
        // than as a failing native call.
        if (!isLibraryLoaded()) {
            Logger.warn(TAG, "init/library has not been loaded");
            throw new IllegalStateException("library has not been loaded");
        }
        final Uri uri = Uri.parse(dataPath);
        // When the resolver does not accept the uri, the original string is passed on unchanged.
        if (uriResolver != null && uriResolver.isConvertible(uri)) {
            try {
                dataPath = uriResolver.getFilePath(context, uri, false);

            } catch (SecurityException e) {
                Logger.debug(TAG, "SecurityException:" + e.getMessage());
                // A denied uri is reported as IllegalStateException here, while
                // setFileDescriptorSource reports the same SecurityException as
                // IllegalArgumentException.
                throw new IllegalStateException(e.getMessage());
            }
        }
        // When conversion yields an empty path, the source is opened as a file descriptor from the
        // parsed uri instead.
        if (dataPath.isEmpty()) {
            setFileDescriptorSource(context, uri);
        } else {
            native_setDataSource(nativeContext, dataPath);
        }
        // Logs the path actually used, which is the resolved one when conversion happened.
        Logger.debug(TAG, "videoInfo setDataSource:" + dataPath);
    }

    public final boolean isUsable() {
        return isLibraryLoaded() && !released;
    }

    public final boolean isLibraryLoaded() {
        return NativeLibraryChecker.isLoaded();
    }

    /**
     * Stop obtaining video information and release the native object
     * 
     * @throws IllegalStateException
     *             Underlying native object release fail
     */
    public void release3() throws IllegalStateException {
        Logger.info(TAG, "release");
        if (!isUsable()) {
            Logger.warn(TAG,
                    "release()/library has not been loaded");
            return;
        }
        // Set first, so a later release3 or isUsable check sees the object as released even if a
        // native call below throws.
        released = true;
        native_stop(nativeContext);
        Logger.warn(TAG, "release()/native_stop end.");
        native_finalize(nativeContext);
        // Dropping the resolver leaves later source calls unable to convert uris or open
        // descriptors.
        uriResolver = null;
        Logger.warn(TAG, "release()/native_finalize end.");
    }

    /**
     * Set the data source from a file descriptor opened for the uri.
     */
    public final void setFileDescriptorSource(Context context, Uri uri)
        throws IllegalStateException, IllegalArgumentException, IOException {
        AssetFileDescriptor fd = null;
        try {
            if (uriResolver != null) {

                fd = uriResolver.openFileDescriptor(context, uri);
                FileDescriptor fileDescriptor = fd.getFileDescriptor();
                // An invalid descriptor is closed before throwing, since the finally below covers
                // only the native call.
                if (!fileDescriptor.valid()) {
                    fd.close();
                    throw new IllegalArgumentException("get file descriptor failed");
                }
                // The descriptor is closed whether the native call returns or throws.
                try {
                    if (fd.getDeclaredLength() < 0) {
                        // unknown length: read from the start up to the maximum length
                        native_setFdSource(nativeContext, fileDescriptor, 0, 0x7ffffffffffffffL);
                    } else {
                        // A known length passes the AssetFileDescriptor's own start offset and
                        // declared length, so the native side gets exactly the range it describes.
                        native_setFdSource(nativeContext, fileDescriptor, fd.getStartOffset(),
                                fd.getDeclaredLength());
                    }
                } finally {
                    fd.close();
                }
            } else {
                // Without a resolver the call does nothing but log, and no source is set.
                Logger.info(TAG, "object is null");
            }
        } catch (SecurityException e) {
            // IOException and IllegalStateException from the native call pass through; only
            // SecurityException is rewrapped.
            throw new IllegalArgumentException(e.getMessage());
        }

    }

    static {
        // Runs once at class load; if the library is not loaded at that moment, native_init is not
        // called again later.
        if (NativeLibraryChecker.isLoaded()) {
            native_init("com/huawei/wisevideo/VideoInfoUtil");
        } else {
            Logger.warn(TAG,
                    "static/isLibHttpError(),library has not been loaded");
        }
    }
}
