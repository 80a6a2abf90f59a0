/*
 * An empty interface declaring no methods or constants.
 */
package com.huawei.petal.ride.apikey;

public interface AuthenticateParams {
}
