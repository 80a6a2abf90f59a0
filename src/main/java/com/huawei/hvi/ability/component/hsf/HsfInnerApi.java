/*
 * Declares a single lookup from a service name to an HsfService.
 */
package com.huawei.hvi.ability.component.hsf;

public interface HsfInnerApi {
    HsfService findService(String name);
}
