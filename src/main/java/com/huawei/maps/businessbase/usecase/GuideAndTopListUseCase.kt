/*
 * Marker interface with no members, implemented by GuideAndTopListUseCaseImpl.
 */
package com.huawei.maps.businessbase.usecase

interface GuideAndTopListUseCase {
}
