/*
 * RecyclerView view holder that caches child views by id in a SparseArray, so repeated lookups
 * skip findViewById. It also offers a factory that inflates a layout without attaching it to the
 * parent.
 */
package com.huawei.hms.hbm.uikit.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "BaseViewHolder";

    private final View mItemView;

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    /**
     * Returns null instead of throwing when the parent or its context is missing. Inflating with
     * attachToRoot false leaves adding the view to the RecyclerView.
     */
    public static BaseViewHolder get(ViewGroup parent, int layoutId) {
        if (parent == null) {
            return null;
        }
        Context context = parent.getContext();
        if (context == null) {
            return null;
        }

        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    public View getItemView() {
        return mItemView;
    }

    public <T extends View> T getView(int viewId, Class<T> clazz) {
        // A cache miss runs findViewById once and stores the result. An id that is not found is
        // stored as null, so get misses again and the search repeats on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            if (mItemView == null) {
                HbmLog.e(TAG, "getView(), view is null. " + clazz.getName());
                return null;
            }

            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        // isInstance is false for null, so both a missing view and a view of the wrong type are
        // logged and give null rather than a ClassCastException.
        if (clazz.isInstance(view)) {
            return (T) view;
        } else {
            HbmLog.e(TAG, "getView(), view is not match " + clazz.getName());
            return null;
        }
    }

    public SparseArray<View> getViews() {
        return mViews;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId, TextView.class);
        ViewUtils.setText(view, text);
    }
}
