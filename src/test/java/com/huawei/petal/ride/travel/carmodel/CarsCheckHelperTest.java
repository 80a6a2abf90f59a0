/*
 * Checks that CarsCheckHelper.mergeResponseData carries a car's checked state from one price
 * answer into the next. answer() builds a completely new PlatPrice on each call. Each answer lists
 * one comfort type holding one platform car. It also holds a default comfort entry that names the
 * same platform type.
 */
package com.huawei.petal.ride.travel.carmodel;

import static org.junit.Assert.assertTrue;

import com.huawei.maps.travel.init.response.bean.PlatAllPrice;
import com.huawei.maps.travel.init.response.bean.PlatPrice;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The car types checked on the car model page: what one price answer checks is kept for the
 * next answer.
 */
public class CarsCheckHelperTest {
    private static PlatPrice answer() {
        PlatformCarInfo didi = new PlatformCarInfo();
        didi.setId("plat-7");
        didi.setHwCarTypeId("comfort");
        didi.setPlatformType("didi");
        didi.setTotalPrice("25");
        PlatAllPrice comfort = new PlatAllPrice();
        comfort.setHwCarTypeId("comfort");
        comfort.setFlowPrice("30");
        // The lists are copied into ArrayLists, which, unlike singletonList, accept changes.
        comfort.setPlatformCarInfos(new ArrayList<>(Collections.singletonList(didi)));
        // The default entry shares the listed car's type id and platform type but has no id or
        // price.
        PlatAllPrice byDefault = new PlatAllPrice();
        byDefault.setHwCarTypeId("comfort");
        PlatformCarInfo defaultDidi = new PlatformCarInfo();
        defaultDidi.setPlatformType("didi");
        byDefault.setPlatformCarInfos(new ArrayList<>(Collections.singletonList(defaultDidi)));
        PlatPrice price = new PlatPrice();
        price.setDefaultHwCarTypes(new ArrayList<>(Collections.singletonList(byDefault)));
        price.setList(new ArrayList<>(Collections.singletonList(comfort)));
        return price;
    }

    @Test
    public void aCarTypeCheckedByOneAnswerIsStillCheckedByTheNext() {
        CarsCheckHelper helper = new CarsCheckHelper();
        helper.mergeResponseData(answer());

        // The second answer is a fresh object, so a checked flag on it can only have been set by
        // the helper's merge.
        PlatPrice next = answer();
        helper.mergeResponseData(next);

        assertTrue(next.getList().get(0).getPlatformCarInfos().get(0).getIsChecked().get());
    }
}
