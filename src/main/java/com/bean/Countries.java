package com.bean;

/**
 * One entry of a line of countries.txt: a language name and the region's name in it.
 */
public class Countries {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
