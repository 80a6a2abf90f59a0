package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;

/**
 * 提供读取view资源的方法
 */
public abstract class ViewUtils {
    private static final String TAG = "ViewUtils";

    /**
     * ViewUtils extension 将找到的view强制转型为相应的类型
     *
     * @param view 寻找该view id 的view
     * @param resId view的id
     * @param type 强制转型后的类型
     * @return 可能为null，调用方需要检查该值的合法性
     */
    public static <T> T findViewByIdOfType(View view, int resId, Class<T> type) {
        if (view == null) {
            return null;
        }
        final View found = view.findViewById(resId);
        // isInstance is false for null, so an id that is not found also gives null and is logged
        // as a type mismatch.
        if (type.isInstance(found)) {
            return (T) found;
        }
        Logger.error(TAG, "view is not match " + type.getName());
        return null;
    }

    /**
     * 加载已给定id相关联的资源，不指定父组件
     *
     * @param context 上下文
     * @param resId view的id
     * @return 返回加载的视图，失败时为null
     */
    public static View inflateView(@NonNull Context context, int resId) {
        return inflateViewInGroup(context, resId, null);
    }

    /**
     * 加载已给定id相关联的资源
     *
     * @param context 上下文
     * @param resId view的id
     * @param root 加载视图的父组件根节点
     * @return 返回加载视图组件根节点view
     */
    public static View inflateViewInGroup(@NonNull Context context, int resId, ViewGroup root) {
        // Inflates with the application context, so the calling Activity's theme is not applied to
        // the inflated views.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            Logger.error(TAG, "inflateView error, Context is null.");
            return null;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(applicationContext);
        // With a non-null root, the view is attached and root is returned. With null, the inflated
        // view itself is returned.
        return layoutInflater.inflate(resId, root);
    }

    /**
     * 设置view 的显示属性
     *
     * 避免view为null时还要再嵌套的if else
     *
     * @param view 目标view
     * @param visibility 显示类型
     */
    public static void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }
}
