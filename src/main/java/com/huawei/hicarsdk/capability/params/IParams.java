package com.huawei.hicarsdk.capability.params;

import android.os.Bundle;

/**
 * A null result is handled by AbstractParams.buildBundle, which substitutes an empty bundle.
 */
public interface IParams {
    /**
     * Function: get data
     *
     * @return bundle
     */
    Bundle getData();
}
