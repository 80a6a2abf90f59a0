/*
 * Bundles the arguments for loading an image from a URL into an ImageView with Glide: the target
 * view, the context, the URL, Glide RequestOptions and a RequestListener for the resulting
 * Drawable, plus a cross-fade switch. Each field can be left null, and nothing here validates
 * them.
 */
package com.huawei.hag.abilitykit.entities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class LoadImageByUrlParam {
    private ImageView imageView;
    private Context context;
    private String url;
    private RequestOptions requestOptions;
    private RequestListener<Drawable> requestListener;
    /**
     * False unless setCrossFadeEnable(true) is called; the setter and getter names drop the is
     * prefix in different ways.
     */
    private boolean isCrossFadeEnable;

    public Context getContext() {
        return context;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RequestListener<Drawable> getRequestListener() {
        return requestListener;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCrossFadeEnable() {
        return isCrossFadeEnable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCrossFadeEnable(boolean crossFadeEnable) {
        isCrossFadeEnable = crossFadeEnable;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setRequestListener(RequestListener<Drawable> requestListener) {
        this.requestListener = requestListener;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
