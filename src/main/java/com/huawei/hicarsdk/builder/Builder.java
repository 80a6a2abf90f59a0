package com.huawei.hicarsdk.builder;

import com.huawei.hicarsdk.builder.impl.AbstractCardBuilder;

/**
 * Builder
 */
public final class Builder extends AbstractCardBuilder {
}
