/*
 * Wraps a row's item view and caches child views looked up by id, so repeated binds skip
 * findViewById. Typed lookup through getView backs the text, visibility, colour and click helpers.
 * The static helpers setTextEx and setOnClickListenerEx also work on views held outside a holder.
 * A lookup that fails or finds the wrong type logs and returns null, and the helpers pass that
 * null on to ViewUtils.
 */
package com.huawei.lives.widget.component.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 带有RecyclerView.ViewHolder特质的和提升性能的ViewHolder
 *
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "BaseViewHolder";

    /**
     * 缓存已查找过的子view
     */
    private final SparseArray<View> mViews;

    private final View mItemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        mItemView = itemView;
    }

    /**
     * 解析view holder
     *
     * @param parent   parent
     * @param layoutId layoutId
     * @return BaseViewHolder
     */
    public static BaseViewHolder get(ViewGroup parent, int layoutId) {
        if (parent == null) {
            Logger.warn(TAG, "get: parent is null");
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            Logger.warn(TAG, "get: context is null");
            return null;
        }

        // attachToRoot is false, so the view gets the parent's LayoutParams but is attached later
        // by the RecyclerView itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * 获取具体view
     *
     * @param viewId viewId
     * @param cls    view的类型
     * @return 具体view
     */
    public <T extends View> T getView(int viewId, Class<T> cls) {
        // A stored null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            if (mItemView == null) {
                Logger.error(TAG, "getView(), view is null. " + cls.getName());
                return null;
            }
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        // isInstance is false for null, so a missing view and a view of another class both give
        // null.
        if (cls.isInstance(view)) {
            return (T) view;
        } else {
            Logger.error(TAG, "getView(), view is not match " + cls.getName());
            return null;
        }
    }

    /**
     * 设置view内的文本
     *
     * @param viewId viewId
     * @param text   text
     */
    public void setText(final int viewId, final String text) {
        ViewUtils.setText(getView(viewId, TextView.class), text);
    }

    /**
     * 设置view内的文本，当文本为空时隐藏view
     *
     * @param viewId viewId
     * @param text   text
     */
    public void setTextWithVisibility(final int viewId, final String text) {
        // Empty or null text hides the view; otherwise the view is made visible before its text is
        // set.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibility(getView(viewId, TextView.class), View.GONE);
        } else {
            ViewUtils.setVisibility(getView(viewId, TextView.class), View.VISIBLE);
            ViewUtils.setText(getView(viewId, TextView.class), text);
        }
    }

    /**
     * 设置View内的文本和View的背景
     *
     * @param viewId   viewId
     * @param text     text
     * @param bgColor  bgColor -颜色String值
     * @param colorId  colorId -颜色的资源Id
     */
    public void setText(final int viewId, final String text, String bgColor, final int colorId) {
        setTextEx(getView(viewId, TextView.class), text, bgColor, colorId);
    }

    /**
     * 设置View内的文本和View的背景,当文本为空时隐藏view
     *
     * @param viewId   viewId
     * @param text     text
     * @param bgColor  bgColor -颜色String值
     * @param colorId  colorId -颜色的资源Id
     */
    public void setTextWithVisibility(final int viewId, final String text, String bgColor, final int colorId) {
        // A single lookup serves both the visibility change and setTextEx.
        View view = getView(viewId, TextView.class);
        if (StringUtils.isEmpty(text)) {
            ViewUtils.setVisibility(view, View.GONE);
        } else {
            ViewUtils.setVisibility(view, View.VISIBLE);
            setTextEx(view, text, bgColor, colorId);
        }
    }

    /**
     * 设置view内的文本
     *
     * @param view     message view
     * @param text     text
     * @param bgColor  bgColor -颜色String值
     * @param colorId  colorId -颜色的资源Id
     */
    public static void setTextEx(final View view, final String text, String bgColor, final int colorId) {
        ViewUtils.setText(view, text);
        try {
            // In dark mode the colorId resource is always used. Otherwise a non-empty bgColor is
            // applied as the text colour, and colorId is the fallback.
            if (ScreenVariableUtil.isDarkModeEnabled()) {
                ViewUtils.setTextColor(view, ResUtils.getColor(colorId));
            } else {
                if (!TextUtils.isEmpty(bgColor)) {
                    // bgColor must be a Color.parseColor string such as "#RRGGBB" or "#AARRGGBB".
                    // A malformed value throws IllegalArgumentException, which is caught below and
                    // leaves the text color unchanged.
                    ViewUtils.setTextColor(view, Color.parseColor(bgColor));
                } else {
                    ViewUtils.setTextColor(view, ResUtils.getColor(colorId));
                }
            }
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "setText Unknown color,e:" + e.getMessage());
        }
    }

    /**
     * 设置view内的点击事件
     *
     * @param viewId viewId
     * @param action action
     * @param t      t
     * @param <T>    T
     */
    public <T> void setOnClickListener(final int viewId, final Action1<T> action, final T t) {
        setOnClickListenerEx(getView(viewId, View.class), action, t);
    }

    public static <T> void setOnClickListenerEx(final View view, final Action1<T> action, final T t) {
        // A null action or a null argument still installs a listener, one that only logs, so the
        // view does not keep a listener from an earlier bind.
        if (action == null) {
            setDefaultClickListener(view);
            Logger.error(TAG, "setOnViewClickListener action is null");
            return;
        }
        if (t == null) {
            setDefaultClickListener(view);
            Logger.error(TAG, "setOnViewClickListener t is null");
            return;
        }
        ViewUtils.setOnClickListener(view, getOnClickListener(action, t));
    }

    @NonNull
    private static <T> View.OnClickListener getOnClickListener(final Action1<T> action, final T t) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.call(t);
            }
        };
    }

    private static void setDefaultClickListener(final View view) {
        ViewUtils.setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.error(TAG, "setDefaultClickListener");
            }
        });
    }

    /**
     * getItemView
     *
     * @return view
     */
    public View getItemView() {
        return mItemView;
    }

    /**
     * getViews
     *
     * @return SparseArray
     */
    public SparseArray<View> getViews() {
        // Returns the cache itself, not a copy, so changes made to it affect later getView
        // lookups.
        return mViews;
    }
}
