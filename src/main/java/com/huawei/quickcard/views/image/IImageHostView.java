package com.huawei.quickcard.views.image;

/**
 * A view that shows a card image and takes the size the card sets on it (in pixels), the size its
 * picture is meant for.
 */
public interface IImageHostView {
    void setImageWidth(int width);

    void setImageHeight(int height);
}
