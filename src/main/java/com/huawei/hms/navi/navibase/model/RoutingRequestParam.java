/*
 * Collects the inputs for one route calculation and offers check() as the minimal validity test
 * before use. The point lists start empty, so a new instance fails check() until at least one
 * start point and one end point are added, while way points and binding points may stay empty.
 * Setters replace whole lists by reference and accept null, and a null start or end list makes
 * check() return false.
 */
package com.huawei.hms.navi.navibase.model;

import android.location.Location;

import com.huawei.hms.navi.navibase.enums.PrivateDestinationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a route calculation: start, end and way points, strategy, political view.
 */
public class RoutingRequestParam extends BaseRequestVO {
    /**
     * strategy, politicalView and privateDestination default to null, and no setter fills in a
     * default.
     */
    private NaviStrategy strategy;
    private List<NaviRequestPoint> fromPoints = new ArrayList<>();
    private List<NaviRequestPoint> toPoints = new ArrayList<>();
    private List<NaviRequestPoint> wayPoints = new ArrayList<>();
    /**
     * bindingPoints holds android Location objects rather than NaviRequestPoint, so values from
     * NaviLocation.toLocation can be added directly.
     */
    private List<Location> bindingPoints = new ArrayList<>();
    private String politicalView;
    private PrivateDestinationType privateDestination;

    public NaviStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(NaviStrategy strategy) {
        this.strategy = strategy;
    }

    public List<NaviRequestPoint> getFromPoints() {
        return fromPoints;
    }

    public void setFromPoints(List<NaviRequestPoint> fromPoints) {
        this.fromPoints = fromPoints;
    }

    public List<NaviRequestPoint> getToPoints() {
        return toPoints;
    }

    public void setToPoints(List<NaviRequestPoint> toPoints) {
        this.toPoints = toPoints;
    }

    public List<NaviRequestPoint> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<NaviRequestPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<Location> getBindingPoints() {
        return bindingPoints;
    }

    public void setBindingPoints(List<Location> bindingPoints) {
        this.bindingPoints = bindingPoints;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public PrivateDestinationType getPrivateDestination() {
        return privateDestination;
    }

    public void setPrivateDestination(PrivateDestinationType privateDestination) {
        this.privateDestination = privateDestination;
    }

    /**
     * A request needs at least one start and one end point.
     */
    public boolean check() {
        // For example, one from point with an empty toPoints list gives false; each null test runs
        // before isEmpty, so a null list returns false instead of throwing.
        return fromPoints != null && !fromPoints.isEmpty() && toPoints != null && !toPoints.isEmpty();
    }
}
