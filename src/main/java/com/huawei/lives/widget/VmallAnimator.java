/*
 * Animates RecyclerView item updates with fades and scaling rather than sliding. Removed items
 * fade to clear while shrinking to 0.8. Moved items fade in from clear at 0.8 back to full size. A
 * changed item cross-fades: the old view shrinks out while the new view grows in 60 ms later. Adds
 * are not animated. The animate* callbacks only record work in the pending lists,
 * runPendingAnimations starts it, and each started holder stays in a running list until its
 * listener ends it; isRunning reads all seven lists, and dispatchFinishedWhenDone reports the
 * batch finished once they are empty. endAnimation and endAnimations cut work short, restoring
 * alpha and scale to 1 and dispatching the matching finished callbacks.
 */
package com.huawei.lives.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class VmallAnimator extends SimpleItemAnimator {
    private static final String TAG = "VmallAnimator";

    /**
     * Changes queued by animateChange, started and cleared by runPendingAnimations;
     * endChangeAnimation can clear one holder of an entry at a time and drops the entry only when
     * both are gone.
     */
    private ArrayList<ChangeInfo> mPendingChanges = new ArrayList<>(4);
    /**
     * Holders, old or new, whose change animation is running; each listener removes its own holder
     * when it ends.
     */
    public ArrayList<RecyclerView.ViewHolder> mChangeAnimations = new ArrayList<>(4);

    /**
     * Holders queued by animateRemove; their views are untouched until runPendingAnimations starts
     * the fade.
     */
    private ArrayList<RecyclerView.ViewHolder> mPendingRemoves = new ArrayList<>(4);
    public ArrayList<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>(4);

    /**
     * Moves queued by animateMove; both holder fields hold the same holder, and the code reads
     * newHolder.
     */
    private ArrayList<ChangeInfo> mPendingMoves = new ArrayList<>(4);
    private ArrayList<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>(4);
    /**
     * Batches of moves taken out of mPendingMoves and waiting for their start, which may be
     * delayed; a batch leaves this list when its runnable runs, so isRunning stays true during the
     * delay after removals.
     */
    private ArrayList<List<ChangeInfo>> mMovesList = new ArrayList<>(4);

    /**
     * 商品轮播更新子项数据（仅用于内容更新，大小变化）
     *
     * @param changeInfo 展示信息
     */
    private void animateChangeImpl(final ChangeInfo changeInfo) {
        // Either holder can be null when endAnimation already ended that side of the pair; a null
        // side is skipped.
        final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
        final View oldView = oldHolder == null ? null : oldHolder.itemView;
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        final View newView = newHolder == null ? null : newHolder.itemView;
        if (oldView != null) {
            // The old view heads to the "to" values, which animateChange sets to alpha 0 and scale
            // 0.8, so it fades and shrinks out over 740 ms.
            final ViewPropertyAnimator oldViewAnimation = oldView.animate()
                .setDuration(740L);
            // Added before the animation starts, so isRunning is true for the whole run.
            mChangeAnimations.add(oldHolder);
            oldViewAnimation.alpha(changeInfo.toAlpha);
            oldViewAnimation.scaleX(changeInfo.toScale);
            oldViewAnimation.scaleY(changeInfo.toScale);
            oldViewAnimation.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animator) {
                    dispatchChangeStarting(oldHolder, true);
                }

                @Override
                public void onAnimationEnd(final Animator animator) {
                    // The listener is cleared because view.animate() returns the same animator for
                    // this view, and a later animation on the view would otherwise fire these
                    // callbacks again.
                    oldViewAnimation.setListener(null);
                    // The old view's alpha and scale return to 1 so a reused view starts fully
                    // shown at full size.
                    oldView.setAlpha(1);
                    oldView.setScaleY(1);
                    oldView.setScaleX(1);
                    dispatchChangeFinished(oldHolder, true);
                    // Removing the holder before dispatchFinishedWhenDone lets the last animation
                    // to end see every list empty and report the whole batch finished.
                    mChangeAnimations.remove(oldHolder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }
        if (newView != null) {
            final ViewPropertyAnimator newViewAnimation = newView.animate();
            mChangeAnimations.add(newHolder);
            // The new view runs toward the "from" values (alpha 1, scale 1 from animateChange),
            // starting from the 0 and 0.8 that preAnimator set; the 60 ms delay lets it grow in
            // just after the old view begins to fade.
            newViewAnimation.setStartDelay(60L)
                .setDuration(740L).alpha(changeInfo.fromAlpha).scaleX(changeInfo.fromScale)
                .scaleY(changeInfo.fromScale).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animator) {
                        dispatchChangeStarting(newHolder, false);
                    }

                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        newViewAnimation.setListener(null);
                        newView.setAlpha(1);
                        newView.setScaleY(1);
                        newView.setScaleX(1);
                        dispatchChangeFinished(newHolder, false);
                        mChangeAnimations.remove(newHolder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
        }
    }

    /**
     * 商品轮播Move动画
     *
     * @param holder    VH
     * @param fromAlpha 开始透明度
     * @param fromScale 开始缩放
     * @param toAlpha   结束透明度
     * @param toScale   结束缩放
     */
    private void animateMoveImpl(final RecyclerView.ViewHolder holder, float fromAlpha, float fromScale, float toAlpha, float toScale) {
        // A null holder makes this a no-op, and nothing is added to mMoveAnimations.
        final View view = holder == null ? null : holder.itemView;
        if (view != null) {
            // Position is not animated: the view starts from the alpha 0 and scale 0.8 that
            // preAnimator set in animateMove and returns to the "to" values, which animateMove
            // sets to 1, after a 60 ms delay.
            final ViewPropertyAnimator moveAnimation = view.animate();
            moveAnimation.setStartDelay(60L).setDuration(740L);
            mMoveAnimations.add(holder);
            moveAnimation.alpha(toAlpha);
            moveAnimation.scaleX(toScale);
            moveAnimation.scaleY(toScale);
            moveAnimation.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animator) {
                    dispatchMoveStarting(holder);
                }

                @Override
                public void onAnimationEnd(final Animator animator) {
                    moveAnimation.setListener(null);
                    view.setAlpha(1);
                    view.setScaleY(1);
                    view.setScaleX(1);
                    dispatchMoveFinished(holder);
                    mMoveAnimations.remove(holder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }
    }

    /**
     * 商品轮播remove动画
     *
     * @param holder ViewHolder
     */
    private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // holder is not null-checked here; the only caller passes entries of mPendingRemoves.
        final View view = holder.itemView;
        final ViewPropertyAnimator removeAnimation = view.animate();
        mRemoveAnimations.add(holder);
        // Fades to clear while shrinking to 0.8 of full size over 740 ms, with no start delay.
        removeAnimation.setDuration(740L).alpha(0F).scaleX(0.8F)
            .scaleY(0.8F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animator) {
                    dispatchRemoveStarting(holder);
                }

                @Override
                public void onAnimationEnd(final Animator animator) {
                    removeAnimation.setListener(null);
                    // The removed view's alpha and scale are restored, so a reused view starts
                    // visible at full size.
                    view.setAlpha(1F);
                    view.setScaleY(1);
                    view.setScaleX(1);
                    dispatchRemoveFinished(holder);
                    mRemoveAnimations.remove(holder);
                    dispatchFinishedWhenDone();

                }
            }).start();
    }

    /**
     * 当所有动画执行完毕回调dispatchAnimationsFinished方法
     */
    private void dispatchFinishedWhenDone() {
        // isRunning covers pending and running lists alike, so this fires only after the last
        // queued or active animation has cleared.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * 结束ChangeAnimation，并移除新老holder均已结束的ChangeInfo
     *
     * @param infoList 待处理的ChangeInfo列表
     * @param item     待结束的ViewHolder
     */
    private void endChangeAnimation(final ArrayList<ChangeInfo> infoList, final RecyclerView.ViewHolder item) {
        // Walks backward because entries can be removed during the loop. Example: with an entry
        // (old A, new B), ending B clears only newHolder and keeps the entry; ending A later
        // clears oldHolder too, and the entry is dropped.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            final ChangeInfo changeInfo = infoList.get(i);
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    /**
     * 判断是否需要结束ChangeAnimation和设置相关状态
     *
     * @param changeInfo 待判断的changeInfo
     * @param item       待判断的ViewHolder
     * @return 是否需要结束
     */
    private boolean endChangeAnimationIfNecessary(final ChangeInfo changeInfo, final RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        // newHolder is tested first, so when one holder fills both slots only newHolder is cleared
        // and the change is reported as the new side (oldItem false).
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            // The item belongs to neither side, so nothing is reset or dispatched.
            return false;
        }
        // 强制设置为默认显示
        item.itemView.setAlpha(1);
        item.itemView.setScaleX(1);
        item.itemView.setScaleY(1);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    /**
     * 设置动画开始前的初始状态
     *
     * @param oldHolder 旧的ViewHolder
     * @param newHolder 新的ViewHolder
     */
    private void preAnimator(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        // The old view is put at full opacity and size so its fade-out begins from a visible
        // state.
        if (oldHolder != null) {
            oldHolder.itemView.setAlpha(1);
            oldHolder.itemView.setScaleX(1);
            oldHolder.itemView.setScaleY(1);
        }
        if (newHolder != null) {
            // Any animation still on the new view is ended first so it cannot overwrite the start
            // values set next.
            resetAnimation(newHolder);
            // The new view starts clear at 0.8 scale; the queued animation brings it back to 1.
            newHolder.itemView.setAlpha(0F);
            newHolder.itemView.setScaleX(0.8F);
            newHolder.itemView.setScaleY(0.8F);
        }
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder viewHolder) {
        // Nothing is recorded and false is returned, so added items simply appear.
        return false;
    }

    @Override
    public boolean animateChange(
        final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder,
        final int fromLeft, final int fromTop, final int toLeft, final int toTop) {
        // The same holder on both sides is treated as a move with all values 1, so it fades in
        // from the 0 and 0.8 that preAnimator sets; the move is queued, but false is returned.
        if (oldHolder == newHolder) {
            animateMove(newHolder, 1, 1, 1, 1);
            return false;
        }
        // Ending old's animations first also drops any pending entry for it, so the same holder is
        // not queued twice.
        resetAnimation(oldHolder);
        preAnimator(oldHolder, newHolder);
        // The argument order is from alpha, from scale, to alpha, to scale: the old view animates
        // to the "to" pair (0, 0.8) and the new view to the "from" pair (1, 1).
        mPendingChanges.add(new ChangeInfo(
            oldHolder, newHolder, 1,
            1, 0F, 0.8F));
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        // The coordinates are ignored; the move is shown as a fade-in and grow, not a slide.
        resetAnimation(viewHolder);
        preAnimator(null, viewHolder);
        mPendingMoves.add(new ChangeInfo(viewHolder, viewHolder, 1, 1, 1, 1));
        return true;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder viewHolder) {
        resetAnimation(viewHolder);
        mPendingRemoves.add(viewHolder);
        return true;
    }

    /**
     * 取消队列中的所有动画
     *
     * @param viewHolders 动画队列
     */
    public void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        // Walks from the end because an end listener reached through cancel can remove the holder
        // from this same list while the loop runs.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolders.get(i).itemView.animate().cancel();
        }
    }

    /**
     * 1、取消一个ViewHolder的所有动画 2、直接设置动画的最终值 3、移除pending状态表和animations状态表
     * 4、取消后执行结束hook并进行状态流转
     *
     * @param item ViewHolder
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Cancelled first so a running fade cannot keep changing alpha or scale after they are
        // reset below.
        item.itemView.animate().cancel();
        // Pending moves have not started, but preAnimator already made the view clear and small,
        // so it is restored to 1 before the move is reported finished.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            final ChangeInfo changeInfo = mPendingMoves.get(i);
            if (changeInfo.newHolder == item) {
                item.itemView.setAlpha(1);
                item.itemView.setScaleY(1);
                item.itemView.setScaleX(1);
                dispatchMoveFinished(item);
                mPendingMoves.remove(i);
            }
        }
        endChangeAnimation(mPendingChanges, item);
        // A pending remove has not touched the view yet, so only alpha is set before the remove is
        // reported finished.
        if (mPendingRemoves.remove(item)) {
            item.itemView.setAlpha(1);
            dispatchRemoveFinished(item);
        }
        // Moves already batched but waiting for the delayed start after removals; the inner loop
        // stops at its first match, and an emptied batch is dropped so isRunning can turn false.
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            final List<ChangeInfo> moveInfos = mMovesList.get(i);
            for (int j = moveInfos.size() - 1; j >= 0; j--) {
                final ChangeInfo changeInfo = moveInfos.get(j);
                if (changeInfo.newHolder == item) {
                    item.itemView.setAlpha(1);
                    item.itemView.setScaleY(1);
                    item.itemView.setScaleX(1);
                    dispatchMoveFinished(item);
                    moveInfos.remove(j);
                    if (moveInfos.isEmpty()) {
                        mMovesList.remove(i);
                    }
                    break;
                }
            }
        }
        // Running-list entries are dropped even if no listener removed them; the batch is then
        // reported finished if nothing else is left.
        mRemoveAnimations.remove(item);
        mChangeAnimations.remove(item);
        mMoveAnimations.remove(item);
        dispatchFinishedWhenDone();
    }

    /**
     * 结束所有动画：为pending中的动画直接设置最终值并移除，再取消正在执行的动画
     */
    @Override
    public void endAnimations() {
        // Pending moves, removes and changes never started, so they are reported finished straight
        // away; removes need no view reset, while moves and changes undo what preAnimator set.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            ChangeInfo item = mPendingMoves.get(i);
            View view = item.newHolder.itemView;
            view.setAlpha(1);
            view.setScaleY(1);
            view.setScaleX(1);
            dispatchMoveFinished(item.newHolder);
            mPendingMoves.remove(i);
        }
        for (int i = mPendingRemoves.size() - 1; i >= 0; i--) {
            dispatchRemoveFinished(mPendingRemoves.get(i));
            mPendingRemoves.remove(i);
        }
        // Each pending change ends both of its holders, restoring each view and dispatching
        // change-finished for it.
        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            endChangeAnimationIfNecessary(mPendingChanges.get(i));
        }
        // Cleared in one step because endChangeAnimationIfNecessary does not remove entries
        // itself.
        mPendingChanges.clear();
        // If the steps above emptied every list, the method returns here without calling
        // dispatchAnimationsFinished.
        if (!isRunning()) {
            Logger.debug(TAG, "return");
            return;
        }
        // Moves
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            final List<ChangeInfo> moves = mMovesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                final ChangeInfo moveChangeInfo = moves.get(j);
                final View view = moveChangeInfo.newHolder.itemView;
                view.setAlpha(1);
                view.setScaleY(1);
                view.setScaleX(1);
                dispatchMoveFinished(moveChangeInfo.newHolder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    mMovesList.remove(moves);
                }
            }
        }
        // Running animations are cancelled last, after every queued one has been reported
        // finished.
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mChangeAnimations);
        dispatchAnimationsFinished();
    }

    /**
     * 判断当前动画状态；是否有不为空的状态表
     *
     * @return 返回当前是否有动画正在处理
     */
    @Override
    public boolean isRunning() {
        // Pending lists count too, so an animation that is queued but not yet started keeps the
        // animator busy.
        return !ArrayUtils.isNullOrEmpty(mPendingChanges)
            || !ArrayUtils.isNullOrEmpty(mChangeAnimations)
            || !ArrayUtils.isNullOrEmpty(mPendingRemoves)
            || !ArrayUtils.isNullOrEmpty(mRemoveAnimations)
            || !ArrayUtils.isNullOrEmpty(mPendingMoves)
            || !ArrayUtils.isNullOrEmpty(mMovesList)
            || !ArrayUtils.isNullOrEmpty(mMoveAnimations);
    }

    /**
     * 依次执行pending中的remove、move和change动画
     */
    @Override
    public void runPendingAnimations() {
        // The flags are read before any list is cleared, because the move step still needs
        // removalsPending afterward.
        final boolean removalsPending = !ArrayUtils.isNullOrEmpty(mPendingRemoves);
        final boolean movesPending = !ArrayUtils.isNullOrEmpty(mPendingMoves);
        final boolean changesPending = !ArrayUtils.isNullOrEmpty(mPendingChanges);
        if (!(removalsPending || movesPending || changesPending)) {
            return;
        }
        // First, remove stuff
        for (final RecyclerView.ViewHolder holder : mPendingRemoves) {
            animateRemoveImpl(holder);
        }
        mPendingRemoves.clear();
        // Next, move stuff
        // 将mPendingMoves中所有的move动画添加到list中，然后将list添加到mMovesList里维护，执行后再移除。
        if (movesPending) {
            // Moves are copied into a new batch so mPendingMoves can be cleared at once; the batch
            // stays in mMovesList until the runnable starts it, which keeps isRunning true across
            // the delay.
            final ArrayList<ChangeInfo> moves = new ArrayList<>();
            moves.addAll(mPendingMoves);
            mMovesList.add(moves);
            mPendingMoves.clear();
            Runnable mover = () -> {
                for (ChangeInfo moveInfo : moves) {
                    animateMoveImpl(moveInfo.newHolder, moveInfo.fromAlpha, moveInfo.fromScale, moveInfo.toAlpha,
                        moveInfo.toScale);
                }
                moves.clear();
                mMovesList.remove(moves);
            };
            // While removals run, moves wait getRemoveDuration() before starting; the first move's
            // view only serves as the host that posts the runnable on an animation frame.
            if (removalsPending) {
                View view = moves.get(0).newHolder.itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }
        // Next, change stuff, to run in parallel with move animations
        for (ChangeInfo changeInfo : mPendingChanges) {
            animateChangeImpl(changeInfo);
        }
        mPendingChanges.clear();
    }

    /**
     * 结束ChangeInfo中新老holder的动画
     *
     * @param changeInfo 展示信息
     */
    private void endChangeAnimationIfNecessary(ChangeInfo changeInfo) {
        // A side whose holder endAnimation already cleared is skipped.
        if (changeInfo.oldHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
        }
    }

    private void resetAnimation(RecyclerView.ViewHolder holder) {
        // Ending any earlier animation on the holder restores its view and removes it from every
        // list before it is queued again.
        endAnimation(holder);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Returning false makes RecyclerView supply a separate new holder for each change, so
        // animateChange gets two views to cross-fade.
        return false;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        return false;
    }

    /**
     * 记录一次变化的新老ViewHolder及透明度、缩放的起止值
     */
    public static class ChangeInfo {
        /**
         * oldHolder
         */
        public RecyclerView.ViewHolder oldHolder;
        /**
         * newHolder
         */
        public RecyclerView.ViewHolder newHolder;
        /**
         * fromAlpha
         */
        public float fromAlpha;
        /**
         * toAlpha
         */
        public float toAlpha;
        /**
         * fromScale
         */
        public float fromScale;
        /**
         * toScale
         */
        public float toScale;

        /**
         * Used only by the public constructor, which fills in the four floats after it.
         */
        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }

        /**
         * ChangeInfo
         *
         * @param oldHolder oldHolder
         * @param newHolder newHolder
         * @param fromAlpha fromAlpha
         * @param fromScale fromScale
         * @param toAlpha   toAlpha
         * @param toScale   toScale
         */
        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, float fromAlpha,
            float fromScale, float toAlpha, float toScale) {
            this(oldHolder, newHolder);
            this.fromAlpha = fromAlpha;
            this.fromScale = fromScale;
            this.toAlpha = toAlpha;
            this.toScale = toScale;
        }
    }
}
