/*
 * Inflates data-binding layouts, or sets them as an activity's content view, and gives each
 * binding a lifecycle owner so that LiveData used in the layout follows that owner's lifecycle.
 * inflateBinding serves fragment views: it uses the fragment as the owner, and any exception leads
 * to a null return. setContentViewBinding installs the layout as the activity's content view, uses
 * the activity as the owner when it is a LifecycleOwner, and then adapts the root view to a ring
 * screen.
 */
package com.huawei.lives.databindings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.log.Logger;

/**
 * DataBinding利用工具类
 */
public class DataBindingExUtils {
    private static final String TAG = "DataBindingExUtils";

    /**
     * inflate binding by parent Fragment
     *
     * @param <T> T
     * @param fragment parent Fragment
     * @param inflater inflater
     * @param layoutId layoutId
     * @param parent parent view
     * @param attachToParent attachToParent
     * @return binding
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflateBinding(
            Fragment fragment,
            @NonNull LayoutInflater inflater,
            int layoutId,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        try {
            // A null binding from the inflater is passed straight back to the caller, and no owner
            // is set.
            T binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
            if (binding == null) {
                return null;
            }

            // Without an owner, LiveData values in the layout are not observed, so the binding is
            // still returned but will not update from LiveData.
            final LifecycleOwner owner = ClassCastUtils.cast(fragment, LifecycleOwner.class);
            if (owner != null) {
                binding.setLifecycleOwner(owner);
            } else {
                Logger.error(TAG, " must implements LifecycleOwner");
            }
            return binding;
        } catch (Exception ex) {
            // Any exception from inflation or from setting the owner ends in a null return, and
            // the exception message is logged only at debug level.
            Logger.error(TAG, "inflate: catch exception");
            Logger.debugObject(TAG, "inflate: catch exception:" + ex.getMessage());

        }
        return null;
    }

    /**
     * setContentView binding
     *
     * @param <T> T
     * @param activity activity
     * @param layoutId layoutId
     * @return binding
     */
    public static <T extends ViewDataBinding> T setContentViewBinding(
            @NonNull Activity activity, int layoutId) {
        // Unlike inflateBinding, nothing here catches exceptions, and a missing owner is not
        // logged.
        T binding = DataBindingUtil.setContentView(activity, layoutId);
        if (binding == null) {
            return null;
        }
        final LifecycleOwner owner =
                com.huawei.skytone.framework.utils.ClassCastUtils.cast(
                        activity, LifecycleOwner.class);
        if (owner != null) {
            binding.setLifecycleOwner(owner);
        }
        // This runs only for a non-null binding and after the content view is set, so the root
        // passed in is the installed layout.
        RingScreenUtils.getInstance().adaptToRingScreen(activity, binding.getRoot());
        return binding;
    }
}
