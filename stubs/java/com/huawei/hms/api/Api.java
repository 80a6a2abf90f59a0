// Stand-in for the HMS API descriptor (com.huawei.hms.api.Api): names a kit that a HuaweiApiClient
// or a HuaweiApi client connects to, typed by the options the kit takes.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getApiName() {
        return name;
    }

    /**
     * Options a kit client is created with.
     */
    public interface ApiOptions {
        /**
         * A kit that takes no options.
         */
        final class NoOptions implements ApiOptions {
        }
    }
}
