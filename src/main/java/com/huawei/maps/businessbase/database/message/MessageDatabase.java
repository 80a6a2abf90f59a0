/*
 * Declares MessageDatabase as a plain interface with no members or annotations.
 */
package com.huawei.maps.businessbase.database.message;

public interface MessageDatabase {
}
