package com.huawei.maps.businessbase.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What an exception page (no data, no login, no network) shows: an image, a text, an optional
 * button with its text and click action, and whether the page is visible.
 */
public class CommonExceptionBean {

    private Drawable image;

    private String descText;

    private String btText;

    private View.OnClickListener onClickListener;

    private boolean visibility;

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
