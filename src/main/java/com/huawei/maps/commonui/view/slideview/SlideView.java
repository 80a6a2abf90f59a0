/*
 * Scales this vector view up or down with an animation in step with a shared slide status. The
 * view registers with the singleton SlideObservable while attached to a window and drops the
 * registration on detach, and a notified ZOOM_IN or ZOOM_OUT status runs zoomIn or zoomOut here. A
 * touch down zooms the view in directly and records ZOOM_IN in the shared observable without
 * notifying, so only a later change to ZOOM_OUT reaches the observers.
 */
package com.huawei.maps.commonui.view.slideview;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.view.MapVectorGraphView;

import java.util.Observable;
import java.util.Observer;

/**
 * a view that scales in or out following the slide status
 *
 */
public class SlideView extends MapVectorGraphView implements Observer {
    public static final String TAG = SlideView.class.getSimpleName();
    /**
     * True once the zoom-in animation has started; it guards both methods so repeated calls do
     * nothing until the state flips.
     */
    public boolean zoomedIn;

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void zoomIn() {
        if (!zoomedIn && getVisibility() == VISIBLE) {
            Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_zoom_in);
            animator.setTarget(this);
            animator.start();
            zoomedIn = true;
        }
    }

    public void zoomOut() {
        if (zoomedIn) {
            // A hidden view gets no animation; its scale is set straight to 1 instead, and the
            // flag is cleared either way.
            if (getVisibility() == VISIBLE) {
                Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_zoom_out);
                animator.setTarget(this);
                animator.start();
            } else {
                setScaleX(1.0F);
                setScaleY(1.0F);
            }
            zoomedIn = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setClickable(true);
        addObserver();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach keeps the long-lived shared observable from holding and updating
        // a view that has left the window.
        removeObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogM.logDebug(TAG, " event.getAction() " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            zoomIn();
            // Sets the status without notifying, so this touch zooms only this view; a later
            // zoomOut on the manager then differs from the stored status and does notify.
            SlideObservableManager.getInstance().setStatus(SlideObservable.Status.ZOOM_IN);
        }
        // Returning false leaves the down event unconsumed, so the rest of the gesture is not
        // delivered to this view.
        return false;
    }

    public final void addObserver() {
        SlideObservableManager.getInstance().getObservable().addObserver(this);
    }

    public final void removeObserver() {
        SlideObservableManager.getInstance().getObservable().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object object) {
        LogM.logDebug(TAG, "update: " + object);
        // Notifications from any other observable, or with a payload that is not a Status, are
        // ignored.
        if (observable instanceof SlideObservable && object instanceof SlideObservable.Status) {
            SlideObservable.Status status = (SlideObservable.Status) object;
            switch (status) {
                case ZOOM_IN:
                    zoomIn();
                    break;
                case ZOOM_OUT:
                    zoomOut();
                    break;
                default:
                    break;
            }
        }
    }
}
