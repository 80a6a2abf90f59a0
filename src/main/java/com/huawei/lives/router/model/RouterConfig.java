/*
 * Carries the settings passed to every jump: an intent creator, a filter and the host package
 * name. It can be built by the constructor or by RouterConfigBuilder, whose build copies the
 * builder's current fields into a new config. Fields never set stay null.
 */
package com.huawei.lives.router.model;

import com.huawei.lives.router.api.Filter;
import com.huawei.lives.router.api.IntentCreator;

/**
 * 参数类<br/>
 * We pass 'RouterConfig' to the jump method as a central parameters.
 *
 */
public class RouterConfig {
    /**
     * Intent构造器
     */
    public IntentCreator creator;

    /**
     * 过滤器
     */
    public Filter filter;

    /**
     * 应用包名。
     */
    public String hostPackage;

    public RouterConfig(IntentCreator creator, Filter filter, String hostPackage) {
        this.creator = creator;
        this.filter = filter;
        this.hostPackage = hostPackage;
    }

    /**
     * Each call returns a new builder with every field null.
     */
    public static RouterConfigBuilder builder() {
        return new RouterConfigBuilder();
    }

    public IntentCreator getCreator() {
        return creator;
    }

    public Filter getFilter() {
        return filter;
    }

    public String getHostPackage() {
        return hostPackage;
    }

    /**
     * Only creator and hostPackage have setters; filter is set by assigning the public field
     * before build.
     */
    public static class RouterConfigBuilder {
        public IntentCreator creator;
        public Filter filter;
        public String hostPackage;

        /**
         * Copies the current values into a new config each time, so later builder changes do not
         * affect configs already built.
         */
        public RouterConfig build() {
            return new RouterConfig(this.creator, this.filter, this.hostPackage);
        }

        public RouterConfigBuilder setCreator(IntentCreator creator) {
            this.creator = creator;
            return this;
        }

        public RouterConfigBuilder setHostPackage(String hostPackage) {
            this.hostPackage = hostPackage;
            return this;
        }

        @Override
        public String toString() {
            return "RouterConfig.RouterConfigBuilder(creator=" + this.creator + ", filter=" + this.filter + ", hostPackage=" + this.hostPackage + ")";
        }
    }
}
