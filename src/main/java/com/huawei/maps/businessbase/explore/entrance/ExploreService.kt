package com.huawei.maps.businessbase.explore.entrance

/**
 * Define the interface of explore feature
 *
 */
interface ExploreService
