/*
 * Gallery that reports taps and swipe direction to an optional PhotoGalleryListener. Each fling
 * becomes a single one-item step through Gallery's D-pad key handling instead of a free fling.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import yedemo.PhotoGalleryListener;

public class PhotoGallery extends Gallery
{
    private PhotoGalleryListener photoGalleryListener;
    
    public void setPhotoGalleryListener(PhotoGalleryListener photoGalleryListener)
    {
        this.photoGalleryListener = photoGalleryListener;
    }
    
    public PhotoGallery(Context context)
    {
        super(context);
    }
    
    public PhotoGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public PhotoGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // The listener is optional, and the tap is always passed on to Gallery afterwards.
        if (photoGalleryListener != null)
        {
            photoGalleryListener.onTap();
        }
        return super.onSingleTapUp(e);
    }
    
    // Moves one item per fling by simulating a D-pad key press
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean ret = true;
        // Flings that move 5 pixels or less horizontally are not treated as swipes: they return
        // true and nothing moves. A finger moving right, for example from x 100 to 300, shows the
        // previous item; moving left shows the next one.
        if (Math.abs(e2.getX() - e1.getX()) > 5)
        {
            if (e2.getX() > e1.getX())
            {
                if (photoGalleryListener != null)
                {
                    photoGalleryListener.onShowPrevious();
                }
                // onKeyDown is called with a null event, and its result becomes this method's
                // return value.
                ret = super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
            else if (e2.getX() < e1.getX())
            {
                if (photoGalleryListener != null)
                {
                    photoGalleryListener.onShowNext();
                }
                ret = super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }
    
}
