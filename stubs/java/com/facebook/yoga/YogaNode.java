// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

import java.util.EnumMap;
import java.util.Map;

/**
 * A node of the layout tree: it keeps the style values set on it (sizes with their units, padding
 * and border per edge, the flex container values, direction, aspect ratio, measure function and the
 * data it belongs to) and answers them back. It computes no layout.
 */
public class YogaNode {
    private Object data;

    private YogaMeasureFunction measureFunction;

    private YogaDirection direction = YogaDirection.INHERIT;

    private YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;

    private YogaJustify justifyContent = YogaJustify.FLEX_START;

    private YogaAlign alignItems = YogaAlign.STRETCH;

    private YogaAlign alignSelf = YogaAlign.AUTO;

    private YogaAlign alignContent = YogaAlign.FLEX_START;

    private YogaWrap wrap = YogaWrap.NO_WRAP;

    private float aspectRatio = Float.NaN;

    private YogaValue width = YogaValue.AUTO;

    private YogaValue height = YogaValue.AUTO;

    private YogaValue minWidth = YogaValue.UNDEFINED;

    private YogaValue minHeight = YogaValue.UNDEFINED;

    private YogaValue maxWidth = YogaValue.UNDEFINED;

    private YogaValue maxHeight = YogaValue.UNDEFINED;

    private final Map<YogaEdge, YogaValue> padding = new EnumMap<>(YogaEdge.class);

    private final Map<YogaEdge, Float> border = new EnumMap<>(YogaEdge.class);

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        this.measureFunction = measureFunction;
    }

    public boolean isMeasureDefined() {
        return measureFunction != null;
    }

    public YogaDirection getStyleDirection() {
        return direction;
    }

    public void setDirection(YogaDirection direction) {
        this.direction = direction;
    }

    public YogaFlexDirection getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(YogaFlexDirection flexDirection) {
        this.flexDirection = flexDirection;
    }

    public YogaJustify getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(YogaJustify justifyContent) {
        this.justifyContent = justifyContent;
    }

    public YogaAlign getAlignItems() {
        return alignItems;
    }

    public void setAlignItems(YogaAlign alignItems) {
        this.alignItems = alignItems;
    }

    public YogaAlign getAlignSelf() {
        return alignSelf;
    }

    public void setAlignSelf(YogaAlign alignSelf) {
        this.alignSelf = alignSelf;
    }

    public YogaAlign getAlignContent() {
        return alignContent;
    }

    public void setAlignContent(YogaAlign alignContent) {
        this.alignContent = alignContent;
    }

    public YogaWrap getWrap() {
        return wrap;
    }

    public void setWrap(YogaWrap wrap) {
        this.wrap = wrap;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public YogaValue getPadding(YogaEdge edge) {
        YogaValue value = padding.get(edge);
        return value == null ? YogaValue.UNDEFINED : value;
    }

    public void setPadding(YogaEdge edge, float value) {
        padding.put(edge, new YogaValue(value, YogaUnit.POINT));
    }

    public float getBorder(YogaEdge edge) {
        Float value = border.get(edge);
        return value == null ? Float.NaN : value;
    }

    public void setBorder(YogaEdge edge, float value) {
        border.put(edge, value);
    }

    public YogaValue getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = new YogaValue(value, YogaUnit.POINT);
    }

    public void setWidthPercent(float percent) {
        width = new YogaValue(percent, YogaUnit.PERCENT);
    }

    public void setWidthAuto() {
        width = YogaValue.AUTO;
    }

    public YogaValue getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = new YogaValue(value, YogaUnit.POINT);
    }

    public void setHeightPercent(float percent) {
        height = new YogaValue(percent, YogaUnit.PERCENT);
    }

    public void setHeightAuto() {
        height = YogaValue.AUTO;
    }

    public YogaValue getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float value) {
        minWidth = new YogaValue(value, YogaUnit.POINT);
    }

    public void setMinWidthPercent(float percent) {
        minWidth = new YogaValue(percent, YogaUnit.PERCENT);
    }

    public YogaValue getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(float value) {
        minHeight = new YogaValue(value, YogaUnit.POINT);
    }

    public void setMinHeightPercent(float percent) {
        minHeight = new YogaValue(percent, YogaUnit.PERCENT);
    }

    public YogaValue getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float value) {
        maxWidth = new YogaValue(value, YogaUnit.POINT);
    }

    public void setMaxWidthPercent(float percent) {
        maxWidth = new YogaValue(percent, YogaUnit.PERCENT);
    }

    public YogaValue getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float value) {
        maxHeight = new YogaValue(value, YogaUnit.POINT);
    }

    public void setMaxHeightPercent(float percent) {
        maxHeight = new YogaValue(percent, YogaUnit.PERCENT);
    }
}
