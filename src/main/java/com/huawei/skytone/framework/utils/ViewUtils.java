package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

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
     * 按 id 在 Activity 中查找 View，并检查类型
     *
     * @param activity Activity
     * @param id View id
     * @param type 期望类型
     * @param <T> 类型
     * @return 找到且类型相符时返回，否则 null
     */
    public static <T> T findViewById(Activity activity, int id, Class<T> type) {
        if (activity == null) {
            Logger.warn(TAG, "findViewById, activity is null");
            return null;
        }
        return ClassCastUtils.cast(activity.findViewById(id), type);
    }

    /**
     * 同 {@link #findViewById(Activity, int, Class)}
     *
     * @param activity Activity
     * @param id View id
     * @param type 期望类型
     * @param <T> 类型
     * @return 找到且类型相符时返回，否则 null
     */
    public static <T> T findView(Activity activity, int id, Class<T> type) {
        return findViewById(activity, id, type);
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
    public static <T> T findViewOfType(View parent, int id, Class<T> type) {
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
     * 同 {@link #setVisibility(View, int)}
     *
     * @param view View
     * @param visibility 可见性
     */
    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /**
     * 同 {@link #setVisibility(View, int)}
     *
     * @param view View
     * @param visibility 可见性
     */
    public static void updateVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /**
     * 同 {@link #setVisibility(View, int)}
     *
     * @param view View
     * @param visibility 可见性
     */
    public static void setTextVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /**
     * 给多个 View 设置同一可见性
     *
     * @param visibility 可见性
     * @param views View 列表
     */
    public static void setViewsVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            setVisibility(view, visibility);
        }
    }

    /**
     * 二选一显示：first 为 true 时显示 second、隐藏 first，否则相反
     *
     * @param first 默认显示的 View
     * @param second 备选 View
     * @param showSecond 是否显示备选
     */
    public static void switchVisibility(View first, View second, boolean showSecond) {
        setVisibility(first, showSecond ? View.GONE : View.VISIBLE);
        setVisibility(second, showSecond ? View.VISIBLE : View.GONE);
    }

    /**
     * 二选一
     *
     * @param first 默认对象
     * @param second 备选对象
     * @param useSecond 是否取备选
     * @return 选中的对象
     */
    public static View select(View first, View second, boolean useSecond) {
        return useSecond ? second : first;
    }

    /**
     * 是否可见
     *
     * @param view View
     * @return 非 null 且 VISIBLE 时为 true
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置文字
     *
     * @param view TextView（其他类型忽略）
     * @param text 文字
     */
    public static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * 设置文字资源
     *
     * @param view TextView（其他类型忽略）
     * @param resId 字符串资源 id
     */
    public static void setTextRes(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
    }

    /**
     * 同 {@link #setTextRes(View, int)}
     *
     * @param view TextView（其他类型忽略）
     * @param resId 字符串资源 id
     */
    public static void setTextResource(View view, int resId) {
        setTextRes(view, resId);
    }

    /**
     * 设置文字颜色
     *
     * @param view TextView（其他类型忽略）
     * @param color 颜色值
     */
    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * 设置文字大小
     *
     * @param view TextView（其他类型忽略）
     * @param sizePx 大小（像素）
     */
    public static void setTextSize(View view, float sizePx) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    /**
     * 设置最大行数
     *
     * @param view TextView（其他类型忽略）
     * @param maxLines 最大行数
     */
    public static void setMaxLines(View view, int maxLines) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxLines(maxLines);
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
     * 同 {@link #setOnClickListener(View, View.OnClickListener)}
     *
     * @param view View
     * @param listener 监听
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    /**
     * 同 {@link #setOnClickListener(View, View.OnClickListener)}，监听自身负责过滤快速连点
     *
     * @param view View
     * @param listener 监听
     */
    public static void setFastClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    /**
     * 设置是否可用
     *
     * @param view View
     * @param enabled 是否可用
     */
    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * 设置选中状态
     *
     * @param view 可选中的 View（其他类型忽略）
     * @param checked 是否选中
     */
    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    /**
     * 设置透明度
     *
     * @param view View
     * @param alpha 透明度 0..1
     */
    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * 设置背景
     *
     * @param view View
     * @param drawable 背景
     */
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 设置背景资源
     *
     * @param view View
     * @param resId 背景资源 id
     */
    public static void setBackground(View view, int resId) {
        setBackgroundRes(view, resId);
    }

    /**
     * 设置背景资源
     *
     * @param view View
     * @param resId 背景资源 id
     */
    public static void setBackgroundRes(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 同 {@link #setBackgroundRes(View, int)}
     *
     * @param view View
     * @param resId 背景资源 id
     */
    public static void setBackgroundResource(View view, int resId) {
        setBackgroundRes(view, resId);
    }

    /**
     * 设置背景颜色
     *
     * @param view View
     * @param color 颜色值
     */
    public static void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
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
     * 同 {@link #setImageDrawable(ImageView, Drawable)}
     *
     * @param imageView ImageView
     * @param drawable 图片
     */
    public static void setImage(ImageView imageView, Drawable drawable) {
        setImageDrawable(imageView, drawable);
    }

    /**
     * 设置图片资源
     *
     * @param imageView ImageView
     * @param resId 图片资源 id
     */
    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 着色后的图片
     *
     * @param resId 图片资源 id
     * @param color 着色
     * @return 着色的图片，资源不存在时为 null
     */
    public static Drawable getTintedDrawable(int resId, int color) {
        Context context = ContextUtils.getAppContext();
        Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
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
     * 同 {@link #inflate(int, ViewGroup)}
     *
     * @param layoutId 布局 id
     * @param root 父容器（只用于布局参数，不添加），可为 null
     * @return 填充的 View
     */
    public static View inflateLayout(int layoutId, ViewGroup root) {
        return inflate(layoutId, root);
    }

    /**
     * 同 {@link #inflate(int)}
     *
     * @param layoutId 布局 id
     * @return 填充的 View
     */
    public static View inflateLayout(int layoutId) {
        return inflate(layoutId);
    }

    /**
     * 同 {@link #inflate(int)}
     *
     * @param layoutId 布局 id
     * @return 填充的 View
     */
    public static View inflateView(int layoutId) {
        return inflate(layoutId);
    }

    /**
     * 用父容器的 Context 填充布局
     *
     * @param layoutId 布局 id
     * @param root 父容器
     * @param attachToRoot 是否添加到父容器
     * @return attachToRoot 时为父容器，否则为填充的 View
     */
    public static View inflateInto(int layoutId, ViewGroup root, boolean attachToRoot) {
        if (root == null) {
            return inflate(layoutId);
        }
        return LayoutInflater.from(root.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * dp 转像素
     *
     * @param dp dp 值
     * @return 像素（四舍五入）
     */
    public static int dpToPx(float dp) {
        Context context = ContextUtils.getAppContext();
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 同 {@link #dpToPx(float)}
     *
     * @param dp dp 值
     * @return 像素
     */
    public static int dp2Px(float dp) {
        return dpToPx(dp);
    }

    /**
     * 同 {@link #dpToPx(float)}
     *
     * @param dp dp 值
     * @return 像素
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * 弹框式 Activity 的窗口：透明背景
     *
     * @param window 窗口
     */
    public static void initDialogWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 页面窗口：绘制系统栏背景，状态栏透明
     *
     * @param window 窗口
     */
    public static void applyWindowStyle(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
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
