/*
 * Abstract binding for a layout whose one named view is a RecyclerView; the constructor passes the
 * base arguments up and keeps the list view in its field.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMultiLevelItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentMultiLevelItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
