package com.huawei.maps.businessbase.model.hotel;

/**
 * Hotel details of a hotel site that the detail search returns (its prices, as the detail price
 * query fills them): handed to the detail page as it came.
 */
public class Hotel {
}
