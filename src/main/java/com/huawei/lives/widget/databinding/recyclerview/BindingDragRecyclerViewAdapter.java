/*
 * Adds drag-to-reorder to the data-binding RecyclerView adapter: each bound row gets touch and
 * long-click listeners that hand the holder to an ItemTouchHelper when a drag mode is on.
 * initDragHelper builds that helper around a callback that reports moves back to onItemMove.
 * onItemMove asks the optional ItemMovedHandler whether to refuse the move, then announces it and
 * lets the SwapHandler reorder the shared items list. setItemMovedHandler must run before
 * initDragHelper for the callback to receive it, and drags start only after initDragHelper has
 * run.
 */
package com.huawei.lives.widget.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.R;
import com.huawei.lives.widget.databinding.DataBindingManager;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.recyclerview.draghelper.DragItemTouchHelperAdapter;
import com.huawei.lives.widget.databinding.recyclerview.draghelper.DragItemTouchHelperCallback;
import com.huawei.lives.widget.databinding.recyclerview.draghelper.OnStartDragListener;
import com.huawei.lives.widget.databinding.utils.BindingUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * The draggable RecyclerView Adapter for DataBinding. <br>
 */
public class BindingDragRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T>
    implements DragItemTouchHelperAdapter, OnStartDragListener, RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    private static final String TAG = "DragRecyclerViewAdapter";
    /**
     * drag enabled
     */
    private boolean mIsDragEnabled = false;
    /**
     * When true, a long press on a row starts a drag instead of falling through to the base
     * adapter's long-click handling.
     */
    private boolean mIsLongPressDragEnabled = false;

    /**
     * Held from the constructor and used only for item-animator checks; initDragHelper attaches
     * the touch helper to whatever view it is passed, not to this field.
     */
    private RecyclerView mRecyclerView;
    private DragItemTouchHelperCallback mDragItemTouchHelperCallback;
    private ItemTouchHelper mItemTouchHelper;

    private AnimationFinishedHandler mAnimationFinishedHandler;

    private TouchUpHandler mTouchUpHandler;

    private ItemMovedHandler<T> mItemMovedHandler;
    private SwapHandler<T> mSwapHandler;

    /**
     * Instantiates a new Binding drag recycler view adapter.
     *
     * @param recyclerView     the recycler view
     * @param itemBinder        the item binder
     * @param inNightMode       the is night mode
     * @param inIncognitoMode   the is incognito mode
     */
    public BindingDragRecyclerViewAdapter(
        RecyclerView recyclerView,
        ItemBinder<T> itemBinder,
        boolean inNightMode,
        boolean inIncognitoMode) {
        // The night and incognito flags passed here are read back in onBindViewHolder as the
        // inNightMode and inIncognitoMode binding variables.
        super(itemBinder, inNightMode, inIncognitoMode, null);
        mRecyclerView = recyclerView;
    }

    /**
     * Acts only on ACTION_DOWN and only while a drag mode is on, installing a DefaultItemAnimator
     * if none is set so that moves animate and the touch listener can register for the
     * animation-finished callback.
     */
    private void enableToAnimation(@NonNull MotionEvent event) {
        if(event.getAction() != MotionEvent.ACTION_DOWN){
            return;
        }
        if (!mIsDragEnabled && !mIsLongPressDragEnabled) {
            Logger.info(TAG, "unable to animate!");
            return;
        }
        if (null == mRecyclerView) {
            Logger.info(TAG, "mRecyclerView is null!");
            return;
        }

        if (null == mRecyclerView.getItemAnimator()) {
            Logger.info(TAG, "enable to animate!");
            DefaultItemAnimator animator = new DefaultItemAnimator();
            mRecyclerView.setItemAnimator(animator);
        }
    }

    /**
     * With no RecyclerView this reports no animation, so touch-started drags are never blocked.
     */
    private boolean isAnimationRunning() {
        if (null != mRecyclerView) {
            return mRecyclerView.isAnimating();
        }
        return false;
    }

    /**
     * init drag helper
     *
     * @param mRecyclerView the recycler view to attach the touch helper to
     */
    public void initDragHelper(RecyclerView mRecyclerView) {
        // The handler is read at this moment, so a later setItemMovedHandler call does not reach
        // an existing callback; calling initDragHelper again builds a new helper.
        if (null != mItemMovedHandler) {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this, mItemMovedHandler);
        } else {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this);
        }
        mItemTouchHelper = new ItemTouchHelper(mDragItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onAnimationsFinished() {
        // Called by the ItemAnimator once running animations end, after the touch listener has
        // registered this adapter through isRunning.
        if (mAnimationFinishedHandler != null) {
            Logger.info(TAG, "onAnimationsFinished");
            mAnimationFinishedHandler.onAnimationFinished();
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (null != mItemMovedHandler) {
            // A true result vetoes the move: nothing is notified or swapped and false is returned.
            if (mItemMovedHandler.itemMovedHandler(items, fromPosition, toPosition)) {
                return false;
            }
        }

        // The move is announced before the swap handler is checked. Example: dragging row 2 to row
        // 4 with a SwapHandler set notifies the move, lets the handler reorder items, and returns
        // true.
        notifyItemMoved(fromPosition, toPosition);
        if (null == mSwapHandler) {
            Logger.error(TAG, "onItemMove: mSwapHandler is null!");
            return false;
        }
        mSwapHandler.swapHandler(items, fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }
    /**
     * on start drag
     *
     * @param viewHolder the RecyclerView ViewHolder
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Nothing happens until initDragHelper has created both the helper and its callback.
        if (null == mItemTouchHelper || null == mDragItemTouchHelperCallback) {
            Logger.error(TAG, "OnStartDragListener.onStartDrag():  mItemTouchHelper is null or mDragItemTouchHelperCallback is null!");
            return;
        }
        // Either drag mode is enough, so the long-press path and the touch path share this entry
        // point.
        if (!mIsDragEnabled && !mIsLongPressDragEnabled) {
            Logger.error(TAG, "OnStartDragListener.onStartDrag(): no enable to drag!");
            return;
        }
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * on bind ViewHolder
     *
     * @param holder   the view holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // When the lookup yields null, the method returns early and the holder keeps whatever it
        // last showed.
        Object object = ArrayUtils.getListOrDefault(items, position, null);
        if (object == null) {
            return;
        }
        ViewDataBinding binding = holder.binding;
        // The mode variables are bound before the item so that the item's binding expressions see
        // the current night and incognito state.
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getIncognitoModeVariableId(), inIncognitoMode);

        final T data = (T) object;
        // Pending bindings are flushed here only when the binder reports success, but the final
        // call at the end of the method flushes them regardless.
        if (itemBinder.bind(binding, data)) {
            binding.executePendingBindings();
        }

        View view = binding.getRoot();
        // The root view carries its item under this tag id, and clicks are routed to this adapter
        // as the listener.
        view.setTag(R.id.binding_recycler_view_item_model, data);
        view.setOnClickListener(this);

        initOnTouchListener(holder, view);

        initOnLongClickListener(holder, view);

        binding.executePendingBindings();
    }

    private void initOnLongClickListener(@NonNull final ViewHolder holder, View view) {
        view.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                // With long-press drag off, the long click goes to the base adapter's onLongClick
                // and its result is returned.
                if (!mIsLongPressDragEnabled) {
                    Logger.info(TAG, "process long click");
                    return BindingDragRecyclerViewAdapter.this.onLongClick(v);
                }
                Logger.info(TAG, "long press to start to drag");
                // The long click is consumed even if onStartDrag returns early because the helper
                // is missing.
                onStartDrag(holder);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initOnTouchListener(@NonNull final ViewHolder holder, View view) {
        view.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An animator must exist before the isRunning registration below can take effect.
                enableToAnimation(event);

                if(null != mRecyclerView) {
                    if (mRecyclerView.getItemAnimator() != null) {
                        // registers this adapter to be notified when the running animations finish
                        mRecyclerView.getItemAnimator().isRunning(BindingDragRecyclerViewAdapter.this);
                    }
                }
                // In touch-drag mode, both DOWN and every MOVE call startDrag, but not while an
                // animation is running, so a row is not picked up mid-move.
                if ( mIsDragEnabled && !isAnimationRunning() && (MotionEvent.ACTION_MOVE == event.getAction() || MotionEvent.ACTION_DOWN == event.getAction())) {
                    Logger.info(TAG, "onStartDrag");
                    onStartDrag(holder);
                } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){
                    if (null != mTouchUpHandler) {
                        mTouchUpHandler.touchUpHandler();
                    }
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still receive it.
                return false;
            }
        });
    }

    /**
     * set drag enabled
     * @param dragEnabled whether dragging on touch is enabled
     */
    public void setDragEnabled(boolean dragEnabled) {
        // Touch-based dragging; checked on each touch event, so changing it affects rows that are
        // already bound.
        mIsDragEnabled = dragEnabled;
    }

    /**
     * set long press drag enabled
     * @param dragEnabled whether dragging on long press is enabled
     */
    public void setLongPressDragEnabled(boolean dragEnabled) {
        // Read by onStartDrag and by each long click at event time.
        mIsLongPressDragEnabled = dragEnabled;
    }

    /**
     * Invoked from onAnimationsFinished; it may be null.
     */
    public void setAnimationFinishedHandler(AnimationFinishedHandler mAnimationFinishedHandler) {
        this.mAnimationFinishedHandler = mAnimationFinishedHandler;
    }

    /**
     * Without this handler, onItemMove still notifies the move but returns false and leaves the
     * items unchanged.
     */
    public void setSwapHandler(SwapHandler<T> mSwapHandler) {
        this.mSwapHandler = mSwapHandler;
    }

    /**
     * Must be set before initDragHelper so that the callback is built with it.
     */
    public void setItemMovedHandler(ItemMovedHandler<T> mItemMovedHandler) {
        this.mItemMovedHandler = mItemMovedHandler;
    }

    /**
     * Called on UP or CANCEL from any bound row's touch listener.
     */
    public void setTouchUpHandler(TouchUpHandler mTouchUpHandler) {
        this.mTouchUpHandler = mTouchUpHandler;
    }

    /**
     * The interface of swap items.
     */
    public interface SwapHandler<E> {
        /**
         * Handle the Drag Motion
         *
         * @param items         the items
         * @param fromPosition the from position
         * @param toPosition   the to position
         */
        void swapHandler(List<E> items, int fromPosition, int toPosition);
    }

    /**
     * The interface of Touch Up.
     */
    public interface TouchUpHandler {
        /**
         * Handle the handler
         */
        void touchUpHandler();
    }

    /**
     * The interface of Item Moved.
     */
    public interface ItemMovedHandler<E> {
        /**
         * Handle the handler
         *
         * @param items         the items
         * @param fromPosition the from position
         * @param toPosition   the to position
         * @return true if the move is handled and must not be applied
         */
        boolean itemMovedHandler(List<E> items, int fromPosition, int toPosition);

        /**
         * clear view
         *
         * @param viewHolder the ViewHolder
         */
        void clearView(RecyclerView.ViewHolder viewHolder);

        /**
         * selected changed
         *
         * @param viewHolder the ViewHolder
         */
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * The interface of Animation Finished.
     */
    public interface AnimationFinishedHandler {
        /**
         * Handle the handler
         */
        void onAnimationFinished();
    }
}
