/*
 * Draws its image as an anti-aliased circle, with an optional ring border around it. Each image
 * setter turns its input into a Bitmap and calls updateShader. updateShader wraps the bitmap in a
 * clamped BitmapShader, works out the border and image radii from the view size, and sets a matrix
 * that center-crops the bitmap into the inner rectangle. onDraw then only paints two circles with
 * the prepared paints. Calls that come in before the constructor has read its styled attributes,
 * such as an image set by the superclass constructor, are held by pendingUpdate and replayed at
 * the end of the constructor.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.lives.R;

import yedemo.Logger;

/**
 * 圆角显示类
 * 
 */
public class RoundImageView extends ImageView
{
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = 0xff000000;// 默认黑色
    private int borderWidth = 0;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapHeight;
    private int bitmapWidth;

    private float borderRadius;
    private float imageRadius;
    /**
     * Divides the view's width and height to find the circle's center in onDraw.
     */
    float divisor = 2.0F;

    /**
     * Becomes true only once the border attributes are read, so updateShader never builds paints
     * with default border values.
     */
    private boolean initialized;
    private boolean pendingUpdate;

    public RoundImageView(Context context)
    {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        super.setScaleType(SCALE_TYPE);

        // Index 0 gives the border width in pixels, defaulting to 0 (no ring), and index 1 gives
        // its color, defaulting to opaque black.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, 0xFF000000);
        a.recycle();

        initialized = true;

        // Runs the single update that was deferred while the superclass constructor set an image.
        if (pendingUpdate)
        {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * Always reports CENTER_CROP, because updateShaderMatrix lays out the bitmap with center-crop
     * math whatever scale type is set.
     */
    @Override
    public ScaleType getScaleType()
    {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Draws nothing when there is no drawable, even if an earlier shader is still set on
        // imagePaint.
        if (getDrawable() == null)
        {
            return;
        }

        // The circle is only a mask, because the shader's matrix has already placed and scaled the
        // bitmap in view coordinates.
        canvas.drawCircle(getWidth() / divisor, getHeight() / divisor, imageRadius, imagePaint);
        if (borderWidth > 0)
        {
            canvas.drawCircle(getWidth() / divisor, getHeight() / divisor, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the image rectangle depend on the view size, which is 0 before the first
        // layout, so they are recomputed here.
        updateShader();
    }

    public void setBorderColor(int borderColor)
    {
        // A color change leaves the geometry unchanged, so it only needs the paint updated and a
        // redraw, not updateShader.
        if (borderColor == this.borderColor)
        {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth)
    {
        if (borderWidth == this.borderWidth)
        {
            return;
        }

        this.borderWidth = borderWidth;
        // The width moves the border radius, the image rectangle and the shader offset, so
        // everything is recomputed.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    private static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        try
        {
            // A ColorDrawable is drawn into one pixel; the CLAMP tile mode then spreads that pixel
            // over the whole circle.
            if (drawable instanceof ColorDrawable)
            {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            }
            else
            {
                // Math.max(1, ...) covers drawables with no intrinsic size, which report -1,
                // because createBitmap rejects sizes of zero or less.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        catch (OutOfMemoryError e)
        {
            Logger.error("RoundImageView", "Out Of Memory!");
            // On failure the bitmap becomes null, and updateShader then returns without building a
            // new shader.
            return null;
        }
    }

    private void updateShader()
    {
        if (!initialized)
        {
            pendingUpdate = true;
            return;
        }

        // Without a bitmap, the paints and radii keep their previous values.
        if (bitmap == null)
        {
            return;
        }
        // 初始化BitmapShader，传入bitmap对象
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        viewRect.set(0.0F, 0.0F, getWidth(), getHeight());
        // The stroke is centered on its radius, so half the width is taken from each side. For
        // example, a 100x80 view with a border of 4 gives min(76/2, 96/2) = 38, so the stroke
        // spans 36 to 40 and its outer edge touches the shorter side.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0F, (viewRect.width() - borderWidth) / 2.0F);

        // In that example, imageRect is (4,4,96,76), which is 92x72, so imageRadius is 36 and the
        // image meets the inner edge of the stroke.
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2.0F, imageRect.width() / 2.0F);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix()
    {
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying, which avoids division. For example, a
        // 200x100 bitmap in a 92x72 rectangle gives 14400 > 9200, so it is wider: scale is 72/100
        // = 0.72, the scaled width is 144, and dx is (92-144)/2 = -26, cropping 26 pixels from
        // each side.
        if ((bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight))
        {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5F;
        }
        else
        {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5F;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and then truncating turns the offset into whole pixels; for example, -26
        // becomes (int)(-25.5) = -25. Adding borderWidth then shifts the image inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5F) + borderWidth, (int) (dy + 0.5F) + borderWidth);

        // shader is always non-null here, because this method is called only from updateShader
        // after the shader is built.
        shader.setLocalMatrix(shaderMatrix);
    }
}
