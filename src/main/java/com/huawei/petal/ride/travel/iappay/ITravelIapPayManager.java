package com.huawei.petal.ride.travel.iappay;

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ITravelIapPayManager {
}
