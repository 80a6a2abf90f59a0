package com.huawei.maps.businessbase.model;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * What a DataBindingFragment binds: the layout to inflate, the binding variable that takes the page's
 * view model and that view model, and further variables (id to value) such as click listeners.
 */
public class DataBindingConfig {
    private final int layout;

    private int vmVariableId;

    private ViewModel stateViewModel;

    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout) {
        this.layout = layout;
    }

    public DataBindingConfig(int layout, int vmVariableId, ViewModel stateViewModel) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    public int getLayout() {
        return layout;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    /** Adds a binding variable; a later value for the same id replaces the earlier one. */
    public DataBindingConfig addBindingParam(int variableId, Object value) {
        bindingParams.put(variableId, value);
        return this;
    }
}
