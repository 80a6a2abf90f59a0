/*
 * Interface with no members, so implementers gain no methods from it.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina

interface TrustlistRouteInChinaDataBase
