/*
 * A recycler view that reports scroll activity to a shared event manager under a scene key, and
 * replaces the content of a single-service recommendation adapter. The exposure switch and scene
 * are read from layout attributes at construction and can be changed later through the setters.
 * The scroll listener reads both fields on every callback, so later changes apply to the following
 * scrolls. Data updates are posted to the view's message queue and act on whatever adapter is set
 * when the posted runnable runs.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.widget.component.subadapter.SingleServiceRecommendCardAdapter;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;

public class CustomRecyclerView extends EmuiHwRecyclerView {
    private static final String TAG = "CustomRecyclerView";

    /**
     * When false, the scroll listener dispatches nothing; it is checked on every scroll callback.
     */
    private boolean mExposureSwitch;

    /**
     * Key passed with each dispatched event; it is null when the layout attribute is absent, until
     * setExposureScene is called.
     */
    private String mScene;

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // index 4 holds the exposure switch, index 3 the exposure scene
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RecyclerView);
        mExposureSwitch = typedArray.getBoolean(4, false);
        mScene = typedArray.getString(3);
        typedArray.recycle();

        // Only the idle and dragging transitions map to event types, and settling dispatches
        // nothing, while every onScrolled callback dispatches a scroll event, so one fling yields
        // many scroll events.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Logger.debug(TAG, "CustomRecyclerView---onScrollStateChanged");
                if (mExposureSwitch) {
                    if (newState== RecyclerView.SCROLL_STATE_IDLE) {
                        Logger.debug(TAG, "CustomRecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_IDLE");
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_IDLE);
                    } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                        Logger.debug(TAG, "CustomRecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_DRAGGING");
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.debug(TAG, "CustomRecyclerView---onScrolled");
                if (mExposureSwitch) {
                    Logger.debug(TAG, "CustomRecyclerView---onScrolled---exposureSwitch==true");
                    EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_SCROLL);
                }
            }
        });
    }

    /**
     * Replaces the adapter content with the items selected by position id and refreshes all rows;
     * any exception is logged and swallowed, so notifyDataSetChanged is skipped when the update
     * throws.
     */
    private void addDataIml(List<WidgetContent> contents, SingleServiceRecommendCardAdapter adapter) {
        if (adapter == null) {
            return;
        }
        try {
            adapter.setContentData(PublicServiceUtil.getContentByPositionId(contents),
                    WidgetContent.class);
            Logger.debug(TAG, "staggered data added");
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.warn(TAG, "addDataIml: " + e.getMessage());
        }
    }

    /**
     * Returns at once; the update runs later on the view's thread, so the adapter is looked up
     * then, not when this is called.
     */
    public void addData(List<WidgetContent> contents) {
        safeNotifyItemInserted(SingleServiceRecommendCardAdapter.class,
                adapter -> addDataIml(contents, adapter));
    }

    /**
     * Runs the action on the UI thread with the current adapter cast to the given class.
     *
     * @param clz    expected adapter class
     * @param action action to run with the adapter
     * @param <T>    adapter type
     */
    public <T extends Adapter> void safeNotifyItemInserted(Class<T> clz, Action1<T> action) {
        // Posting defers the adapter lookup until the view's handler runs it, so an adapter set
        // after this call but before it runs is the one used.
        post(new Runnable() {
            @Override
            public void run() {
                T adapter = ClassCastUtils.cast(getAdapter(), clz);
                // A null result from the cast ends the run with a warning, and the action is not
                // called.
                if (adapter == null) {
                    Logger.warn(TAG, "safeNotifyItemInserted fail, Adapter is null. (" + CustomRecyclerView.this + ")");
                    return;
                }

                if (action != null) {
                    action.call(adapter);
                }
            }
        });
    }

    /**
     * Takes effect from the next scroll callback.
     */
    public void setExposureScene(String scene) {
        mScene = scene;
    }

    public void setExposureSwitch(boolean exposureSwitch) {
        mExposureSwitch = exposureSwitch;
    }
}
