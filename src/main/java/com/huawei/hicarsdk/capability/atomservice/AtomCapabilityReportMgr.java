package com.huawei.hicarsdk.capability.atomservice;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.os.Bundle;
import android.content.Context;
import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Atom Capability Report Service
 *
 */
public class AtomCapabilityReportMgr extends CapabilityService {

    /**
     * Report an atomic capability of the app to HiCar.
     *
     * @param context context
     * @param capabilityType capability type
     * @param capabilityParams capability parameters
     * @param callback receives HiCar's raw answer
     */
    public void reportAtomCapability(Context context, final int capabilityType, final Bundle capabilityParams,
            RequestCallBack<Bundle> callback) {
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                Bundle bundle = new Bundle();
                // The params bundle is nested under atomCapabilityParams rather than merged; a null
                // capabilityParams is stored as null.
                bundle.putParcelable("atomCapabilityParams", capabilityParams);
                bundle.putInt("capabilityType", capabilityType);
                return bundle;
            }
        }, new AbstractEventCallback<Bundle>(callback) {
            @Override
            public Bundle parseResult(Bundle bundle) {
                // The reply bundle is returned unchanged, null included.
                return bundle;
            }
        }, CapabilityEnum.ATOM_CAPABILITY_REPORT);
    }
}
