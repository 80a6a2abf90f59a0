/*
 * Caps a FlexboxLayoutManager at a fixed number of lines by trimming the computed line list in
 * place each time it is read.
 */
package com.huawei.lives.widget;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 限制FlexboxLayoutManager显示行数
 */
public class FlexboxLayoutMaxLinesManager extends FlexboxLayoutManager {
    private int maxLines;

    public FlexboxLayoutMaxLinesManager(final Context context, final int maxLines) {
        super(context);
        this.maxLines = maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        int originalLineCount = lines.size();
        if (maxLines > 0 && originalLineCount > maxLines) {
            lines.subList(maxLines, originalLineCount).clear();
        }
        return lines;
    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }
}
