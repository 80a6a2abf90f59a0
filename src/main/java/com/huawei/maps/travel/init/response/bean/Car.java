package com.huawei.maps.travel.init.response.bean;

import androidx.databinding.ObservableField;

import java.util.ArrayList;

/**
 * 汽车信息设置
 *
 */
public class Car {
    /**
     * Stays null until setList is called; getList hands back this same list, so changes made
     * through it change this car.
     */
    private ArrayList<PlatformCarInfo> list;
    private String name;
    private String price;
    /**
     * Starts true, and no setter exists, so it changes only through the field returned by the
     * getter.
     */
    private ObservableField<Boolean> openStateLayoutStatus = new ObservableField<>(true);
    /**
     * Starts false; setChecked writes into this field rather than replacing it, so anything
     * observing it sees the change.
     */
    private ObservableField<Boolean> isChecked = new ObservableField<>(false);
    /**
     * Starts at 0 and keeps the same field object for the life of the car, so bindings to it stay
     * valid.
     */
    private ObservableField<Integer> checkedCarCount = new ObservableField<>(0);

    /**
     * 返回已选汽车数量
     *
     * @return the value
     */
    public ObservableField<Integer> getCheckedCarCount() {
        return checkedCarCount;
    }

    /**
     * 返回是否已选
     *
     * @return the value
     */
    public ObservableField<Boolean> getIsChecked() {
        return isChecked;
    }

    /**
     * 返回汽车列表
     *
     * @return the value
     */
    public ArrayList<PlatformCarInfo> getList() {
        return list;
    }

    /**
     * 返回汽车名称
     *
     * @return the value
     */
    public String getName() {
        return name;
    }

    /**
     * 返回汽车打开状态
     *
     * @return the value
     */
    public ObservableField<Boolean> getOpenStateLayoutStatus() {
        return openStateLayoutStatus;
    }

    /**
     * 返回价格
     *
     * @return the value
     */
    public String getPrice() {
        return price;
    }

    /**
     * 设置是否选中
     *
     * @param value true/false
     */
    public void setChecked(boolean value) {
        // Updates the existing observable instead of assigning a new one, so observers keep their
        // registration.
        isChecked.set(value);
    }

    /**
     * 设置汽车个数
     *
     * @param num the value
     */
    public void setCheckedCarCount(int num) {
        // The count is not checked against the size of list; a caller can set any value, including
        // a negative one.
        checkedCarCount.set(num);
    }

    /**
     * 设置汽车列表
     *
     * @param list the value
     */
    public void setList(ArrayList<PlatformCarInfo> list) {
        this.list = list;
    }

    /**
     * 设置名称
     *
     * @param name the value
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置价格
     *
     * @param price the value
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
