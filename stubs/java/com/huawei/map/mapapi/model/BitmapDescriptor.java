package com.huawei.map.mapapi.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.huawei.maps.app.common.utils.CommonUtil;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or the resource drawn at its own size (as the kit decodes an icon resource). */
    public Bitmap getBitmap() {
        if (bitmap != null || resourceId == 0) {
            return bitmap;
        }
        Drawable drawable = CommonUtil.getContext().getDrawable(resourceId);
        if (drawable == null) {
            return null;
        }
        Bitmap drawn = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
            Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        drawable.draw(new Canvas(drawn));
        return drawn;
    }

    public int getResourceId() {
        return resourceId;
    }
}
