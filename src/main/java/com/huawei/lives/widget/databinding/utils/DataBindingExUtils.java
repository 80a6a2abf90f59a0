/*
 * Inflates data-binding layouts for a fragment, or sets an activity's content view through one. It
 * then attaches the host as lifecycle owner so that bound LiveData follows its lifecycle. Both
 * methods return null instead of throwing: when no binding is produced, and when any exception
 * arises, which is logged as an error.
 */
package com.huawei.lives.widget.databinding.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 扩展databinding工具类
 */
public class DataBindingExUtils {

    private static final String TAG = "DataBindingExUtils";

    /**
     * 使用Fragment绑定布局
     *
     * @param fragment Fragment实例
     * @param inflater layouinflater
     * @param layoutId 布局id
     * @param parent 父控件
     * @param attachToParent 是否挂载布局
     * @param <T> ViewDataBinding的子类
     * @return 返回绑定后的视图
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflate(Fragment fragment, @NonNull LayoutInflater inflater,
        int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            T binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
            if (binding == null) {
                return null;
            }
            // If the fragment is not a LifecycleOwner, the binding is still returned, only without
            // an owner. In debug builds warnOrException throws instead, but the catch below turns
            // that into an error log and a null result.
            LifecycleOwner owner = ClassCastUtils.cast(fragment, LifecycleOwner.class);
            if (owner != null) {
                binding.setLifecycleOwner(owner);
            } else {
                BindingImplUtil.warnOrException(TAG, "inflate(fragment,...), fragment("
                    + BindingImplUtil.getClassName(fragment) + ") must implements LifecycleOwner");
            }
            return binding;
        } catch (Exception e) {
            Logger.error(TAG, "inflate: catch exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * 使用activity绑定布局
     *
     * @param activity activity实例
     * @param layoutId 布局id
     * @param <T> ViewDataBinding的子类
     * @return 返回绑定后的视图
     */
    @Nullable
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        try {
            T binding = DataBindingUtil.setContentView(activity, layoutId);
            if (binding == null) {
                return null;
            }
            // Same owner check as in inflate, where an Activity qualifies only if it implements
            // LifecycleOwner. The content view is already set at this point, even when the method
            // ends up returning null.
            LifecycleOwner owner = ClassCastUtils.cast(activity, LifecycleOwner.class);
            if (owner != null) {
                binding.setLifecycleOwner(owner);
            } else {
                BindingImplUtil.warnOrException(TAG, "setContentView(Activity,...), Activity("
                    + BindingImplUtil.getClassName(activity) + ") must implements LifecycleOwner:");
            }
            return binding;
        } catch (Exception e) {
            Logger.error(TAG, "setContentView: catch exception:" + e.getMessage());
            return null;
        }
    }
}
