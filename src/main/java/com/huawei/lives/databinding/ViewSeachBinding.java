/*
 * Abstract data binding for the search bar view: it exposes the layout's views and four bindable
 * variables, namely the search text, hint text, click event and cancel event. The subclass
 * resolves the views from the layout. Its setters store a variable, mark it dirty and request a
 * rebind that writes it into the matching view.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * 搜索view databing抽象类
 */
public abstract class ViewSeachBinding extends ViewDataBinding {

    /** 搜索内容，显示在TextView */
    @Bindable
    protected String searchText;

    /** 搜索内容,显示在hintView */
    @Bindable
    protected String hintText;

    /** 点击事件 */
    @Bindable
    protected Event clickEvent;

    /** 取消搜索事件 */
    @Bindable
    protected Event cancelEvent;

    /**
     * Receives searchText as its text on each binding pass where that variable is dirty.
     */
    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Clicking it fires clickEvent.
     */
    @NonNull
    public final HwGridLayout headGrid;

    /**
     * Clicking it fires cancelEvent.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final HwGridLayout resultGrid;

    /**
     * 构造函数
     *
     * @param bindingComponent 用于绑定的binding对象
     * @param root 根view
     * @param localFieldCount 绑定表达式的个数
     */
    protected ViewSeachBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmuiTextView titleText,
                               RelativeLayout searchLayout, ImageView searchIcon,
                               HwGridLayout headGrid, LinearLayout rootLayout,
                               HwGridLayout resultGrid) {
        // The views arrive already looked up by the subclass from the layout's bindings array;
        // this class only keeps them.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.headGrid = headGrid;
        this.rootLayout = rootLayout;
        this.resultGrid = resultGrid;
    }

    /**
     * 设置搜索内容
     *
     * @param searchText 搜索内容
     */
    public abstract void setSearchText(@Nullable String searchText);

    /**
     * 设置搜索内容提示
     *
     * @param hintText 搜索内容提示
     */
    public abstract void setHintText(@Nullable String hintText);

    /**
     * 设置点击搜索事件
     *
     * @param event 点击搜索事件
     */
    public abstract void setClickEvent(@Nullable Event event);

    /**
     * 设置取消搜索事件
     *
     * @param event 取消搜索事件
     */
    public abstract void setCancelEvent(@Nullable Event event);
}
