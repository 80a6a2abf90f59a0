// Stand-in for com.huawei.hms.framework.network.restclient.hwhttp.dns.RCDns of the HMS network kit,
// which no registry serves: the host resolver an HttpClient's requests use.
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface RCDns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
