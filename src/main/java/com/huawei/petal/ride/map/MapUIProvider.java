/*
 * Central holder for the map activity's data bindings. setMainBinding must be called first; until
 * then every getter returns null. getOtherViewBinding inflates the map stub on first use and
 * caches the result. getToolbarBinding derives from it and also caches. clear drops all three
 * references.
 */
package com.huawei.petal.ride.map;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBinding;
import com.huawei.petal.ride.databinding.PetalMapsOtherViewBinding;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBinding;

public class MapUIProvider {

    public static MapUIProvider instance;
    public ActivityPetalMapsBinding mainBinding;
    public PetalMapsOtherViewBinding otherViewBinding;

    public PetalMapsToolbarBinding toolbarBinding;



    public static synchronized MapUIProvider getInstance() {
        if (instance == null) {
            instance = new MapUIProvider();
        }
        return instance;
    }

    public PetalMapsOtherViewBinding getOtherViewBinding() {
        LogM.logWarning(MapUIProvider.class.getSimpleName(),"getotherViewBinding==");

        // Without a main binding, no inflation is attempted.
        if (mainBinding == null) {
            return null;
        }
        final ViewStubProxy mapOtherviewStubProxy =
            mainBinding.mapStub;
        // Once the stub is inflated, the cached otherViewBinding is returned unchanged.
        if (!mapOtherviewStubProxy.isInflated()) {
            ViewStub viewStub = mapOtherviewStubProxy.getViewStub();
            if (viewStub != null) {
                viewStub.inflate();
            }
            otherViewBinding = (PetalMapsOtherViewBinding) mapOtherviewStubProxy.getBinding();
            viewStub.setOnInflateListener((stub, inflated) -> onOtherViewInflated(stub, inflated));
        }
        return otherViewBinding;
    }

    public static void onOtherViewInflated(ViewStub stub, View inflated) {
    }



    public ActivityPetalMapsBinding getMainBinding() {
        return mainBinding;
    }

    public void setMainBinding(ActivityPetalMapsBinding mainBinding) {
        this.mainBinding = mainBinding;
    }

    public PetalMapsToolbarBinding getToolbarBinding() {
        // Cached after the first non-null lookup. Each evaluation of getOtherViewBinding here also
        // writes a log line.
        if (toolbarBinding == null && (getOtherViewBinding() != null)) {
            toolbarBinding = getOtherViewBinding().toolbarBinding;
        }
        return toolbarBinding;
    }

    /**
     * After clear, the getters return null until a new main binding is set.
     */
    public void clear(){
        mainBinding = null;
        otherViewBinding = null;
        toolbarBinding =null;
    }
}
