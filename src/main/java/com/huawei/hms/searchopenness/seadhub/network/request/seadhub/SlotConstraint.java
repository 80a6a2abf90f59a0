/*
 * Carries the limits a caller puts on one slot: allowed languages and countries, allowed and
 * blocked DSP lists, and a maximum ad count. The four lists are kept by reference, not copied, and
 * nothing here checks them against each other; a DSP may sit in both lists.
 */
package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

import java.util.List;

/**
 * What a slot allows: languages, countries, DSPs, and at most how many ads (unset when null).
 */
public class SlotConstraint {
    private List<String> allowLangList;

    private List<String> allowCountryList;

    private List<String> allowDspList;

    private List<String> blockDspList;

    private Integer maxCount;

    public void setAllowLangList(List<String> allowLangList) {
        this.allowLangList = allowLangList;
    }

    public void setAllowCountryList(List<String> allowCountryList) {
        this.allowCountryList = allowCountryList;
    }

    public void setAllowDspList(List<String> allowDspList) {
        this.allowDspList = allowDspList;
    }

    public void setBlockDspList(List<String> blockDspList) {
        this.blockDspList = blockDspList;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }
}
