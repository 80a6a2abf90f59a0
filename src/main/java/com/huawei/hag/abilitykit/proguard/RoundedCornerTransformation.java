/*
 * Glide bitmap transformation that clips an image to a shape chosen by cropType. 0 gives a
 * centered circle, 1 a rounded rectangle, and 2 to 4 a rounded rectangle with two corners drawn
 * square again; any other value returns the input unchanged. Output bitmaps come from Glide's
 * BitmapPool or are newly allocated, then filled through a clamped BitmapShader. The rectangle
 * modes center-crop the source to the requested size with createCenterCropMatrix. Because the
 * cache key, equals and hashCode all use cropType and cornerRadius, instances with the same
 * settings share cached results.
 */
package com.huawei.hag.abilitykit.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Optional;

/**
 * RoundedCornerTransformation
 *
 */
public class RoundedCornerTransformation extends BitmapTransformation {
    /**
     * CLASS_ID_BYTES
     */
    public static final byte[] CLASS_ID_BYTES =
            RoundedCornerTransformation.class.getName().getBytes(Key.CHARSET);

    /**
     * 0 draws a circle, 1 rounds all four corners, 2 squares the top corners, 3 the right corners
     * and 4 the left corners; other values turn the transform off.
     */
    public int cropType;

    /**
     * Corner radius in output pixels, which is also the side of the square patches in modes 2 to
     * 4. Both fields can be changed after construction, and doing so changes the cache key and
     * equality of a transformation Glide already holds.
     */
    public int cornerRadius;

    /**
     * RoundedCornerTransformation
     *
     * @param cropType     类型
     * @param cornerRadius 半径
     */
    public RoundedCornerTransformation(int cropType, int cornerRadius) {
        this.cropType = cropType;
        this.cornerRadius = cornerRadius;
    }

