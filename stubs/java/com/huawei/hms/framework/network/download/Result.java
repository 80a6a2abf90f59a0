// Stand-in for the HMS network kit's download result (com.huawei.hms.framework.network.download
// .Result): 0 for done, other codes for refusals, with a message.
package com.huawei.hms.framework.network.download;

public class Result {
    private final int code;

    private final String info;

    public Result(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
