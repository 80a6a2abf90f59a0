/*
 * Holds fixed references to the views of the business rankings section: a content layout, a title
 * text and a result list. No bindable variables are declared, so the constructor takes only the
 * view references and the local field count.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchLayoutBusinessRankingsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final RecyclerView resultList;
    public SearchLayoutBusinessRankingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, EmuiTextView titleText, RecyclerView resultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.resultList = resultList;
    }
}
