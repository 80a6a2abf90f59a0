package com.huawei.maps.businessbase.database;

import androidx.room.RoomDatabase;

/**
 * Test host for the maps DAO implementations: an in-memory Room database holding the tables
 * that the tested DAOs use (Room builds DaoTestDatabase_Impl by name).
 */
public abstract class DaoTestDatabase extends RoomDatabase {
}
