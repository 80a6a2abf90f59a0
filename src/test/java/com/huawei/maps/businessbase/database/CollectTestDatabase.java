package com.huawei.maps.businessbase.database;

import androidx.room.RoomDatabase;

/**
 * Test host for CollectDao_Impl while MapDatabaseEncrypted is not yet in the build: an in-memory Room
 * database holding the two favourite tables (Room builds CollectTestDatabase_Impl by name).
 */
public abstract class CollectTestDatabase extends RoomDatabase {
}
