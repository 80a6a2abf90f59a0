/*
 * Gives every list item a fixed top and left offset, in pixels, through RecyclerView item
 * decoration; the first row and first column get the gap too, and no right or bottom gap is added.
 */
package com.huawei.lives.widget.databinding.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：为每一项设置上边距和左边距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceWidth;
    private int spaceHeight;

    public SpaceItemDecoration(int spaceWidth, int spaceHeight) {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spaceHeight;
        outRect.left = spaceWidth;
    }
}
