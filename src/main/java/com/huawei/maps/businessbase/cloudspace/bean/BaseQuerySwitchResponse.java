package com.huawei.maps.businessbase.cloudspace.bean;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of querySwitch: the stored switches, each entry holding one switch's code and value.
 */
public class BaseQuerySwitchResponse extends ResponseData {
    private List<SwitchDescList> switchList;

    public List<SwitchDescList> getSwitchList() {
        return switchList;
    }

    /** One entry of the switch list. */
    public static class SwitchDescList {
        private SwitchDesc switchDesc;

        public SwitchDesc getSwitchDesc() {
            return switchDesc;
        }
    }

    /** A stored switch: its code and value (e.g. "on"). */
    public static class SwitchDesc {
        private String switchCode;

        private String switchValue;

        public String getSwitchCode() {
            return switchCode;
        }

        public String getSwitchValue() {
            return switchValue;
        }
    }
}
