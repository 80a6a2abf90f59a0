// Stand-in for okhttp3.Http2Dispatcher, a class of a vendor-patched OkHttp that no served OkHttp
// has. It hands on to OkHttp's own Dispatcher: the request limits configure a real Dispatcher
// (dispatcher()); the vendor's HTTP/2 connection cache size is kept but has no effect here.
package okhttp3;

public final class Http2Dispatcher {
    private final Dispatcher dispatcher = new Dispatcher();

    private int cacheSize;

    public void setMaxRequests(int maxRequests) {
        dispatcher.setMaxRequests(maxRequests);
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public Dispatcher dispatcher() {
        return dispatcher;
    }
}
