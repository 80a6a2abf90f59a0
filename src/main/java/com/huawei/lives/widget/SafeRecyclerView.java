/*
 * Wraps a RecyclerView so that touch and layout exceptions are logged instead of thrown, and so
 * that adapter updates are posted to the view's message queue instead of running in the caller's
 * frame. Each safe method looks up the current adapter when the posted runnable runs, casts it to
 * the requested class, runs the caller's action on it and then notifies, scrolls, or both. The 2-
 * and 3-arg constructors call init, which reads the exposure switch and scene from XML and adds a
 * scroll listener that turns scroll changes into exposure events for that scene.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

public class SafeRecyclerView extends EmuiHwRecyclerView {

    private static final String TAG = "SafeRecyclerView";

    /**
     * mScene  曝光埋点上报用的scene
     */
    private String mScene;
    /**
     * exposureSwitch  曝光埋点开关  默认false表示没有写曝光场景的接口  true表示已经写好埋点方法,需要上报数据
     */
    private boolean mExposureSwitch;
    // 通知发生时间
    private long notifyTime;

    public SafeRecyclerView(Context context) {
        super(context);
    }

    /**
     * A caught IllegalStateException is logged, and the event is reported as consumed by returning
     * true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "dispatchTouchEvent IllegalArgumentException " + e.getMessage());
        }
        return true;
    }

    /**
     * An IllegalArgumentException thrown during layout is logged together with this view's
     * toString, and the call then returns normally.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "onLayout IllegalArgumentException:" + e.getMessage() + ". (" + this + ")");
        }
    }

    /**
     * Same handling as dispatchTouchEvent: an IllegalStateException is logged and the event counts
     * as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "onTouchEvent IllegalArgumentException " + e.getMessage());
        }
        return true;
    }

    /**
     * 防止崩溃安全更新
     */
    public void safeNotifyDataSetChanged() {
        // Passing the base Adapter class lets any adapter match the cast, and no action runs
        // before notifyDataSetChanged.
        safeNotifyDataSetChanged(RecyclerView.Adapter.class, null);
    }

    /**
     * 防止崩溃安全更新
     */
    public void safeNotifyItemInserted(int position) {
        safeNotifyItemInserted(RecyclerView.Adapter.class, position, null);
    }

    /**
     * Runs the action on the adapter later, on the UI thread, then nudges the list by 1 px; no
     * notify method is called here, so any notify is left to the action.
     */
    public <T extends RecyclerView.Adapter> void safeRefreshData(Class<T> clz, Action1<T> action) {
        notifyTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // The adapter is fetched when the runnable runs, not when the method was called,
                // so an adapter set in between is the one used; when the cast yields null, nothing
                // further runs.
                RecyclerView.Adapter adapter = ClassCastUtils.cast(getAdapter(), clz);
                if (adapter == null) {
                    return;
                }
                if (action != null) {
                    action.call((T) adapter);
                }
                try {
                    // The 1px scroll fires the scroll listener added in the 2- and 3-arg constructors, so
                    // exposure events are sent for the new data when the switch is on.
                    SafeRecyclerView.this.smoothScrollBy(0, 1);
                } catch (Exception e) {
                    Logger.warn(TAG, "catch safeNotifyDataSetChanged Exception:");
                }
            }
        });
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 防止崩溃安全更新
     */
    public <T extends RecyclerView.Adapter> void safeNotifyDataSetChanged(Class<T> clz, Action1<T> action) {
        // The action runs before notifyDataSetChanged, so changes it makes to the adapter's data
        // are in place when the list rebinds; only the notify and the scroll sit inside the try.
        notifyTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = ClassCastUtils.cast(getAdapter(), clz);
                if (adapter == null) {
                    return;
                }
                if (action != null) {
                    action.call((T) adapter);
                }
                try {
                    adapter.notifyDataSetChanged();
                    SafeRecyclerView.this.smoothScrollBy(0, 1);
                } catch (Exception e) {
                    Logger.warn(TAG, "catch safeNotifyDataSetChanged Exception:");
                }
            }
        });
    }

    /**
     * 防止崩溃安全插入
     */
    public <T extends RecyclerView.Adapter> void safeNotifyItemInserted(Class<T> clz, final int position, Action1<T> action) {
        // No 1 px scroll follows the insert here, so the exposure listener is not triggered by it;
        // position is fixed at call time and applied to the adapter as it stands after the action.
        post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = ClassCastUtils.cast(getAdapter(), clz);
                if (adapter == null) {
                    return;
                }
                if (action != null) {
                    action.call((T) adapter);
                }
               try {
                   adapter.notifyItemInserted(position);
               } catch (Exception e) {
                   Logger.warn(TAG, "catch safeNotifyItemInserted Exception:");
               }
            }
        });
    }

    /**
     * Only runs the action on the matching adapter on the UI thread; it neither notifies nor
     * scrolls.
     */
    public <T extends RecyclerView.Adapter> void safeNotifyItemInserted(Class<T> clz, Action1<T> action) {
        post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = ClassCastUtils.cast(getAdapter(), clz);
                if (adapter == null) {
                    return;
                }
                if (action != null) {
                    action.call((T) adapter);
                }
            }
        });
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Attributes are read only in the 2- and 3-arg constructors; with the 1-arg constructor
        // exposure stays off and the scene stays null until the setters are called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView);
        // Both values come from fixed indices in the RecyclerView styleable; the switch defaults
        // to false and the scene is null when the attribute is absent.
        mExposureSwitch = a.getBoolean(4, false);
        mScene = a.getString(3);
        // The TypedArray must not be used after recycle, so both reads come first.
        a.recycle();
        // mExposureSwitch and mScene are read on each callback rather than captured here, so later
        // setter calls take effect on the next scroll.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mExposureSwitch) {
                    // Only idle and dragging map to events; the settling state after a fling sends
                    // nothing, and the idle that ends it sends TYPE_IDLE.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Logger.debugObject(TAG, "SafeRecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_IDLE");
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_IDLE);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Logger.debugObject(TAG, "SafeRecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_DRAGGING");
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mExposureSwitch) {
                    Logger.debugObject(TAG, "SafeRecyclerView---onScrolled---exposureSwitch==true");
                    // Fires on every scroll step while the switch is on, including the 1 px nudge
                    // from the safe refresh methods, so a refresh can send TYPE_SCROLL and then
                    // TYPE_IDLE.
                    EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_SCROLL);
                }
            }
        });
    }

    public void setExposureSwitch(boolean exposureSwitch) {
        mExposureSwitch = exposureSwitch;
    }

    public void setExposureScene(String scene) {
        mScene = scene;
    }

}
