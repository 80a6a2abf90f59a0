package com.huawei.quickcard.views.div;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.huawei.quickcard.utils.YogaUtils;

/**
 * A card container whose flex styles live on its Yoga node. Yoga's own layout does not run here, so
 * the container lays its children out as a LinearLayout by what it reads of the nodes: the main
 * axis (row and row-reverse lay the children in a row, column ones in a column), its padding and
 * border widths per edge (start and end by its direction) and the sizes of its children (points,
 * percents of its content size, auto). Each child's node gets a ViewMeasureFunction, which a Yoga
 * layout pass would call; none runs here.
 */
public class CardYogaLayout extends LinearLayout {
    public CardYogaLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        YogaNode node = YogaUtils.getYogaNode(child);
        if (node != null && !(child instanceof CardYogaLayout)) {
            node.setMeasureFunction(new ViewMeasureFunction());
        }
    }

    /**
     * Takes the main axis, padding and border widths of the node into the layout.
     */
    public void applyYogaStyle() {
        YogaNode node = YogaUtils.getYogaNode(this);
        if (node == null) {
            return;
        }
        YogaFlexDirection direction = node.getFlexDirection();
        setOrientation(direction == YogaFlexDirection.ROW || direction == YogaFlexDirection.ROW_REVERSE
            ? HORIZONTAL : VERTICAL);
        boolean rtl = node.getStyleDirection() == YogaDirection.RTL
            || (node.getStyleDirection() != YogaDirection.LTR && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        setPadding(edge(node, YogaEdge.LEFT, rtl ? YogaEdge.END : YogaEdge.START, YogaEdge.HORIZONTAL),
            edge(node, YogaEdge.TOP, null, YogaEdge.VERTICAL),
            edge(node, YogaEdge.RIGHT, rtl ? YogaEdge.START : YogaEdge.END, YogaEdge.HORIZONTAL),
            edge(node, YogaEdge.BOTTOM, null, YogaEdge.VERTICAL));
    }

    /**
     * Padding plus border width of a side: each the first defined of the start or end edge on that
     * side, the side itself, its axis and all edges (as Yoga resolves edges), else 0.
     */
    private static int edge(YogaNode node, YogaEdge side, YogaEdge logical, YogaEdge axis) {
        Float padding = null;
        Float border = null;
        for (YogaEdge edge : new YogaEdge[] {logical, side, axis, YogaEdge.ALL}) {
            if (edge == null) {
                continue;
            }
            YogaValue value = node.getPadding(edge);
            if (padding == null && value.unit == YogaUnit.POINT) {
                padding = value.value;
            }
            if (border == null && !Float.isNaN(node.getBorder(edge))) {
                border = node.getBorder(edge);
            }
        }
        return Math.round((padding == null ? 0F : padding) + (border == null ? 0F : border));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyYogaStyle();
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        ViewGroup.LayoutParams auto = generateDefaultLayoutParams();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            YogaNode node = YogaUtils.getYogaNode(child);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (node == null || params == null) {
                continue;
            }
            params.width = size(node.getWidth(), params.width, auto.width, width,
                MeasureSpec.getMode(widthMeasureSpec));
            params.height = size(node.getHeight(), params.height, auto.height, height,
                MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A child's layout size from its node: points as they are, a percent of the content size (kept
     * while that is unspecified), auto as this layout sizes children by default.
     */
    private static int size(YogaValue value, int current, int auto, int content, int mode) {
        switch (value.unit) {
            case POINT:
                return Math.round(value.value);
            case PERCENT:
                return mode == MeasureSpec.UNSPECIFIED
                    ? current : Math.round(Math.max(content, 0) * value.value / 100F);
            case AUTO:
                return auto;
            default:
                return current;
        }
    }
}