    /**
     * The key, equals and hashCode all depend on the class, cropType and cornerRadius.
     * They must stay consistent with one another.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the class name bytes, then cropType and cornerRadius as two 4-byte big-endian
        // ints filling an 8-byte buffer. These are the same fields that equals compares.
        if (messageDigest != null) {
            messageDigest.update(CLASS_ID_BYTES);
            messageDigest.update(ByteBuffer.allocate(8).putInt(cropType).putInt(cornerRadius).array());
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
        int outHeight) {
        Optional<Bitmap> bitmapOptional = Optional.empty();
        if (cropType == 0) {
            // 圆形裁剪
            if ((toTransform != null) && (pool != null)) {
                // 截取原图（正方形），生成矩形Bitmap
                int size =
                    toTransform.getWidth() < toTransform.getHeight() ? toTransform.getWidth()
                        : toTransform.getHeight();
                // The offsets center the square: a 300×200 source gives size 200, x = 50 and y =
                // 0.
                int x = (toTransform.getWidth() - size) / 2;
                int y = (toTransform.getHeight() - size) / 2;
                Bitmap squaredBitmap = Bitmap.createBitmap(toTransform, x, y, size, size);

                // 从Bitmap复用池获取Bitmap
                Bitmap resultBitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
                // If the pool returns null, a new ARGB_8888 bitmap is allocated; the alpha channel
                // keeps the areas outside the shape transparent.
                if (resultBitmap == null) {
                    resultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(resultBitmap);

                // 使用Tilemode.CLAMP
                Paint paint = new Paint();
                BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);
                // The radius is half the side, so the circle touches all four edges; a side of 200
                // gives radius 100 centered at (100, 100).
                float r = size / 2f;
                canvas.drawCircle(r, r, r, paint);
                bitmapOptional = Optional.of(resultBitmap);
            }
        } else if (cropType == 1) {
            // 四角圆角矩形
            if ((toTransform != null) && (pool != null)) {
                // 获取输出尺寸的bitmap
                Bitmap resultBitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                if (resultBitmap == null) {
                    resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                }
                BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

                // 调整图片大小跟缩图一致，居中裁剪
                if ((toTransform.getWidth() != outWidth) || (toTransform.getHeight() != outHeight)) {
                    // The shader is remapped only when the sizes differ; at equal sizes the source
                    // is drawn 1:1.
                    shader.setLocalMatrix(
                        createCenterCropMatrix(toTransform, outWidth, outHeight));
                }

                Canvas resultCanvas = new Canvas(resultBitmap);

                // 设置抗锯齿
                Paint antiAliasPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
                // The shader sits on this filtered, dithered paint, so every shape drawn with it
                // is filled with the image.
                antiAliasPaint.setShader(shader);
                antiAliasPaint.setAntiAlias(true);

                RectF rectF = new RectF(0, 0, outWidth, outHeight);
                resultCanvas.drawRoundRect(rectF, cornerRadius,
                    cornerRadius, antiAliasPaint);
                bitmapOptional = Optional.of(resultBitmap);
            }
        } else if (cropType == 2 || cropType == 3 || cropType == 4) {
            // 圆角矩形，其中两个角用直角覆盖
            if ((toTransform != null) && (pool != null)) {
                // 获取输出尺寸的bitmap
                Bitmap resultBitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                if (resultBitmap == null) {
                    resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                }
                BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

                // 调整图片大小跟缩图一致，居中裁剪
                if ((toTransform.getWidth() != outWidth) || (toTransform.getHeight() != outHeight)) {
                    shader.setLocalMatrix(
                        createCenterCropMatrix(toTransform, outWidth, outHeight));
                }

                Canvas resultCanvas = new Canvas(resultBitmap);

                // 设置抗锯齿
                Paint antiAliasPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
                antiAliasPaint.setShader(shader);
                antiAliasPaint.setAntiAlias(true);

                RectF rectF = new RectF(0, 0, outWidth, outHeight);
                // The fully rounded shape is drawn first. The corner squares below then paint the
                // image back into two chosen corners, making those corners square.
                resultCanvas.drawRoundRect(rectF,cornerRadius,cornerRadius,antiAliasPaint);

                // 左上、右上直角
                if (cropType == 2) {
                    // Restores the top-left and top-right corners; for a 200×100 output with
                    // radius 16 the patches are (0,0)-(16,16) and (184,0)-(200,16).
                    resultCanvas.drawRect(0,0,cornerRadius,cornerRadius,antiAliasPaint);
                    resultCanvas.drawRect(outWidth-cornerRadius,0,outWidth,cornerRadius,antiAliasPaint);
                }
                // 右上、右下直角
                if (cropType == 3) {
                    // Restores the top-right and bottom-right corners.
                    resultCanvas.drawRect(outWidth-cornerRadius,0,outWidth,cornerRadius,antiAliasPaint);
                    resultCanvas.drawRect(outWidth-cornerRadius,outHeight-cornerRadius,outWidth,outHeight,antiAliasPaint);
                }
                // 左上、左下直角
                if (cropType == 4) {
                    // Restores the top-left and bottom-left corners.
                    resultCanvas.drawRect(0,0,cornerRadius,cornerRadius,antiAliasPaint);
                    resultCanvas.drawRect(0,outHeight-cornerRadius,cornerRadius,outHeight,antiAliasPaint);
                }

                bitmapOptional = Optional.of(resultBitmap);
            }
        } else {
            // An unknown cropType returns the source bitmap itself and takes nothing from the
            // pool.
            return toTransform;
        }
        // In the shape modes the Optional is still empty only if toTransform or pool was null, and
        // get() then throws NoSuchElementException.
        return bitmapOptional.get();
    }

    /**
     * Scales the source evenly so it covers the whole output, then centers it so the excess is cut
     * equally from both sides, as in center-crop.
     */
    public final Matrix createCenterCropMatrix(Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();

        float scale = 0f;
        float dx = 0f;
        float dy = 0f;

        // Cross-multiplying compares the aspect ratios without division. A source that is
        // relatively wider is scaled to the output height and shifted horizontally. Example:
        // 400×200 into 100×100 gives scale 0.5, a scaled width of 200 and dx = (100 − 200) × 0.5 =
        // −50.
        if (toTransform.getWidth() * outHeight > outWidth * toTransform.getHeight()) {
            scale = outHeight / (float) toTransform.getHeight();
            dx = (outWidth - toTransform.getWidth() * scale) * 0.5f;
        } else {
            scale = outWidth / (float) toTransform.getWidth();
            dy = (outHeight - toTransform.getHeight() * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // Rounds by adding 0.5 and truncating toward zero, so a dx of −50 becomes −49.5 and then
        // −49.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return matrix;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances compare equal when cropType and cornerRadius match.
        if (obj instanceof RoundedCornerTransformation) {
            RoundedCornerTransformation other = (RoundedCornerTransformation) obj;
            return cropType == other.cropType && cornerRadius == other.cornerRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds the class name's hash, cropType × 31 and cornerRadius × 961, so equal settings
        // always give equal hashes. For example, cropType 1 with radius 8 adds 31 + 7688 = 7719.
        return RoundedCornerTransformation.class.getName().hashCode() + 31 * cropType + 961 * cornerRadius;
    }
}
