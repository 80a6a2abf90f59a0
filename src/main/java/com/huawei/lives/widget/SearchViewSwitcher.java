/*
 * A ViewSwitcher that cycles through items supplied by an adapter, sliding them in and out
 * vertically, with a CycleTimer driving the cycle. Both setAdapter methods install a view factory
 * that asks the adapter for each child and resizes this switcher to the child's measured height.
 * The two-argument form also replaces the timer with one built from the adapter count and an
 * interval of 4000; each tick runs the caller's callback and then playNext, which flips to the
 * other child and binds data to it. Window focus and display hints start or pause the timer, and
 * recycle stops it and drops the adapter and children.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

public class SearchViewSwitcher extends ViewSwitcher {
    private static final String TAG = "SearchViewSwitcher";

    /**
     * Null until the two-argument setAdapter runs, and null again after recycle; every use is
     * null-checked, so play, pause and stop do nothing without it.
     */
    private CycleTimer cycleTimer;

    private ISearchViewSwitcherAdapter adapter;
    /**
     * Set from the adapter's getCount by either setAdapter and used by playNext as the upper
     * bound; recycle does not reset it.
     */
    private int dataCount;

    public SearchViewSwitcher(Context context) {
        this(context, null);
    }

    public SearchViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setInAnimation(context, com.huawei.lives.R.anim.vertical_in);
        this.setOutAnimation(context, com.huawei.lives.R.anim.vertical_out);
    }

    /**
     * Both branches are no-ops while no timer exists.
     */
    private void setPlayState(boolean shouldPlay) {
        if (shouldPlay) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        // Any hint other than VISIBLE pauses the cycle.
        final boolean shouldPlay = hint == VISIBLE;
        setPlayState(shouldPlay);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        Logger.info(TAG, "onRestoreInstanceState");
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        // Losing window focus pauses the cycle, and regaining it restarts it through
        // startImmediate.
        setPlayState(hasWindowFocus);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void pause() {
        if (cycleTimer != null) {
            cycleTimer.pause();
        }
    }

    public void play() {
        if (cycleTimer != null) {
            cycleTimer.startImmediate();
        }
    }

    /**
     * Indexes at or past dataCount are clamped to the last item. For example, with dataCount 3, index
     * = 5 binds item 2.
     */
    public void playNext(int index) {
        // 查找下一个可设置内容的位置
        final int nextIndex = index >= dataCount ? dataCount - 1 : index;
        // The switch happens before binding, so getCurrentView returns the incoming child and the
        // data lands on the view being shown, not the one sliding out.
        showNext();
        if (adapter != null) {
            adapter.onBindView(nextIndex, getCurrentView());
        }
    }

    public void recycle() {
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
        // Until the two-argument setAdapter runs again, play, pause and stop have no effect.
        cycleTimer = null;
        adapter = null;
        removeAllViews();
    }

    /**
     * 适配搜索的ViewGroup
     *
     * @param adapter     适配器
     * @param frameAction 每次切换时的回调
     */
    public void setAdapter(ISearchViewSwitcherAdapter adapter, Action1<Integer> frameAction) {
        // ViewSwitcher accepts at most two children and setFactory adds two more, so the old
        // children must be removed first.
        removeAllViews();
        this.adapter = adapter;
        if (adapter == null) {
            // A null adapter leaves the switcher empty while keeping any existing timer and the
            // previous dataCount.
            return;
        }
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                Logger.info(TAG, "makeView");
                View view = SearchViewSwitcher.this.adapter.onCreateView();
                if (view != null) {
                    // A spec of 0 is UNSPECIFIED with size 0, so the child reports its natural
                    // height; only a positive result is copied into this switcher's layout height.
                    view.measure(0, 0);
                    final int itemHeight = view.getMeasuredHeight();
                    Logger.debugObject(TAG, "createView height " + itemHeight);
                    if (itemHeight > 0) {
                        final ViewGroup.LayoutParams param = getLayoutParams();
                        param.height = itemHeight;
                        setLayoutParams(param);
                    }
                }
                return view;
            }
        });
        dataCount = adapter.getCount();
        // The previous timer is stopped before it is replaced, so only one timer drives playNext.
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
        cycleTimer = CycleTimer.ofMaxValues(dataCount);
        cycleTimer.setInterval(4000);
        cycleTimer.setAction(new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                // The callback receives the raw timer index, before playNext clamps it.
                if (frameAction != null) {
                    frameAction.call(index);
                }

                playNext(index);
            }
        });
    }

    /**
     * 停止自动滚动
     */
    public void stop() {
        Logger.debugObject(TAG, "stop, cycleTimer:");
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
    }

    /**
     * ISearchViewSwitcherAdapter.
     */
    public interface ISearchViewSwitcherAdapter {

        /**
         * getCount.
         * 获取要循环显示的视图数量
         *
         * @return 显示视图数量
         */
        int getCount();

        /**
         * onBindView.
         * 为填充视图的控件设置数据
         *
         * @param i        用于获取数据
         * @param nextView 数据填充的目标视图
         */
        void onBindView(int i, View nextView);

        /**
         * onCreateView.
         * 创建一个填充视图
         *
         * @return 填充视图
         */
        View onCreateView();

        default String getCurHintText() {
            return "";
        }
    }

    /**
     * Unlike the other overload, this one creates no timer and leaves cycleTimer as it is. Any
     * timer from an earlier call keeps calling playNext against the new adapter and count.
     */
    public void setAdapter(ISearchViewSwitcherAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                Logger.info(TAG, "setAdapter makeView");
                View view = SearchViewSwitcher.this.adapter.onCreateView();
                if (view != null) {
                    view.measure(0, 0);
                    final int itemHeight = view.getMeasuredHeight();
                    Logger.debugObject(TAG, "createView height " + itemHeight);
                    if (itemHeight > 0) {
                        final ViewGroup.LayoutParams param = getLayoutParams();
                        param.height = itemHeight;
                        setLayoutParams(param);
                    }
                }
                return view;
            }
        });
        dataCount = adapter.getCount();
        Logger.debugObject(TAG, "ChildCount:" + getChildCount() + ",DataCount:" + dataCount);
    }

    public ISearchViewSwitcherAdapter getAdapter() {
        return adapter;
    }
}
