/*
 * Draws a 90-degree arc inside its bounds and animates it by redrawing itself. While running, each
 * draw takes the fraction of the current one-second turn, maps it through the interpolator to a
 * start angle, and invalidates itself to get the next frame. start records the time and begins the
 * loop. stop only clears the flag, so the next draw paints the resting angle and schedules nothing
 * further.
 */
package yedemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * The turning arc of the legacy web pages' loading indicator: a quarter arc that goes round once a
 * second, its speed shaped by the builder's interpolator.
 */
public final class SpinnerDrawable extends Drawable implements Animatable {
    private static final long TURN_MILLIS = 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Interpolator interpolator;

    private final RectF arc = new RectF();

    private long startTime;

    private boolean running;

    public SpinnerDrawable(Builder builder) {
        this.interpolator = builder.interpolator;
        // The stroke is 3 dp converted by the screen density, giving 9 px at density 3.
        float density = builder.context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF007DFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by the full stroke width keeps the rounded stroke inside the bounds.
        float inset = paint.getStrokeWidth();
        arc.set(getBounds());
        arc.inset(inset, inset);
        // Elapsed time modulo one turn: 2300 ms after start gives 0.3. When stopped, the fraction
        // is 0.
        float fraction = running ? ((SystemClock.uptimeMillis() - startTime) % TURN_MILLIS) / (float) TURN_MILLIS : 0F;
        // The interpolated fraction becomes the start angle, so 0.3 gives 108 degrees with the
        // linear default.
        canvas.drawArc(arc, 360F * interpolator.getInterpolation(fraction), 90F, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Calling start while already running keeps the original start time, so the arc does not
        // jump.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // No invalidate here; the arc stays where it is until something draws it again.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public static final class Builder {
        private final Context context;

        /**
         * Linear unless setInterpolator replaces it.
         */
        private Interpolator interpolator = new LinearInterpolator();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }
    }
}
