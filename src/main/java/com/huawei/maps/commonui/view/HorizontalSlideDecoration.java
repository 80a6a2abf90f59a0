/*
 * Sets horizontal item spacing for a RecyclerView: every item gets the left, top, right and bottom
 * insets, then the first item's leading edge takes firstOffset and the last item's trailing edge
 * takes lastOffset. The leading edge is the right side when the default locale is right-to-left.
 */
package com.huawei.maps.commonui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class HorizontalSlideDecoration extends RecyclerView.ItemDecoration {

    public int left;

    public int right;

    public int top;

    public int bottom;

    public int firstOffset;

    public int lastOffset;

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass of it. When the manager is null,
        // no item is treated as the last one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        outRect.set(left, top, right, bottom);

        // Holds the view's adapter position, not a count. For 5 items, 0 is first and 4 is last.
        // NO_POSITION (-1) matches neither, so that item keeps the base insets.
        int itemCount = parent.getChildAdapterPosition(view);
        Locale locale = Locale.getDefault();

        // The direction comes from the default locale, not from the RecyclerView's own layout
        // direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
            // A single item is both first and last. In RTL its right gap is the leading gap.
            if (itemCount == 0 && layoutManager != null && itemCount == layoutManager.getItemCount() - 1) {
                // first child and is a last child
                outRect.right = firstOffset;
                outRect.left = lastOffset;
            } else if (layoutManager != null && itemCount == layoutManager.getItemCount() - 1) {
                // last child
                outRect.left = lastOffset;
            } else if (itemCount == 0) {
                // first child
                outRect.right = firstOffset;
            }

        } else {
            if (itemCount == 0 && layoutManager != null && itemCount == layoutManager.getItemCount() - 1) {
                // first child and is a last child
                outRect.left = firstOffset;
                outRect.right = lastOffset;
            } else if (layoutManager != null && itemCount == layoutManager.getItemCount() - 1) {
                // last child
                outRect.right = lastOffset;
            } else if (itemCount == 0) {
                // first child
                outRect.left = firstOffset;
            }
        }
    }
}
