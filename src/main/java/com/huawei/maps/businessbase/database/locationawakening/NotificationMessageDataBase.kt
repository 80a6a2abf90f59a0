/*
 * Declares an interface with no members.
 */
package com.huawei.maps.businessbase.database.locationawakening

interface NotificationMessageDataBase
