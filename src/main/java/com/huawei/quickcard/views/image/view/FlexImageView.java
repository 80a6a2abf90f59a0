package com.huawei.quickcard.views.image.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;

import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.processor.PropertyCacheBean;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.views.image.IImageHostView;
import com.huawei.quickcard.views.image.ImageConfig;
import com.huawei.quickcard.views.image.extension.FitMode;
import com.huawei.quickcard.views.image.extension.IImageLoader;
import com.huawei.quickcard.views.image.extension.IImageViewFactory;

/**
 * The view of a card image: shows the picture of its source through the configured image loader,
 * fitted by its fit mode, and its placeholder (alt) until the picture comes or when there is none;
 * a border set on it is drawn over the picture, which is cut to its rounded corners.
 */
public class FlexImageView extends AppCompatImageView implements IImageHost, IImageHostView {
    public static final IImageViewFactory<FlexImageView> FACTORY = FlexImageView::new;

    private String src;

    private boolean cacheEnabled = true;

    private boolean networkEnhance;

    private FitMode fitMode = FitMode.COVER;

    private LengthValue clipX;

    private LengthValue clipY;

    private Pair<String, Drawable> placeHolder;

    private int imageWidth;

    private int imageHeight;

    private BorderDrawer<FlexImageView> borderDrawer;

    public FlexImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public String getSrc() {
        return src;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isNetworkEnhance() {
        return networkEnhance;
    }

    public FitMode getFitMode() {
        return fitMode;
    }

    public LengthValue getClipX() {
        return clipX;
    }

    public LengthValue getClipY() {
        return clipY;
    }

    /**
     * The width in pixels the card set on the image, 0 when it set none in pixels.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * The height in pixels the card set on the image, 0 when it set none in pixels.
     */
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    @Override
    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    /**
     * Loads the source's picture (an empty source clears the view).
     */
    @Override
    public void setSrc(String source) {
        this.src = source;
        setImageDrawable(placeHolder == null ? null : placeHolder.second);
        if (TextUtils.isEmpty(source)) {
            return;
        }
        IImageLoader loader = ImageConfig.getImageLoader();
        if (loader != null) {
            loader.loadImage(this, source, cacheEnabled);
        }
    }

    @Override
    public void setFitMode(FitMode mode) {
        this.fitMode = mode;
        switch (mode) {
            case CONTAIN:
                setScaleType(ScaleType.FIT_CENTER);
                break;
            case FILL:
                setScaleType(ScaleType.FIT_XY);
                break;
            case NONE:
                setScaleType(ScaleType.CENTER);
                break;
            case SCALE_DOWN:
                setScaleType(ScaleType.CENTER_INSIDE);
                break;
            case COVER:
            default:
                setScaleType(ScaleType.CENTER_CROP);
                break;
        }
    }

    @Override
    public void enableCache(boolean enable) {
        this.cacheEnabled = enable;
    }

    @Override
    public void setNetworkEnhance(boolean enhance) {
        this.networkEnhance = enhance;
    }

    @Override
    public void setClipX(LengthValue clip) {
        this.clipX = clip;
    }

    @Override
    public void setClipY(LengthValue clip) {
        this.clipY = clip;
    }

    @Override
    public Pair<String, Drawable> getPlaceHolder(String key) {
        return placeHolder;
    }

    /**
     * Keeps the placeholder; it shows at once while the image has no source.
     */
    @Override
    public void setPlaceHolder(String key, Drawable drawable) {
        this.placeHolder = new Pair<>(key, drawable);
        if (TextUtils.isEmpty(src)) {
            setImageDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PropertyCacheBean bean = ValueUtils.getPropertyCache(this);
        Border border = bean == null ? null : bean.getBorder();
        if (border == null) {
            super.onDraw(canvas);
            return;
        }
        if (borderDrawer == null) {
            borderDrawer = new BorderDrawer<>(this);
        }
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        borderDrawer.prepare(border, bounds);
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        borderDrawer.drawMaskLayer(canvas, bounds);
        canvas.restoreToCount(saved);
        borderDrawer.drawBorderStroke(canvas, bounds);
    }
}
