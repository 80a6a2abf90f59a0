package com.huawei.maps.travel.init.response.bean;

import java.util.List;

/**
 * 汽车列表传参
 *
 */
public class CarList {
    /**
     * Kept apart from diCar, so nothing here makes it equal the list size; an absent list still
     * leaves any count that was set.
     */
    private int carCount;
    private List<DICar> diCar;

    /**
     * 返回汽车数量
     *
     * @return carCount
     */
    public int getCarCount() {
        return carCount;
    }

    /**
     * 返回汽车列表
     *
     * @return diCar
     */
    public List<DICar> getDiCar() {
        // May be null; the list is returned as is, not copied.
        return diCar;
    }

    /**
     * 设置汽车个数
     *
     * @param carCount the value
     */
    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    /**
     * 设置汽车列表
     *
     * @param diCar the value
     */
    public void setDiCar(List<DICar> diCar) {
        this.diCar = diCar;
    }
}
