/*
 * Shows errorText in an account error layout. The message TextView gets the text, or a
 * loading-failure string resource when the text is null. The title TextView is VISIBLE only when
 * StringUtils.isEmpty reports the text empty. setErrorText sets bit 0x1 and a full rebind sets
 * 0x2; executeBindings refreshes title and message for either bit and sets the error image's top
 * margin only on a full rebind. Nothing is observed, so new text reaches the views only through
 * setErrorText or setVariable.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;

public class IncludeAccountErrorLayoutBindingImpl extends IncludeAccountErrorLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // Only server_error_layout is found by id, at index 4; the other four views are found
        // through their tags.
        sViewsWithIds.put(R.id.server_error_layout, 4);

    }
    /**
     * mDirtyFlags 标志位
     */

    public long mDirtyFlags = -1L;

    public IncludeAccountErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IncludeAccountErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.errorImage.setTag(null);
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the full bit 0x2, so the first pass sets the margin as well as the texts.
        invalidateAll();
    }

    /**
     * invalidateAll
     * 标志位
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     * 绑定方法
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     * 在加载布局获取ViewDataBinding后，将传过来的Model和我们的布局文件绑定
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 45 goes to setErrorText; a non-String value fails the cast with a ClassCastException.
        if (45 == variableId) {
            setErrorText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setErrorText(@Nullable String errorText) {
        this.errorText = errorText;
        synchronized(this) {
            // 0x1 refreshes the title's visibility and the message text, but not the margin.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorText = this.errorText;
        int errorTextMsgEmpty2 = 0;
        boolean errorTextMsgEmpty = false;
        boolean errorTextIsNull1 = false;

        // 0x3 is errorText (0x1) or full (0x2); both derived values are computed here because both
        // views are set together below.
        if ((dirtyFlags & 0x3L) != 0) {


            // read StringUtils.isEmpty(errorText)
            errorTextMsgEmpty = com.huawei.skytone.framework.utils.StringUtils.isEmpty(errorText);
            // read errorText == null
            errorTextIsNull1 = (errorText) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(errorTextMsgEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(errorTextIsNull1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read StringUtils.isEmpty(errorText) ? View.VISIBLE : View.GONE
            errorTextMsgEmpty2 = (errorTextMsgEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        java.lang.String errorTextErrorText1 = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // read errorText == null ? messageText.getResources().getString(R.string.hw_loading_failure) : errorText
                errorTextErrorText1 = (errorTextIsNull1) ? (messageText.getResources().getString(R.string.hw_loading_failure)) : (errorText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setVisibility(errorTextMsgEmpty2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, errorTextErrorText1);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The margin depends only on the screen and not on errorText, so it is set on a full
            // rebind only.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.errorImage, com.huawei.lives.utils.DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
    }
}
