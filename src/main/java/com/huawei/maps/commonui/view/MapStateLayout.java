/*
 * Shows one of three children of a FrameLayout: the first child declared in XML as content, plus a
 * loading view and an error view inflated from layout resources. After inflation the loading and
 * error views are appended hidden, and the state chosen by attributes is applied. switchState
 * tells the listener at once and posts a runnable that hides every child and shows the chosen one;
 * a newer switch replaces an older one that has not run yet. While attached, the loading and error
 * views' observers are added to the shared ScrollProgressObservableManager, and they are removed
 * on detach.
 */
package com.huawei.maps.commonui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.adapter.scrollprogressdapter.ScrollProgressObservableManager;
import com.huawei.maps.commonui.adapter.scrollprogressdapter.ScrollProgressObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapStateLayout extends FrameLayout {
    public static final String TAG = MapStateLayout.class.getCanonicalName();

    /**
     * Layout resource id read in parseAttributes, with a default layout. It stays 0 with the
     * Context-only constructor, which skips parseAttributes.
     */
    public int loadingLayoutRes;

    /**
     * Stays 0 with the Context-only constructor, and addErrorLayout then adds no error view.
     */
    public int errorLayoutRes;

    /**
     * Initial state only: 2 (loading) unless isDefaultLoading is false, then 1 (content);
     * switchState does not update it.
     */
    @State
    public int currentState;

    public View loadingView;

    public View errorView;

    public OnStateChangedListener stateChangedListener;

    /**
     * The first child present when inflation finishes.
     */
    public View contentView;

    /**
     * Created once per view and kept across attach cycles; also stored as a view tag under
     * scroll_progress_observer.
     */
    public ScrollProgressObserver errorScrollObserver;

    public ScrollProgressObserver loadingScrollObserver;

    public MapStateLayout(@NonNull Context context) {
        super(context);
    }

    public MapStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public MapStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    /**
     * Called on attach. The sync is posted, so it runs later on the UI thread rather than inside
     * the attach call.
     */
    public final void registerScrollObservers() {
        if (errorView != null) {
            if (errorScrollObserver == null) {
                errorScrollObserver = new ScrollProgressObserver(errorView);
                errorView.setTag(R.id.scroll_progress_observer, errorScrollObserver);
            }
            errorView.post(this::notifyErrorScroll);
            ScrollProgressObservableManager.getInstance().addObserver(errorScrollObserver);
        }

        if (loadingView != null) {
            if (loadingScrollObserver == null) {
                loadingScrollObserver = new ScrollProgressObserver(loadingView);
                loadingView.setTag(R.id.scroll_progress_observer, loadingScrollObserver);
            }
            loadingView.post(this::notifyLoadingScroll);
            ScrollProgressObservableManager.getInstance().addObserver(loadingScrollObserver);
        }
    }

    private void notifyErrorScroll() {
        errorScrollObserver.syncTranslation();
    }

    private void notifyLoadingScroll() {
        loadingScrollObserver.syncTranslation();
    }

    /**
     * Requires the error_icon, error_button and error_text ids; logs the first one missing and
     * returns false.
     */
    public final boolean checkErrorLayout(View layout) {
        View errorIcon = layout.findViewById(R.id.error_icon);
        View errorButton = layout.findViewById(R.id.error_button);
        View errorText = layout.findViewById(R.id.error_text);
        if (errorIcon == null) {
            LogM.logError(TAG, "state error layout not find R.id.error_icon");
            return false;
        }
        if (errorButton == null) {
            LogM.logError(TAG, "state error layout not find R.id.error_button");
            return false;
        }
        if (errorText == null) {
            LogM.logError(TAG, "state error layout not find R.id.error_text");
            return false;
        }
        return true;
    }

    public final void unregisterScrollObservers() {
        ScrollProgressObservableManager.getInstance().removeObserver(errorScrollObserver);
        ScrollProgressObservableManager.getInstance().removeObserver(loadingScrollObserver);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        loadingLayoutRes = typedArray.getResourceId(R.styleable.StateLayout_loadingLayout, R.layout.map_commonbase_state_default_loading);
        errorLayoutRes = typedArray.getResourceId(R.styleable.StateLayout_errorLayout, R.layout.map_commonbase_state_default_error);
        boolean isDefaultLoading = typedArray.getBoolean(R.styleable.StateLayout_isDefaultLoading, true);
        // 2 is loading, 1 is content.
        currentState = isDefaultLoading ? 2 : 1;
        typedArray.recycle();
    }

    public final void addLoadingLayout() {
        // Removing an attached previous view keeps repeated calls from stacking loading views.
        if (loadingView != null && loadingView.getParent() != null) {
            removeView(loadingView);
        }

        // Inflating with this as parent but not attached gives FrameLayout params, which the
        // gravity cast below needs.
        loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, this, false);
        // Sets gravity on the inflated view's params, which are FrameLayout.LayoutParams.
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        ((LayoutParams) params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Starts transparent and GONE until a switch shows it.
        loadingView.setAlpha(0);
        loadingView.setVisibility(GONE);
        addView(loadingView);
    }

    public final void addErrorLayout() {
        // A resource id of 0 or less means no error view.
        if (errorLayoutRes <= 0) {
            return;
        }

        if (errorView != null && errorView.getParent() != null) {
            removeView(errorView);
        }

        errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
        ViewGroup.LayoutParams params = errorView.getLayoutParams();
        ((LayoutParams) params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // A custom error layout missing any of the three required ids makes this throw.
        final boolean hasLayout = checkErrorLayout(errorView);
        if (!hasLayout) {
            throw new IllegalArgumentException("state error layout has set, but not container default view id");
        }
        errorView.setAlpha(0);
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    // 1: content, 2: loading, 3: error
    public final void switchState(@State int state) {
        // newStateView stays null for an unknown state or a missing view, and the runnable then
        // hides every child and shows none; e.g. switchState(3) with no error view blanks the
        // layout.
        View newStateView = null;
        if (state == 1 && contentView != null) {
            newStateView = contentView;
        }

        if (state == 2 && loadingView != null) {
            newStateView = loadingView;
        }

        if (state == 3 && errorView != null) {
            newStateView = errorView;
        }

        // The listener hears the requested state synchronously, before the views change and even
        // when no view exists for it.
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(state);
        }

        // Only the latest switch runs; an earlier one still queued is dropped.
        if (pendingSwitchRunnable != null) {
            this.removeCallbacks(pendingSwitchRunnable);
        }
        this.post(pendingSwitchRunnable = new SwitchViewAnimRunnable(newStateView));
    }

    /**
     * Last posted switch; it is not cleared after it runs, and removing an already-run runnable
     * has no effect.
     */
    public Runnable pendingSwitchRunnable;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only with at least one XML child: that child becomes content and the extra views go
        // after it, so index 0 stays content.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            addLoadingLayout();
            addErrorLayout();
            switchState(currentState);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScrollObservers();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterScrollObservers();
    }

    public interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    public static class ErrorLayoutParam {

    }

    /**
     * Hides all children, then shows the target. Durations are 0, so changes land almost at once:
     * the hide sets GONE when it ends, and the show sets VISIBLE when it starts. The target is
     * itself a child, so it first gets a hide, which showView cancels before fading it in.
     */
    public class SwitchViewAnimRunnable implements Runnable {
        public final View view;

        public SwitchViewAnimRunnable(View view) {
            this.view = view;
        }

        public final void hideView(View view) {
            if (view == null) {
                return;
            }
            view.animate().cancel();
            view.animate().alpha(0f).setDuration(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(GONE);
                }
            }).start();
        }

        public final void showView(View view) {
            if (view == null) {
                return;
            }
            view.animate().cancel();
            view.animate().alpha(1f).setDuration(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(VISIBLE);
                }
            }).start();
        }

        @Override
        public void run() {
            for (int i = 0; i < MapStateLayout.this.getChildCount(); i++) {
                hideView(MapStateLayout.this.getChildAt(i));
            }
            showView(view);
        }
    }

    /**
     * Source-only and without a value list, so any int is accepted; switchState reads 1, 2 and 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
