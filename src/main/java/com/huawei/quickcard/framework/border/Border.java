package com.huawei.quickcard.framework.border;

import com.huawei.quickcard.BorderColor;
import com.huawei.quickcard.BorderStyle;
import com.huawei.quickcard.BorderWidth;

/**
 * The border styles set on a view: widths, colours, line styles and corner radii (each null until
 * one of its properties is set).
 */
public class Border {
    private BorderWidth borderWidth;

    private BorderColor borderColor;

    private BorderStyle borderStyle;

    private BorderRadius borderRadius;

    public BorderWidth getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(BorderWidth borderWidth) {
        this.borderWidth = borderWidth;
    }

    public BorderColor getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(BorderColor borderColor) {
        this.borderColor = borderColor;
    }

    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public BorderRadius getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(BorderRadius borderRadius) {
        this.borderRadius = borderRadius;
    }
}
