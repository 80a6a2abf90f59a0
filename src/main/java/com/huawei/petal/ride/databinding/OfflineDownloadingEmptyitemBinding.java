/*
 * Base binding for the empty downloading item layout. It holds no view fields or variables and
 * only forwards the constructor arguments to ViewDataBinding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OfflineDownloadingEmptyitemBinding extends ViewDataBinding {

    public OfflineDownloadingEmptyitemBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
