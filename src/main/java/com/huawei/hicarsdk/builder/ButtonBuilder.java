package com.huawei.hicarsdk.builder;

import android.content.Context;
import android.os.Bundle;

/**
 * Button Builder
 */
public class ButtonBuilder {
    public Context context;

    /**
     * Starts as an empty bundle, so values can be put without a null check.
     */
    public Bundle extras = new Bundle();

    /**
     * Constructor Method
     * @param context context
     */
    public ButtonBuilder(Context context) {
        this.context = context;
    }
}
