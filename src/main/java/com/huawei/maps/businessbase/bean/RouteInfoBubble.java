package com.huawei.maps.businessbase.bean;

/**
 * Tag of a route information bubble drawn on the map (a custom POI): a click on such a bubble goes
 * to the route listener.
 */
public class RouteInfoBubble {
}
