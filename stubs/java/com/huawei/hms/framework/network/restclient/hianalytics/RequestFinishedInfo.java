// Stand-in for the HMS network kit's request metrics (com.huawei.hms.framework.network.restclient
// .hianalytics.RequestFinishedInfo): the protocol and server address of a finished call.
package com.huawei.hms.framework.network.restclient.hianalytics;

public class RequestFinishedInfo {
    private final Metrics metrics;

    public RequestFinishedInfo(String protocol, String successIp) {
        this.metrics = new Metrics(protocol, successIp);
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public static class Metrics {
        private final String protocol;

        private final String successIp;

        Metrics(String protocol, String successIp) {
            this.protocol = protocol;
            this.successIp = successIp;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getSuccessIp() {
            return successIp;
        }
    }
}
