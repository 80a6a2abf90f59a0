package com.huawei.maps.businessbase.model.restaurant;

/**
 * A dish on a restaurant site's menu: its name, price text and picture.
 */
public class Menu {
    private String name;

    private String price;

    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
