package com.huawei.quickcard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.border.Border;

/**
 * Cuts what a view drew outside the rounded corners of its border: the mask is the part of the
 * bounds outside the rounded rectangle, drawn as a clear layer (on the view's own drawing layer).
 */
public class MaskLayerDrawer {
    private final Paint paint;

    private final float density;

    private final Rect bounds = new Rect();

    private Border border;

    private Path mask;

    /**
     * @param antiAlias whether the mask edge is smoothed
     * @param view the view whose drawing is masked
     */
    public MaskLayerDrawer(boolean antiAlias, @NonNull View view) {
        this.paint = new Paint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.density = view.getResources().getDisplayMetrics().density;
    }

    public void updateBorder(Border border) {
        this.border = border;
    }

    public void setBounds(@NonNull Rect rect) {
        bounds.set(rect);
    }

    /**
     * Builds the mask from the border and bounds last set; none without corner radii.
     */
    public void updateMask() {
        float[] radii = BorderDrawable.getRadii(border, bounds, density);
        if (radii == null || bounds.isEmpty()) {
            mask = null;
            return;
        }
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(new RectF(bounds), Path.Direction.CW);
        path.addRoundRect(new RectF(bounds), radii, Path.Direction.CW);
        mask = path;
    }

    /**
     * The mask built last, null when there is none.
     */
    public Path getMask() {
        return mask;
    }

    public void draw(@NonNull Canvas canvas) {
        if (mask != null) {
            canvas.drawPath(mask, paint);
        }
    }
}
