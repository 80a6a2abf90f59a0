package com.huawei.maps.businessbase.servicepermission;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state of the service permission query: cloudControl turns true once the cloud
 * answer (service country, permission, operation type) has been applied, so pages such as app links
 * wait for it.
 */
public class ServicePermissionViewModel extends ViewModel {
    private final MutableLiveData<Boolean> cloudControl = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCloudControl() {
        return cloudControl;
    }
}
