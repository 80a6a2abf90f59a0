/*
 * Draws the scanner overlay on top of the camera preview: a frame bitmap at the framing rectangle
 * from CameraManager and a mask colour over everything outside it. While enabled, it also draws a
 * scan-line bitmap that moves up and down across the frame. setCameraManager must run before the
 * view is attached, because onAttachedToWindow sizes the scan-line bitmaps from frameRect. While
 * enabled, each onDraw schedules a redraw of the frame area 5 ms later, which drives the
 * animation. setEnable starts or stops that loop, and detaching recycles the bitmaps.
 */
package com.huawei.lifeservice.services.express.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.huawei.lifeservice.services.express.api.CameraManager;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * 扫描视图自定义控件
 */
public final class ViewfinderView extends View {
    /**
     * Pixels the scan line moves per drawn frame.
     */
    private static final int SPEEN_DISTANCE = 5;
    private final int maskColor; // 模糊区域颜色

    private final Paint paint; // 画笔
    private Rect frameRect; // 扫描边框
    private Bitmap scanBitmap; // 扫描线bitmap
    private Rect srcRect;// 普通绘图参数
    private Rect dstRect;// 普通绘图参数
    private Bitmap rotatedBitmap; // 翻转扫描线bitmap

    /**
     * True while the line moves down; drawScanLine flips it at each edge.
     */
    private boolean movingDown = true; // 移动方向
    private int scanLineY = 0; // 扫描线移动过程Y坐标
    /**
     * Starts false, so no scan line is drawn and no redraw loop runs until setEnable(true).
     */
    private boolean enabled = false; // 扫描使能
    private CameraManager cameraManager;

    /**
     * 构造函数.
     *
     * @param context
     *            上下文
     * @param attrs
     *            属性集
     */
    public ViewfinderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        if (!NetworkUtils.isConnectedToNetwork()) {
            enabled = false;
        }
        maskColor = resources.getColor(R.color.live_colorForground);

        dstRect = new Rect();
        srcRect = new Rect();
    }

    public void setCameraManager(CameraManager manager) {
        cameraManager = manager;
        // Reads the rectangle from the CameraManager singleton, not from the manager passed in;
        // updateFrameRect uses the stored manager instead.
        frameRect = CameraManager.getInstance().getFramingRect();
    }

    @Override

    @SuppressLint("DrawAllocation")
    public void onDraw(final Canvas canvas) {
        // Read again on every draw, so a framing rectangle changed on the camera side shows
        // without calling updateFrameRect.
        frameRect = CameraManager.getInstance().getFramingRect();
        if (enabled) {
            // 绘制扫描线
            drawScanLine(canvas, frameRect);
            // 更新扫描区域
            postInvalidateDelayed(5, frameRect.left, frameRect.top,
                    frameRect.right, frameRect.bottom);
        }

        // 绘制扫描区域外围边框
        drawFrame(canvas, frameRect);
        // 绘制扫描框模糊背景.
        drawMask(canvas, frameRect);

    }

    /**
     * @param canvas    画布
     * @param frameRect 方框
     */
    private void drawScanLine(Canvas canvas, Rect frameRect) {
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        if (movingDown) {
            scanLineY += SPEEN_DISTANCE;
        } else {
            scanLineY -= SPEEN_DISTANCE;
        }
        // 上下碰壁,扫描线列表图片方向翻转,并更换Y坐标方向
        int top = frameRect.top - scanBitmap.getHeight();
        // Example: frame top 100, bottom 500, bitmap height 40 gives top 60. The line moves 5 px
        // per frame down to 500, is clamped there and turns up, then turns down again once it
        // reaches 60.
        if (scanLineY >= frameRect.bottom) {
            scanLineY = frameRect.bottom;
            movingDown = false;
        } else if (scanLineY <= top) {
            movingDown = true;
            scanLineY = top;
        }
        // The downward pass draws scanBitmap and the upward pass its copy rotated by 180 degrees.
        drawBitmapAt(canvas, frameRect, scanLineY, movingDown ? scanBitmap
                : rotatedBitmap);
    }

    /**
     * 在指定位置绘制图片.
     *
     * @param canvas    画布
     * @param frameRect 方框
     * @param iTop      图片Top坐标
     * @param bitmap    绘制图片
     */
    private void drawBitmapAt(Canvas canvas, Rect frameRect, int iTop,
            Bitmap bitmap) {
        // Skips drawing once onDetachedFromWindow has recycled the bitmap, since drawing a
        // recycled bitmap throws.
        if (bitmap.isRecycled()) {
            return;
        }
        // The bitmap is stretched to the frame's width but keeps its own height, starting at iTop.
        dstRect.set(frameRect.left, iTop, frameRect.right, bitmap.getHeight()
                + iTop);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    /**
     * 绘制扫描框外的遮罩背景.
     *
     * @param canvas    画布
     * @param frameRect 方框
     */
    private void drawMask(final Canvas canvas, final Rect frameRect) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(maskColor);
        // Four bands cover the canvas outside the frame: full width above its top, left and right
        // of it from top to bottom plus one, and full width from bottom plus one down to the
        // canvas bottom.
        canvas.drawRect(0, 0, width, frameRect.top, paint);
        canvas.drawRect(0, frameRect.top, frameRect.left,
                frameRect.bottom + 1, paint);
        canvas.drawRect(frameRect.right + 1, frameRect.top, width,
                frameRect.bottom + 1, paint);
        canvas.drawRect(0, frameRect.bottom + 1, width, height, paint);
    }

    /**
     * 绘制扫描框.
     *
     * @param canvas    画布
     * @param frameRect 方框
     */
    private void drawFrame(final Canvas canvas, final Rect frameRect) {
        Paint paint = new Paint();
        // Decodes the frame bitmap at the frame's size on each draw, which is why onDraw
        // suppresses the DrawAllocation lint; a null decode draws no frame.
        Bitmap frameBp = BitmapUtils.decodeBitmap(getContext(),
                R.drawable.ic_return_frame, frameRect.width(), frameRect.height());
        if (frameBp == null) {
            return;
        }
        canvas.drawBitmap(frameBp, null, frameRect, paint);
    }

    /**
     * 更新framing 位置.
     */
    public void updateFrameRect() {
        // Needs setCameraManager to have run first, since cameraManager is otherwise null.
        frameRect = cameraManager.getFramingRect();
        invalidate();
    }

    /**
     * 外部开关使能场景,结束扫描绘制.
     *
     * @param enabledParam 是否扫描线
     */
    public void setEnable(final boolean enabledParam) {
        // An unchanged value returns early, so repeated calls queue no extra redraws;
        // postInvalidate lets this run from a thread other than the UI thread.
        if (this.enabled == enabledParam) {
            return;
        }
        this.enabled = enabledParam;
        postInvalidate();
    }

    public void addPossibleResultPoint(@SuppressWarnings("unused") ResultPoint resultpoint) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 初始化两张扫描线bitmap对象
        scanBitmap = BitmapUtils.decodeBitmap(getContext(),
                R.drawable.ic_scan_qrcode, frameRect.width(), frameRect.height());
        rotatedBitmap = BitmapUtils.rotateBitmap(scanBitmap, 180f, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases both scan-line bitmaps; the isRecycled check in drawBitmapAt keeps later draws
        // from using them.
        BitmapUtils.recycleBitmap(scanBitmap);
        BitmapUtils.recycleBitmap(rotatedBitmap);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only flags the change on the camera manager; the frame rectangle is read again on the
        // next onDraw.
        CameraManager.getInstance().setConfigurationChanged(true);
    }
}
