package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * A negative feedback option of an ad ("not interested", ...). Filled by the ad SDK's JSON reader.
 */
@DataKeep
public class NegativeFb {

    private long id;

    private String label;

    private int type;

    /**
     * Option id.
     */
    public long a() {
        return id;
    }

    /**
     * Text shown for the option.
     */
    public String b() {
        return label;
    }

    /**
     * Option type.
     */
    public int c() {
        return type;
    }
}
