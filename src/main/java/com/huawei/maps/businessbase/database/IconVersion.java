/*
 * Room entity with no fields, listed among the map database's entities.
 */
package com.huawei.maps.businessbase.database;

import androidx.room.Entity;

@Entity
public class IconVersion {
}
