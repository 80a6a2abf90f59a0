package com.huawei.lives;

import androidx.databinding.BindingBuildInfo;

/**
 * Triggers generation of the BR class for this module.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
