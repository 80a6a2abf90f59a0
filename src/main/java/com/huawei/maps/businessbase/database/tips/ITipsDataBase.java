/*
 * Empty marker interface in the tips database package, with no methods.
 */
package com.huawei.maps.businessbase.database.tips;

public interface ITipsDataBase {

}
