/*
 * View that draws an optional bitmap at its top-left corner on every draw, passing a null Paint so
 * default drawing settings apply.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SSThumView extends View
{
    private Bitmap thumbnail = null;
    
    private Paint paint = null;
    
    public SSThumView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * Only stores the bitmap; nothing here calls invalidate, so the new image appears on the next
     * redraw.
     */
    public void setThumbnail(Bitmap iThumbnial)
    {
        thumbnail = iThumbnial;
    }
    
    @Override
    protected void onDraw(Canvas oCanvas)
    {
        super.onDraw(oCanvas);
        
        if (null != thumbnail)
        {
            oCanvas.drawBitmap(thumbnail, 0, 0, paint);
        }
    }
    
}
