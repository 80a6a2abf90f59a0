package com.huawei.hag.abilitykit.entities;

/**
 * One form an FA offers: its name and dimension ("2*2", "2*4"...).
 */
public class OhosAbilityForm {
    private String name;

    private String dimension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
}
