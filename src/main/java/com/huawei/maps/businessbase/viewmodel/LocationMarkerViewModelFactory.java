/*
 * Gives a ViewModelProvider a new LocationMarkerViewModel on request and refuses any other class
 * with an exception.
 */
package com.huawei.maps.businessbase.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the LocationMarkerViewModel of the location helper, which lives outside any activity's
 * ViewModelStore.
 */
public class LocationMarkerViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Passes for LocationMarkerViewModel or any supertype of it; the cast keeps the generic
        // return type checked.
        if (modelClass.isAssignableFrom(LocationMarkerViewModel.class)) {
            return modelClass.cast(new LocationMarkerViewModel());
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
