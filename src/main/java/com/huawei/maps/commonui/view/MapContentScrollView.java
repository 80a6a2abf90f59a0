/*
 * A scroll view that links itself to the nearest enclosing MapScrollLayout while attached. It
 * forwards scroll position changes to one listener and stops handling touches while its direct
 * parent layout is collapsed.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

public class MapContentScrollView extends ScrollView {

    public MapScrollLayout scrollLayout;

    public OnScrollChangedListener scrollChangedListener;

    public MapContentScrollView(Context context) {
        super(context);
    }

    public MapContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = this.getParent();
        // Walks up the ancestors and registers with the first MapScrollLayout it finds. If there
        // is none, scrollLayout stays unchanged.
        while (parent != null) {
            if (parent instanceof MapScrollLayout) {
                this.scrollLayout = (MapScrollLayout) parent;
                this.scrollLayout.setAssociatedScrollView(this);
                break;
            } else {
                parent = parent.getParent();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrollLayout != null) {
            // On detach, the linked layout is told to drop its scroll views.
            this.scrollLayout.detachScrollViews();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onContentScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the direct parent is checked here, unlike the ancestor walk on attach. This local
        // variable shadows the field.
        if (getParent() instanceof MapScrollLayout) {
            MapScrollLayout scrollLayout = (MapScrollLayout) getParent();
            if (scrollLayout.getCurrentStatus() == MapScrollLayout.Status.COLLAPSED) {
                // Returning false leaves the touch unconsumed, so the event goes back up to the
                // parent instead of scrolling this view.
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        void onContentScrollChanged(int l, int t, int oldl, int oldt);
    }
}
