/*
 * Holds one shared helper instance and nests the VehicleIconDatabase interface declaration.
 */
package com.huawei.maps.businessbase.database.navlogo;

public class VehicleIconDbHelper {

    public static final VehicleIconDbHelper instance = new VehicleIconDbHelper();

    /*
     * Database for VehicleIcon
     */
    public interface VehicleIconDatabase {
    }
}
