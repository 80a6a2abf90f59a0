package com.huawei.maps.travel.init.response.bean;

import java.io.Serializable;

/**
 * One line of a ride price rule: what is charged (name) and its amount or rate as text (value).
 */
public class PriceRuleDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
