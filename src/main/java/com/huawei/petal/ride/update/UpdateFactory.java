package com.huawei.petal.ride.update;

public class UpdateFactory {

    /**
     * create UpdateApi object
     * @return UpdateApi object
     */
    public static UpdateApi create() {
        // Always the same shared instance, so its flags persist between checks.
        return AGUpdateHelper.getInstance();
    }
}
