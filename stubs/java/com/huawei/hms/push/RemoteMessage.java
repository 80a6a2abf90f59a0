// Stand-in for the HMS Push kit's data message (com.huawei.hms.push.RemoteMessage), which no registry
// serves: it carries the payload text that the push server sent.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
