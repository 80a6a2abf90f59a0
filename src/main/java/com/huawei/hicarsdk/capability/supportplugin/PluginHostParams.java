/*
 * Packs a request method name and a tag list into the bundle sent with a capability request; each
 * getData call builds a fresh Bundle.
 */
package com.huawei.hicarsdk.capability.supportplugin;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

import java.util.ArrayList;

/**
 * HiCar send Params
 *
 */
public class PluginHostParams extends AbstractParams {
    public String requestMethod;

    /**
     * A raw list; getData stores it as a string list, so its elements are expected to be String.
     */
    public ArrayList tagList;

    @Override
    public Bundle getData() {
        Bundle data = new Bundle();
        data.putString("pluginHostRequestMethod", requestMethod);
        data.putStringArrayList("pluginTagList", tagList);
        return data;
    }
}
