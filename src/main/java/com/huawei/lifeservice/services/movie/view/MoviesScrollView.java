/*
 * ScrollView that turns off fading edges and lets a GestureDetector veto touch interception. It
 * takes over a touch only when ScrollView itself would intercept it and the movement is more
 * vertical than horizontal.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MoviesScrollView extends ScrollView
{
    private GestureDetector gestureDetector;
    
    private OnTouchListener gestureListener;
    
    public MoviesScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFadingEdgeLength(0);
        gestureDetector = new GestureDetector(new YScrollDetector());
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Because of the short-circuit &&, the detector is consulted only for events ScrollView
        // would intercept. Mostly horizontal drags are then left to the child views.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
    
    
    public OnTouchListener getmGestureListener()
    {
        return gestureListener;
    }
    
    
    public void setmGestureListener(OnTouchListener gestureListener)
    {
        this.gestureListener = gestureListener;
    }
    
    // Intercepts only mostly vertical scrolls
    private class YScrollDetector extends GestureDetector.SimpleOnGestureListener{
        /**
         * For example, distanceX 3 and distanceY 12 return true, so the touch is intercepted;
         * distanceX 12 and distanceY 3 return false.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            return Math.abs(distanceY)>Math.abs(distanceX);
        }
    };

}
