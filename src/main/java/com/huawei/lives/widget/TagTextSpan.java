/*
 * Draws a rounded badge with centred text in place of the spanned characters, sized from fixed dp
 * values. The constructor stores the colours and text, converts the dp sizes, measures the badge
 * width and builds the two paints, in that order, since measuring needs the stored context and
 * sizes. getSize reports the badge width plus a right margin and copies the host paint's font
 * metrics, and draw centres the badge vertically on the host text, optionally filling it with a
 * horizontal gradient. Empty text leaves the sizes at zero, so the span takes no width unless a
 * right margin is set later, and draws nothing.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;

/**
 * 文本标签
 *
 */
public class TagTextSpan extends ReplacementSpan {
    private static final String TAG = "IconTextSpan";

    //部件宽度
    private float mBgWidth;

    //部件高度
    private float mBgHeight;
    //右边距
    private float mRightMargin;
    //填充色
    private int mBgColorResId;
    // 结束填充色, 若为纯色，结束填充色为 -1 即可
    private int mBgColorEndResId;
    //圆角
    private float mRadius;
    //字体大小
    private float mTextSize;
    //字体颜色
    private int mTextColorResId;
    //文字
    private String mText;

    //背景画笔
    private Paint mBgPaint;
    // 文字画笔
    private Paint mTextPaint;

    /**
     * Application context, used only for display metrics when converting dp sizes.
     */
    private Context mContext;

    /**
     * 带背景的 text
     *
     * @param context    context
     * @param bgColorId  bgColorId
     * @param endColorId endColorId
     * @param text       text
     * @param textId     textId
     */
    public TagTextSpan(Context context, int bgColorId, int endColorId, String text,
            int textId) {
        super();
        if (TextUtils.isEmpty(text)) {
            // 文案为空 则什么都不测量 绘制就什么都没有
            return;
        }
        initDefaultValue(context, bgColorId, endColorId, text, textId);
        mBgWidth = caculateBgWidth(text);
        Logger.info(TAG, "mBgWidth: " + mBgWidth);
        initPaint();
    }

    private float caculateBgWidth(String text) {
        // A single character gets a square badge whose side is the 13dp height.
        if (text.length() <= 1) {
            // 宽度与高度相同
            return mBgHeight;
        } else {
            Rect rect = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(mTextSize);
            paint.getTextBounds(text, 0, text.length(), rect);
            float add = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                    mContext.getResources().getDisplayMetrics());
            // Otherwise the width is the measured text bounds plus 4dp on each side, measured with
            // a plain paint at the badge text size rather than the host paint. Example: at density
            // 2 a 40px-wide text gives 8 + 8 + 40 = 56px.
            return add * 2 + rect.width();
        }
    }

    private void initDefaultValue(Context context, int bgColorId, int endColorId, String text,
            int textId) {
        this.mContext = context.getApplicationContext();
        this.mTextColorResId = textId;
        this.mBgColorResId = bgColorId;
        this.mBgColorEndResId = endColorId;
        this.mText = text;

        // Fixed sizes converted from dp with the app's display metrics: 13dp height, 2dp right
        // margin, 2dp corner radius and 10dp text.
        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f,
                mContext.getResources().getDisplayMetrics());
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
                mContext.getResources().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
                mContext.getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                mContext.getResources().getDisplayMetrics());
    }

    private void initPaint() {
        //背景画笔
        mBgPaint = new Paint();
        // The colour arguments go straight to setColor, so they must be ARGB colour values rather
        // than resource ids.
        mBgPaint.setColor(mBgColorResId);
        mBgPaint.setStyle(Paint.Style.FILL);
        //设置抗锯齿
        mBgPaint.setAntiAlias(true);

        //文字画笔
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mTextColorResId);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text, which
        // draw sets to the badge centre.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        //基线居中
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float diff = metrics.descent - metrics.ascent;
        // Centres the badge on the host text box. Example: ascent -30, descent 8 and bgHeight 26
        // give badgeTop = y+6-30 = y-24, so the badge spans y-24..y+2.
        float badgeTop = y + (diff - mBgHeight) / 2 + metrics.ascent;
        RectF rectF = new RectF(x, badgeTop, x + this.mBgWidth, badgeTop + this.mBgHeight);
        // -1 is also the ARGB value of opaque white, so a white end colour is treated as no
        // gradient. The gradient runs from the badge's left edge to its right edge.
        if (mBgColorEndResId != -1) {
            //背景 shader
            Shader mShader = new LinearGradient(rectF.left, 0, rectF.right, 0, this.mBgColorResId,
                    this.mBgColorEndResId,
                    Shader.TileMode.MIRROR);
            mBgPaint.setShader(mShader);
        }

        canvas.drawRoundRect(rectF, this.mRadius, this.mRadius, mBgPaint);

        //绘制文字
        Paint.FontMetrics metrics1 = mTextPaint.getFontMetrics();
        // Centres the text's full top-to-bottom box inside the badge. Example: bgHeight 26, top
        // -22 and bottom 6 give textH 28, so the baseline is badgeTop - 1 + 22 = badgeTop + 21.
        float textH = metrics1.bottom - metrics1.top;
        canvas.drawText(mText, x + this.mBgWidth / 2,
                badgeTop + (this.mBgHeight - textH) / 2 - metrics1.top, mTextPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fontMetricsInt) {
        int result;
        // Copying the host paint's metrics keeps the line height the same as the surrounding text,
        // and draw keeps the badge within that box.
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (fontMetricsInt != null) {
            fontMetricsInt.top = metrics.top;
            fontMetricsInt.ascent = metrics.ascent;
            fontMetricsInt.descent = metrics.descent;
            fontMetricsInt.bottom = metrics.bottom;
        }
        // 返回 总宽度
        result = (int) (mBgWidth + mRightMargin);
        return result;
    }

    /**
     * 获取背景宽度
     *
     * @return mBgWidth
     */
    public float getBgWidth() {
        return this.mBgWidth;
    }

    /**
     * 获取右边距
     *
     * @return mRightMargin
     */
    public float getRightMargin() {
        return this.mRightMargin;
    }

    /**
     * 设置右边距
     *
     * @param aRightMargin aRightMargin
     */
    public void setRightMarginDpValue(int aRightMargin) {
        // The value is stored as pixels exactly as given, with no dp conversion, unlike the 2dp
        // default.
        this.mRightMargin = aRightMargin;
    }
}
