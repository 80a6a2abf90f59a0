package com.huawei.quickcard.views.image.extension;

import com.huawei.quickcard.framework.unit.LengthValue;

import java.util.Objects;

/**
 * the clip rect infomation of the image view
 *
 */
public class ClipRect {
    /**
     * A null side means that side is not set. isEmpty is true only when all four sides are null.
     */
    public LengthValue left;

    public LengthValue right;

    public LengthValue top;

    public LengthValue bottom;

    /**
     * constructor
     */
    public ClipRect() {
    }

    /**
     * constructor
     *
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     */
    public ClipRect(LengthValue left, LengthValue top, LengthValue right, LengthValue bottom) {
        // The arguments come in the order left, top, right, bottom, which differs from the field
        // order.
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }

    /**
     * set bottom
     *
     * @param bottom bottom
     */
    public final void setBottom(LengthValue bottom) {
        this.bottom = bottom;
    }

    /**
     * set left
     *
     * @param left left
     */
    public final void setLeft(LengthValue left) {
        this.left = left;
    }

    /**
     * set right
     *
     * @param right right
     */
    public final void setRight(LengthValue right) {
        this.right = right;
    }

    /**
     * set top
     *
     * @param top top
     */
    public final void setTop(LengthValue top) {
        this.top = top;
    }

    /**
     * get bottom
     *
     * @return LengthValue
     */
    public LengthValue getBottom() {
        return bottom;
    }

    /**
     * get left
     *
     * @return LengthValue
     */
    public LengthValue getLeft() {
        return left;
    }

    /**
     * get right
     *
     * @return LengthValue
     */
    public LengthValue getRight() {
        return right;
    }

    /**
     * get top
     *
     * @return LengthValue
     */
    public LengthValue getTop() {
        return top;
    }

    @Override
    public int hashCode() {
        // Uses the same four sides as equals, so the two stay consistent. The sides are public and
        // mutable, so changing one after the rect is used as a hash key changes its hash code.
        return Objects.hash(left, right, top, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain ClipRect.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClipRect clipRect = (ClipRect) o;
        return Objects.equals(left, clipRect.left) && Objects.equals(right, clipRect.right) && Objects
                .equals(top, clipRect.top) && Objects.equals(bottom, clipRect.bottom);
    }

    /**
     * Determines whether the span values of four directions are not set.
     *
     * @return true if the interval values of four directions are not set; otherwise, false
     */
    public boolean isEmpty() {
        // A rect with even one side set is not empty.
        return left == null && right == null && top == null && bottom == null;
    }
}
