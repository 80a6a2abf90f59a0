/*
 * Gives every item of a linear RecyclerView the same four offsets. It then swaps in spaceStart for
 * the first adapter position and spaceEnd for the last. Which physical side they go on depends on
 * the default locale's layout direction. The fields are public and read on each getItemOffsets
 * call, so changes apply from the next layout pass.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class CapsuleSpace extends RecyclerView.ItemDecoration {

    // 对应上、下、左、右边距，默认为0
    public int spaceLeft;

    public int spaceRight;

    public int spaceTop;

    public int spaceBottom;

    // 对应首尾item间距，默认为0
    public int spaceStart;

    public int spaceEnd;

    /**
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of  {@link RecyclerView}.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // 对每个itemView均设置四周间距
        outRect.set(spaceLeft, spaceTop, spaceRight, spaceBottom);

        // The direction comes from the default locale, not from the RecyclerView's own layout
        // direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            // 水平，且末尾按钮的间距与其他间距不一致
            if (layoutManager != null && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = spaceEnd;
            } else if (parent.getChildAdapterPosition(view) == 0) {
                // 设置首个itemView左侧间距
                outRect.left = spaceStart;
            }
        } else {
            // RTL下末尾按钮的间距与其他间距不一致
            if (layoutManager != null && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                // In RTL the end side is the left, so spaceEnd goes to left and spaceStart to
                // right.
                outRect.left = spaceEnd;
            } else if (parent.getChildAdapterPosition(view) == 0) {
                // 设置首个itemView右侧间距
                outRect.right = spaceStart;
            }
        }
    }
}
