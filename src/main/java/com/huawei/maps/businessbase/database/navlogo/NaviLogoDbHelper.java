/*
 * Holds one shared helper instance and nests the NaviLogoDatabase interface declaration.
 */
package com.huawei.maps.businessbase.database.navlogo;

public class NaviLogoDbHelper{

    public static final NaviLogoDbHelper instance = new NaviLogoDbHelper();

    /*
     * Database for NaviLogo
     */
    public interface NaviLogoDatabase {
    }
}
