/*
 * Displays every image as a RoundedBitmapDrawable using the corner radius read from XML, by
 * routing each setter into setImageBitmap. setImageDrawable and setImageURI first reduce the
 * drawable to a Bitmap with drawableToBitmap, and setImageResource decodes the resource.
 * setImageBitmap then wraps the bitmap and hands it to ImageView's own setImageDrawable. The scale
 * type is forced to FIT_XY so the rounded image fills the view.
 */
package com.huawei.lives.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.BitmapUtils;

/**
 * 圆角ImageView.
 *
 */
@SuppressLint({ "AppCompatCustomView" })
public class RoundCornerImageView extends ImageView {

    /**
     * 日志标示
     */
    public static final String TAG = "RoundCornerImageView";

    /**
     * 当前设置的图片资源id
     */
    private int resource = 0;

    /**
     * 圆角半径
     */
    private float cornerRadius = 0f;

    /**
     * 初始化圆角ImageView
     *
     * @param context 上下文
     */
    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    /**
     * 判断图片状态改变的时候刷新一次
     */
    @Override
    public void drawableStateChanged() {
        Logger.debug(TAG, "drawableStateChanged");
        super.drawableStateChanged();
        // Forces a redraw so the rounded drawable is repainted after the view's state changes.
        invalidate();
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable 待转换的Drawable
     * @return 转换结果
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's bitmap is reused when its pixel size equals the drawable's intrinsic
        // size; otherwise it is rescaled. For example, a 200×100 bitmap reporting 100×50 becomes a
        // new filtered 100×50 copy.
        if (drawable instanceof BitmapDrawable) {
            Bitmap sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (sourceBitmap == null) {
                return null;
            }

            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();

            if (bitmapWidth == drawableWidth && bitmapHeight == drawableHeight) {
                return sourceBitmap; // return the original bitmap
            }

            Logger.debug(TAG, "ImageView size has changed. Bitmap need to be scaled! " + "bitmap size: " + bitmapWidth
                + "*" + bitmapHeight + " imageView size: " + drawableWidth + "*" + drawableHeight);

            return Bitmap.createScaledBitmap(sourceBitmap, drawableWidth, drawableHeight, true);
        }

        // create the bitmap from a drawable
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);

        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // setBounds makes the drawable fill the whole bitmap, and in doing so changes the
            // drawable's own bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "RoundCornerImageView drawableToBitmap IllegalArgumentException");
            // On failure null is returned, and setImageDrawable passes that null straight on to
            // setImageBitmap.
            return null;
        }
    }

    /**
     * 重写设置bitmap的方法
     *
     * @param bitmap 待设置的bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Logger.debug(TAG, "setImageBitmap");
        resource = 0;
        // Wraps the bitmap so its corners are clipped at cornerRadius, with anti-aliased edges.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.getPaint().setAntiAlias(true);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        // Calls ImageView's setImageDrawable directly. This class's override would turn the
        // rounded drawable back into a bitmap and call this method again, looping without end.
        super.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * 重写设置Drawable的方法
     *
     * @param drawable 待设置的Drawable
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        Logger.debug(TAG, "setImageDrawable");
        resource = 0;
        Bitmap bitmap = drawableToBitmap(drawable);
        setImageBitmap(bitmap);
    }

    /**
     * 重写设置ImageResource的方法
     *
     * @param sysResource 待设置的ImageResource
     */
    @Override
    public void setImageResource(int sysResource) {
        Logger.debug(TAG, "setImageResource");
        if (resource != sysResource) {
            resource = sysResource;
            // The decoded bitmap goes through setImageBitmap so resource images get the same
            // rounding.
            setImageBitmap(BitmapUtils.decodeBitmap(getResources(), resource));
        }
    }

    /**
     * 重写setImageURI设置图片uri的方法
     *
     * @param uri 待设置的图片的uri
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The drawable that ImageView loaded from the URI is replaced by a rounded copy of it.
        setImageDrawable(getDrawable());
    }

    /**
     * 初始化圆角ImageView
     *
     * @param context 上下文
     * @param attrs attrs
     */
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化圆角ImageView
     *
     * @param context 上下文
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs,
            com.huawei.skytone.framework.R.styleable.RoundCornerImageView, defStyle, 0);

        // 图片拉伸填满整个视图
        setScaleType(ImageView.ScaleType.FIT_XY);

        // 获取圆角属性(默认为0，即不显示为圆角)
        cornerRadius = ta.getDimensionPixelSize(1, 0);
        if (cornerRadius < 0) {
            cornerRadius = 0f;
            Logger.debug(TAG, "cornerRadius is less than 0");
        }
        // ImageView's constructor can set an XML drawable through the overridden setter before
        // cornerRadius has been read. The drawable is therefore rebuilt here with the real radius.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setImageDrawable(drawable);
        }
        ta.recycle();
    }
}
