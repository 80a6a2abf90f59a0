// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a lane guide as the app
// holds it, known by its id.
package com.huawei.map.mapapi.model;

public class LaneGuide {
    private final String id;

    public LaneGuide(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
