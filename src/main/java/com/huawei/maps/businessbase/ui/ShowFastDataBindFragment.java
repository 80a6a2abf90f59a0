/*
 * Keeps the view built by the first onCreateView and hands the same view back on later calls while
 * isFastBindEnabled() is true, so the parent's inflation is skipped. Subclasses choose through
 * shouldReload(loadState) whether to rebuild the view in onCreateView and whether to rerun
 * initView in onViewCreated. After either path, onViewCreated always reports the current state
 * through onStateChanged. The cached view lives until onDestroy, and when fast binding is off both
 * overrides defer entirely to the parent.
 */
package com.huawei.maps.businessbase.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding fragment that can reuse its created view
 *
 * @param <T> binding type
 */
public abstract class ShowFastDataBindFragment<T extends ViewDataBinding> extends DataBindingFragment<T> {
    /**
     * Passed unchanged to shouldReload and onStateChanged; this class never writes it, so
     * subclasses must set it before the view is created.
     */
    public int loadState = 0;

    public View cachedView;

    /**
     * Set once after the first initView and never cleared here, so later view creations run
     * initView only when shouldReload allows it.
     */
    public boolean dataLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so subclass setup is in place before the parent's creation
        // work starts.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (!isFastBindEnabled()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // A cached view is reused only when the subclass does not ask for a reload;
        // super.onCreateView is skipped on this path, so onAfterBinding is called directly
        // instead.
        if (cachedView != null && !shouldReload(loadState)) {
            onAfterBinding();
            // apply the current configuration to the reused view
            cachedView.dispatchConfigurationChanged(getResources().getConfiguration());
        } else {
            cachedView = super.onCreateView(inflater, container, savedInstanceState);
        }

        return cachedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference means a new onCreateView on this instance builds a fresh view
        // instead of reusing a destroyed one.
        cachedView = null;
    }

    public abstract boolean isFastBindEnabled();

    /**
     * init before OnCreate()
     */
    public void initBeforeCreate() {
    }

    public abstract boolean shouldReload(int loadState);

    public abstract void onStateChanged(int loadState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isFastBindEnabled()) {
            super.onViewCreated(view, savedInstanceState);
            return;
        }

        if (dataLoaded) {
            if (shouldReload(loadState)) {
                initView();
            }
        } else {
            initView();
            dataLoaded = true;
        }

        onStateChanged(loadState);
    }
}
