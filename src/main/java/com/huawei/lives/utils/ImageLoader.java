/*
 * Loads images through Glide into ImageViews, into TextView backgrounds, or as Drawables returned
 * synchronously, optionally applying center-crop, rounded-corner or circle transforms. Most view
 * loaders go through buildRequest and createRequest. Those route a non-network URL to a request
 * that just loads the error drawable. For an http(s) URL they build a Bitmap request with a
 * memory-dependent decode format and DATA disk caching. The worker-thread getters submit a
 * FutureTarget, wait at most 700 ms, clear the target in finally, and fall back to the caller's
 * default drawable on an empty URL or a caught failure.
 */
package com.huawei.lives.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.lives.R;
import com.huawei.lives.pubportal.callback.ImageLoadCallback;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Only static helpers with no instance state. Most requests are bound to the application context,
 * so Glide ties them to the application's lifecycle rather than to any single screen.
 */
@SuppressWarnings("PMD.TooManyMethods")
public final class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Upper bound each synchronous getter waits in FutureTarget.get. A slower load raises
     * TimeoutException and the getter returns its default drawable, so one call blocks a worker
     * thread for at most about 0.7 s.
     */
    private static final int IMAGE_REQUEST_TIME_OUT_MILLIS = 700;

    /**
     * Resolves both resource ids to drawables, builds the request through buildRequest, and turns
     * the animation off before loading into the view.
     */
    public static void loadCroppedRoundedImage(final ImageView image, final String url,
                                               int radius, final int placeholderResId, final int defaultResId,
                                               int margin, RoundedCornersTransformation.CornerType cornerType) {
        final RoundedCornersTransformation transform =
                new RoundedCornersTransformation(radius, margin, cornerType);
        Drawable placeholderDrawable = ResUtils.getDrawable(placeholderResId);
        Drawable defaultDrawable = ResUtils.getDrawable(defaultResId);
        // The order matters: the bitmap is cropped to the target bounds first, so the rounded
        // corners are cut on the edges that stay visible rather than on parts cropped away later.
        MultiTransformation multiTransformOption = new MultiTransformation<>(new CenterCrop(), transform);
        final GlideRequest request = buildRequest(image, url, RequestOptions.bitmapTransform(multiTransformOption),
                placeholderDrawable, defaultDrawable);
        // buildRequest returns null only when the ImageView is null; nothing is loaded in that
        // case.
        if (request == null) {
            return;
        }
        // Without the default transition, the loaded image replaces the placeholder directly
        // instead of fading in.
        request.dontAnimate();
        request.into(image);
    }

    /**
     * 加载角标
     *
     * @param url         图片url
     * @param subscriptDrawable 角标控件
     * @param placeholderDrawable 占位图
     * @param errorDrawable     错误图
     */
    public static void loadSubscriptImage(String url, TextView subscriptDrawable, Drawable placeholderDrawable, Drawable errorDrawable) {
        // A request is made only for a non-empty http(s) URL while a network connection exists. In
        // every other case the placeholder is set as the background at once and Glide is not
        // involved.
        if (!(TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) && NetworkUtils.isConnectedToNetwork()) {
            // A TextView has no image content, so this target writes each state of the load into
            // the view's background instead.
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                    int width = ResUtils.getDimensionPixelSize(R.dimen.award_item_subscript_width);
                    int height = ResUtils.getDimensionPixelSize(R.dimen.award_item_subscript_height);
                    // New ConstraintLayout params with the fixed subscript size replace the view's
                    // existing params, including any constraints those held.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
                    subscriptDrawable.setLayoutParams(params);
                    ViewUtils.setBackground(subscriptDrawable, resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    ViewUtils.setBackground(subscriptDrawable, placeholder);
                }
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ViewUtils.setBackground(subscriptDrawable, errorDrawable);
                }
                // Nothing is reset when Glide clears the target, so the last background stays on
                // the view.
                @Override
                public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                }
            };
            // DATA keeps only the downloaded source bytes on disk, not a transformed result. The
            // application context means the load is not cancelled when an activity stops.
            GlideApp.with(ContextUtils.getAppContext())
                    .load(url)
                    .placeholder(placeholderDrawable)
                    .error(errorDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(target);
        } else {
            // Empty or non-network URL, or offline.
            ViewUtils.setBackground(subscriptDrawable, placeholderDrawable);
        }
    }

    /**
     * Blocks the calling thread until the bitmap arrives or the timeout passes, so it must not run
     * on the main thread. An empty URL returns defaultRes without starting any request.
     */
    @WorkerThread
    public static Drawable getRoundedDrawable(String url, @Nullable Drawable defaultRes, Drawable errorRes, int corners, Context context) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "getDrawable: url is empty!");
            return defaultRes;
        }

        GlideRequests requestBuilder = GlideApp.with(context);
        GlideRequest<Bitmap> glideRequest = requestBuilder.asBitmap().load(url);
        // Corners of 0 or below leave the bitmap unrounded; for example, 16 rounds each corner
        // with a 16 px radius.
        if (corners > 0) {
            glideRequest = glideRequest.apply(RequestOptions.bitmapTransform(new RoundedCorners(corners)));
        }
        // submit() starts the load on Glide's own threads and returns a future. The decode format
        // follows getDecodeFormat, so low memory yields RGB_565.
        final FutureTarget<Bitmap> futureTarget = glideRequest.format(getDecodeFormat())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(defaultRes)
                .placeholder(errorRes)
                .submit();

        try {
            // Waits at most IMAGE_REQUEST_TIME_OUT_MILLIS; the loaded bitmap is then wrapped in a
            // BitmapDrawable using the app's resources.
            Bitmap bitmap = futureTarget.get(IMAGE_REQUEST_TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);

            return new BitmapDrawable(ContextUtils.getAppContext().getResources(),
                    Bitmap.createBitmap(bitmap));
        } catch (Exception e) {
            Logger.error(TAG, "getDrawable Exception:" + e);
        } finally {
            // Runs on every path, so the request is released whether get succeeded, timed out or
            // threw.
            requestBuilder.clear(futureTarget);
        }

        return defaultRes;
    }

    /**
     * Picks RGB_565 (2 bytes per pixel, no alpha) when the system reports low memory, and
     * ARGB_8888 (4 bytes per pixel) otherwise. For example, a 1000x1000 image then needs about 2
     * MB instead of 4 MB. If the ActivityManager service is unavailable, it falls back to the
     * smaller RGB_565.
     */
    public static DecodeFormat getDecodeFormat() {
        ActivityManager am = (ActivityManager) ContextUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        }

        return DecodeFormat.PREFER_RGB_565;
    }

    /**
     * 子线程加载图片
     *
     * @param url 图片url
     * @param defaultRes 占位图及失败时的默认图
     * @return Drawable
     */
    @WorkerThread
    public static Drawable getCircleDrawable(String url, @Nullable Drawable defaultRes) {
        // Same blocking pattern as getRoundedDrawable, but always circle-cropped, bound to the
        // application context, and without the memory-based decode format. defaultRes serves as
        // placeholder, error image and fallback return.
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "getTabIconDrawable: url is empty");
            return defaultRes;
        }

        GlideRequests requestBuilder = GlideApp.with(ContextUtils.getAppContext());
        // The circle crop applies to the loaded bitmap only. Glide does not transform the
        // placeholder or error drawables.
        final FutureTarget<Bitmap> futureTarget = requestBuilder.asBitmap().load(url)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(defaultRes)
                .error(defaultRes)
                .submit();

        try {
            Bitmap bitmap = futureTarget.get(IMAGE_REQUEST_TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);

            return new BitmapDrawable(ContextUtils.getAppContext().getResources(),
                    Bitmap.createBitmap(bitmap));
        } catch (ExecutionException exception) {
            Logger.error(TAG, "getDrawable ExecutionException:" + exception.getMessage());
        } catch (InterruptedException exception) {
            Logger.error(TAG, "getDrawable InterruptedException:" + exception.getMessage());
        } catch (TimeoutException exception) {
            Logger.error(TAG, "getDrawable TimeoutException:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            Logger.error(TAG, "getDrawable IllegalArgumentException:" + exception.getMessage());
        } finally {
            requestBuilder.clear(futureTarget);
        }

        return defaultRes;
    }

    /**
     * 子线程加载图片
     *
     * @param url 图片url
     * @param defaultRes 占位图及失败时的默认图
     * @param radiusRes 圆角半径资源，为-1时不加圆角
     * @param context 上下文
     * @return Drawable
     */
    @WorkerThread
    public static Drawable getRoundedTabIconDrawable(String url, @Nullable Drawable defaultRes,@DimenRes int radiusRes, Context context) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "getTabIconDrawable: url is empty");
            return defaultRes;
        }

        // Bound to the caller's context, so Glide ties this request to that context's lifecycle.
        GlideRequests requestBuilder = GlideApp.with(context);
        GlideRequest<Bitmap> bitmapTypeRequest = requestBuilder.asBitmap().load(url);
        final FutureTarget<Bitmap> futureTarget;
        // Any value other than -1, including 0, is treated as a dimension resource id and
        // resolved.
        if (radiusRes != -1) {
            // The dimension is read as float pixels and truncated toward zero; for example, 8.75
            // px becomes a radius of 8.
            int radius = (int) ResUtils.getDimension(radiusRes);
            futureTarget = bitmapTypeRequest.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .submit();
        } else {
            // No transform, so the bitmap keeps its decoded shape.
            futureTarget = bitmapTypeRequest
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .submit();
        }
        try {
            // Same timeout and fallback flow as the other two getters; the bitmap is wrapped with
            // the application's resources whatever context was passed.
            Bitmap bitmap = futureTarget.get(IMAGE_REQUEST_TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);

            return new BitmapDrawable(ContextUtils.getAppContext().getResources(),
                    Bitmap.createBitmap(bitmap));
        } catch (ExecutionException exception) {
            Logger.error(TAG, "getDrawable ExecutionException:" + exception.getMessage());
        } catch (InterruptedException exception) {
            Logger.error(TAG, "getDrawable InterruptedException:" + exception.getMessage());
        } catch (TimeoutException exception) {
            Logger.error(TAG, "getDrawable TimeoutException:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            Logger.error(TAG, "getDrawable IllegalArgumentException:" + exception.getMessage());
        } finally {
            requestBuilder.clear(futureTarget);
        }

        return defaultRes;
    }

    /**
     * Returns null only for a null container. The view is only checked here, not loaded into, so
     * callers still pass it to into(). Given requestOptions are applied on top of createRequest's
     * settings, adding transforms to the chosen format and disk strategy. The raw return type lets
     * it carry either the Bitmap request or the Drawable fallback.
     */
    public static GlideRequest buildRequest(final ImageView container,
                                            @Nullable final String url,
                                            final RequestOptions requestOptions,
                                            final Drawable placeHolder,
                                            final Drawable errDrawable) {
        if (container == null) {
            return null;
        }

        final GlideRequest request = createRequest(url, placeHolder, errDrawable);
        // Null options leave the request exactly as createRequest built it.
        if (requestOptions != null) {
            request.apply(requestOptions);
        }
        return request;
    }

    public static GlideRequest createRequest(@Nullable final String url,
                                             final Drawable placeHolder,
                                             final Drawable errDrawable) {
        // A null, empty or non-http(s) URL makes errDrawable itself the model, so the view shows
        // the error image and no network request is made.
        if (!URLUtil.isNetworkUrl(url)) {
            return GlideApp.with(ContextUtils.getAppContext()).load(errDrawable);
        }

        // Only a network URL reaches the Bitmap request with memory-based format and source-data
        // disk caching.
        final GlideRequest<Bitmap> request = GlideApp.with(ContextUtils.getAppContext()).asBitmap()
                .format(getDecodeFormat())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url);

        // Null drawables are skipped, leaving Glide's own defaults for that slot.
        if (placeHolder != null) {
            request.placeholder(placeHolder);
        }

        if (errDrawable != null) {
            request.error(errDrawable);
        }
        return request;
    }

    /**
     * Loads a Drawable request into the view and runs callback when Glide reports the resource
     * ready. The listener fires before the target receives the image. Returning false from both
     * listener methods lets Glide still set the image or the error drawable on the view.
     */
    public static void loadImageWithCallback(@Nullable final String url, final ImageView container, Drawable placeholder,
                                             Drawable errDrawable, final Action0 callback) {
        // A non-network URL shows errDrawable and returns without ever running callback.
        if (!URLUtil.isNetworkUrl(url)) {
            Logger.info(TAG, "the url is not a network url");
            GlideApp.with(ContextUtils.getAppContext()).load(errDrawable).into(container);
            return;
        }
        final GlideRequest request = GlideApp.with(ContextUtils.getAppContext())
                .load(url);

        Optional.of(placeholder).ifPresent(res -> {
            setPlaceholder(request, res);
        });
        Optional.of(errDrawable).ifPresent(res -> {
            setErrorDrawable(request, res);
        });

        request.diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A null callback is allowed; the image still loads.
                        if (callback != null) {
                            callback.call();
                        }
                        return false;
                    }
                })
                .into(container);
    }

    /**
     * Same flow as loadImageWithCallback, with the circle crop applied before placeholder and
     * error are set. The crop affects only the loaded image, not those two drawables.
     */
    public static void loadCircleImageWithCallback(@Nullable final String url, final ImageView container, Drawable placeholder,
                                                   Drawable errDrawable, final Action0 callback) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger.info(TAG, "the url is not a network url");
            GlideApp.with(ContextUtils.getAppContext()).load(errDrawable).into(container);
            return;
        }
        final GlideRequest request = GlideApp.with(ContextUtils.getAppContext())
                .load(url);
        request.apply(RequestOptions.circleCropTransform());

        Optional.of(placeholder).ifPresent(res -> {
            setCirclePlaceholder(request, res);
        });

        Optional.of(errDrawable).ifPresent(res -> {
            setCircleErrorDrawable(request, res);
        });

        request.diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.call();
                        }
                        return false;
                    }
                })
                .into(container);
    }

    /**
     * Each of these four setters only forwards to the request's error or placeholder; the circle
     * and plain variants behave identically.
     */
    public static void setCircleErrorDrawable(GlideRequest request, Drawable res) {
        request.error(res);
    }

    public static void setCirclePlaceholder(GlideRequest request, Drawable res) {
        request.placeholder(res);
    }

    public static void setErrorDrawable(GlideRequest request, Drawable res) {
        request.error(res);
    }

    public static void setPlaceholder(GlideRequest request, Drawable res) {
        request.placeholder(res);
    }

    /**
     * Resolves both resource ids to drawables and defers to loadImageWithDrawables.
     */
    public static void loadImageWithResources(final ImageView container, final String url,
                                              final int placeholderResId, final int defaultResId) {
        loadImageWithDrawables(container, url, ResUtils.getDrawable(placeholderResId),
                ResUtils.getDrawable(defaultResId));
    }

    public static void loadImageWithDrawables(final ImageView container, final String url,
                                              final Drawable placeHolder, final Drawable errDrawable) {
        // Null options mean no transform: the request keeps only the settings createRequest gave
        // it.
        final GlideRequest request = buildRequest(container, url, null, placeHolder, errDrawable);
        request.into(container);
    }

    public static void loadCircleImage(final ImageView container, final String url,
                                       int defaultResId) {
        // One drawable serves as both the placeholder and the error image.
        final Drawable placeholder = ResUtils.getDrawable(defaultResId);
        final RequestBuilder request = buildRequest(container, url, RequestOptions.circleCropTransform(),
                placeholder, placeholder);
        if (request == null) {
            return;
        }
        request.into(container);
    }

    /**
     * 加载带圆角的图片
     *
     * @param container    需要加载图片的容器
     * @param url          需要加载的图片的url
     * @param radius       圆角半径
     * @param defaultResId 默认图
     * @param errorResId   错误图
     */
    public static void loadRoundedImageWithResources(final ImageView container,
                                                     final String url, int radius,
                                                     int defaultResId, int errorResId) {
        loadRoundedImageWithDrawables(container, url, radius, ResUtils.getDrawable(defaultResId),
                ResUtils.getDrawable(errorResId));
    }


    public static void loadRoundedImageWithDrawables(final ImageView container, final String url,
                                                     int radius, final Drawable placeHolder, final Drawable errorDrawable) {
        // Crop first, then round, so the radius applies to the edges that remain after cropping to
        // the view's size.
        final MultiTransformation<Bitmap> options = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
        final RequestBuilder request = buildRequest(container, url, RequestOptions.bitmapTransform(options),
                placeHolder, errorDrawable);
        if (request == null) {
            return;
        }
        request.into(container);
    }

    /**
     * Chooses an animated GIF request or a static Bitmap request from the file's leading and
     * trailing bytes. A null or missing file only logs and loads nothing.
     */
    public static void loadFileImage(File file, ImageView container) {
        if (file == null || !file.exists()) {
            Logger.error(TAG, "requestFileImage file is invalid!");
            return;
        }

        final boolean isGifFile = isGifFile(file);
        GlideRequests requestBuilder = GlideApp.with(ContextUtils.getAppContext());
        // Raw type, because the two branches produce GIF and Bitmap requests of different types.
        GlideRequest requestType = isGifFile ? requestBuilder.asGif() : requestBuilder.asBitmap();

        requestType.format(getDecodeFormat()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(file).into(container);
    }

    /**
     * A missing file or an IOException gives false. read() returns -1 past the end, so a file
     * shorter than the signature fails the comparison.
     */
    public static boolean isGifFile(File file) {
        boolean isGif = false;
        if (file == null || !file.exists()) {
            Logger.error(TAG, "isGifFile file checked invalid.");
            return isGif;
        }

        InputStream is = null;
        int flag1 = 0;
        int flag2 = 0;
        int flag3 = 0;
        int flag4 = 0;
        int flag5 = 0;

        try {
            is = new FileInputStream(file);
            flag1 = is.read();
            flag2 = is.read();
            flag3 = is.read();
            flag4 = is.read();
            // Moves to the last byte. For a 10-byte file, available() is 6 after four reads, so
            // skipping 5 leaves only the final byte for the next read.
            long skipStep = is.skip(is.available() - 1);
            flag5 = is.read();
            Logger.debugObject(TAG, "skipStep = " + skipStep);

            // 文件以"GIF8"开头并以';'结尾
            if (flag1 == 'G' && flag2 == 'I' && flag3 == 'F' && flag4 == '8' && flag5 == ';') {
                isGif = true;
            }
        } catch (IOException e1) {
            Logger.error(TAG, "Stream error -- IOException!");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(TAG, "InputStream close IOException!");
                }
            }
        }

        return isGif;
    }

    /**
     * Like loadRoundedImageWithDrawables, but the crop and rounding are set through
     * transforms(...). It also returns the request after it has already been passed to into().
     */
    public static GlideRequest loadTransformedImage(final ImageView container, final String url,
                                                    final int cornerRadius, final int placeholderResId,
                                                    final int defaultResId) {
        final GlideRequest request = buildRequest(container, url,
                new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius)),
                ResUtils.getDrawable(placeholderResId), ResUtils.getDrawable(defaultResId));
        request.into(container);
        return request;
    }

    /**
     * The target is a SimpleTarget rather than the view. Glide therefore does not size the load to
     * the view or cancel earlier loads on it. The bitmap is set by hand, and callback runs right
     * after.
     */
    public static void loadBitmapIntoView(final ImageView imageView, String url, @Nullable final Action0 callback) {

        createRequest(url, null,
                null).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                if (callback != null) {
                    callback.call();
                }
            }
        });
    }

    /**
     * callback must be non-null, since both paths call it. onImageLoadFailed runs on failure, and
     * onImageLoaded runs after the bitmap is set on the view.
     */
    public static void loadBitmapWithCallback(String url, ImageView imageView, @NonNull final ImageLoadCallback callback, Drawable defaultIcon) {
        createRequest(url, null, null).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(defaultIcon);
                callback.onImageLoadFailed();
                Logger.debugObject(TAG, "loadBitmap failed.");
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                callback.onImageLoaded();
                Logger.debugObject(TAG, "loadBitmap suc.");
            }
        });
    }
}
