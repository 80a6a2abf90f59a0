package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.skytone.framework.log.Logger;

/**
 * View 工具：查找、填充与设置，所有方法都容忍 null 的 View
 */
public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * 按 id 查找子 View，并检查类型
     *
     * @param parent 父 View
     * @param id 子 View id
     * @param type 期望类型
     * @param <T> 类型
     * @return 找到且类型相符时返回，否则 null
     */
    public static <T> T findViewById(View parent, int id, Class<T> type) {
        if (parent == null) {
            Logger.warn(TAG, "findViewById, parent is null");
            return null;
        }
        return ClassCastUtils.cast(parent.findViewById(id), type);
    }

    /**
     * 同 {@link #findViewById(View, int, Class)}
     *
     * @param parent 父 View
     * @param id 子 View id
     * @param type 期望类型
     * @param <T> 类型
     * @return 找到且类型相符时返回，否则 null
     */
    public static <T> T findView(View parent, int id, Class<T> type) {
        return findViewById(parent, id, type);
    }

    /**
     * 设置可见性
     *
     * @param view View
     * @param visibility View.VISIBLE / INVISIBLE / GONE
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置文字
     *
     * @param textView TextView
     * @param text 文字
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置点击监听
     *
     * @param view View
     * @param listener 监听
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置图片
     *
     * @param imageView ImageView
     * @param drawable 图片
     */
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * 用应用主题 Context 填充布局
     *
     * @param layoutId 布局 id
     * @param root 父容器（只用于布局参数，不添加），可为 null
     * @return 填充的 View
     */
    public static View inflate(int layoutId, ViewGroup root) {
        Context context = ContextUtils.getAppThemeContext();
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    /**
     * 用应用主题 Context 填充布局
     *
     * @param layoutId 布局 id
     * @return 填充的 View
     */
    public static View inflate(int layoutId) {
        return inflate(layoutId, null);
    }

    /**
     * 隐藏窗口的导航栏
     *
     * @param window 窗口
     */
    public static void hideNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * View 所在的 Activity
     *
     * @param view View
     * @return Activity，找不到时为 null
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
