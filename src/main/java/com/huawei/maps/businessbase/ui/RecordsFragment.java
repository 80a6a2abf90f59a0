/*
 * Gives each page a RecordsViewModel scoped to the fragment. It is created in onCreate after the
 * base logging, so subclasses can use it from initData onward.
 */
package com.huawei.maps.businessbase.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.huawei.maps.businessbase.viewmodel.RecordsViewModel;

/**
 * records fragment
 */
public abstract class RecordsFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    public RecordsViewModel recordsViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecordsViewModel();
    }

    private void initRecordsViewModel() {
        // The guard keeps an already assigned view model, so a repeated onCreate reuses it.
        if (recordsViewModel != null) {
            return;
        }

        recordsViewModel = ViewModelProviders.of(this).get(RecordsViewModel.class);
    }
}
