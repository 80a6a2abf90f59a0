package com.huawei.maps.businessbase.model.bus;

import java.util.List;

/**
 * Bus and subway data of a station site: the lines that stop there.
 */
public class BusSubway {
    private List<String> busTransportLines;

    public List<String> getBusTransportLines() {
        return busTransportLines;
    }
}
