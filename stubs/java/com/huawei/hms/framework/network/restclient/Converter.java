// Stand-in for the HMS network kit's rest-client converter type
// (com.huawei.hms.framework.network.restclient.Converter). The stand-in RestClient sends String
// bodies and returns ResponseBody, so factories are only kept.
package com.huawei.hms.framework.network.restclient;

public interface Converter {
    abstract class Factory {
    }
}
