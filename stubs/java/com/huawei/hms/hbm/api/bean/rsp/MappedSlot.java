/*
 * Stand-in for MappedSlot of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.MappedSlot: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.List;

/**
 * A table slot of a travel card: column names and rows.
 */
public class MappedSlot {
    private int id;

    private List<String> mappedColumnNames;

    private List<List<String>> mappedRowValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getMappedColumnNames() {
        return mappedColumnNames;
    }

    public void setMappedColumnNames(List<String> mappedColumnNames) {
        this.mappedColumnNames = mappedColumnNames;
    }

    public List<List<String>> getMappedRowValues() {
        return mappedRowValues;
    }

    public void setMappedRowValues(List<List<String>> mappedRowValues) {
        this.mappedRowValues = mappedRowValues;
    }
}
