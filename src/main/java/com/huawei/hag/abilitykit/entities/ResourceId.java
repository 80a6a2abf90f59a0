package com.huawei.hag.abilitykit.entities;

/**
 * Which resource (card) of the kit a report is about: its id and type.
 */
public class ResourceId {
    private String id;

    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
