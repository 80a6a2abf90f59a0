/*
 * Mutable settings that the adjust policies read through the callback's getConfig(); every field
 * is public and also has plain accessors. Boxed fields left null mean unset, and BasePolicy then
 * uses its own defaults, such as scale 0.5, positionRatio 0.5, maxPageCount 2 and
 * offscreenPageLimit 1. The two measure specs start at 0 and should hold the ViewPager's current
 * specs before a policy adjusts, because the padding and page-width math read their sizes.
 */
package com.huawei.rspwidget.viewpager.config;

import android.view.View;

public class AdjustConfig {
    /**
     * 是否开启自适应大小调整
     */
    public boolean enabled = false;
    /**
     * RSPViewPager的大小调整策略
     */
    public AdjustType adjustType = AdjustType.CENTER;

    /**
     * ViewPager的宽度测量规则
     */
    public int widthMeasureSpec = 0;

    /**
     * ViewPager的高度测量规则
     */
    public int heightMeasureSpec = 0;
    /**
     * 宽度按SCALE调整时的缩放比例
     */
    public Float scale;
    /**
     * 宽度的调整策略
     */
    public ResizeType widthResizeType;

    /**
     * 高度的调整策略
     */
    public ResizeType heightResizeType;

    /**
     * 页面高宽比
     */
    public Float aspectRatio;
    /**
     * 导航器示例
     */
    public View indicator;

    /**
     * 多页面间的距离
     */
    public Integer pageSpacing;

    public Integer margin;
    /**
     * viewpager中的页面数量
     */
    public Integer itemCount;

    /**
     * heightResizeType=ResizeType.SCALE时有效，
     * 页面高度与ViewPager高度的比值
     */
    public Float positionRatio;

    /**
     * 页面之间的间距
     */
    public Integer pageMargin;
    /**
     * viewpager中过的最大页面数，
     */
    public Integer maxPageCount;
    /**
     * viewpager中的预加载页面限制
     */
    public Integer offscreenPageLimit;

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setHeightMeasureSpec(int heightMeasureSpec) {
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public void setWidthMeasureSpec(int widthMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
    }

    public void setWidthResizeType(ResizeType widthResizeType) {
        this.widthResizeType = widthResizeType;

    }

    public AdjustType getAdjustType() {
        return adjustType;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public ResizeType getHeightResizeType() {
        return heightResizeType;
    }

    public View getIndicator() {
        return indicator;
    }

    public Integer getMargin() {
        return margin;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Integer getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public Integer getMaxPageCount() {
        return maxPageCount;
    }

    public Integer getPageMargin() {
        return pageMargin;
    }

    public Float getPositionRatio() {
        return positionRatio;
    }

    public Float getScale() {
        return scale;
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public ResizeType getWidthResizeType() {
        return widthResizeType;
    }


    public boolean getEnabled() {
        return enabled;
    }

    public void setAdjustType(AdjustType adjustType) {
        this.adjustType = adjustType;
    }

    public void setAspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setPageSpacing(Integer pageSpacing) {
        this.pageSpacing = pageSpacing;
    }

    public void setHeightResizeType(ResizeType heightResizeType) {
        this.heightResizeType = heightResizeType;
    }

    public void setIndicator(View indicator) {
        this.indicator = indicator;

    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOffscreenPageLimit(Integer offscreenPageLimit) {
        this.offscreenPageLimit = offscreenPageLimit;
    }

    public void setMaxPageCount(Integer maxPageCount) {
        this.maxPageCount = maxPageCount;
    }

    public void setPageMargin(Integer pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setPositionRatio(Float positionRatio) {
        this.positionRatio = positionRatio;
    }


}
