/*
 * Declares the view references and two bindable flags, showContent and dark, for a screen built
 * around a progress web view, two plain views, a title text and two view stubs. A subclass
 * supplies the setters that push the flags into the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapProgressWebView;

public abstract class FragmentTravelH5Binding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView mapCustomTextView;

    @NonNull
    public final View imageView;

    @NonNull
    public final View imageView2;

    @NonNull
    public final ViewStubProxy noNetStub;

    @NonNull
    public final MapProgressWebView webView;

    @NonNull
    public final ViewStubProxy stubProxy;

    /**
     * Bindable values that the subclass reads when it rebinds; change them through the setters so
     * the views refresh, not by writing the fields directly.
     */
    @Bindable
    public boolean mShowContent;

    @Bindable
    public boolean mDark;

    /**
     * The stub proxies come first in the parameter list, ahead of the views, so callers must
     * follow this order rather than the field order.
     */
    @SuppressWarnings({"unchecked", "this-escape"})
    public FragmentTravelH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                      androidx.databinding.ViewStubProxy stubProxy,
                                      androidx.databinding.ViewStubProxy noNetStub,
                                      com.huawei.maps.commonui.view.MapCustomTextView mapCustomTextView,
                                      android.view.View imageView, android.view.View imageView2,
                                      com.huawei.maps.commonui.view.MapProgressWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stubProxy = stubProxy;
        this.noNetStub = noNetStub;
        this.mapCustomTextView = mapCustomTextView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.webView = webView;
    }

    public abstract void setShowContent(boolean showContent);

    public abstract void setDark(boolean dark);

}
