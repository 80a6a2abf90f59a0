package com.huawei.armap.arnavi.provider.ar;

/**
 * Base of the model managers that the AR navigation manager drives.
 */
public abstract class BaseModelManager implements ArModelController {
}
