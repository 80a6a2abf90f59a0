package com.huawei.maps.businessbase.database;

import androidx.room.RoomDatabase;

/**
 * Test host for the cloud-sync and offline DAO implementations: an in-memory Room database holding
 * their tables (Room builds CloudDaoTestDatabase_Impl by name).
 */
public abstract class CloudDaoTestDatabase extends RoomDatabase {
}
