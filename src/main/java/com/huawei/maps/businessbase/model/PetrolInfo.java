package com.huawei.maps.businessbase.model;

import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo;

/**
 * Petrol data of a site (a petrol station) as the site service returns it: its live fuel prices.
 */
public class PetrolInfo {
    private PetrolDynInfo petrolDynInfo;

    public PetrolDynInfo getPetrolDynInfo() {
        return petrolDynInfo;
    }

    public void setPetrolDynInfo(PetrolDynInfo petrolDynInfo) {
        this.petrolDynInfo = petrolDynInfo;
    }
}
