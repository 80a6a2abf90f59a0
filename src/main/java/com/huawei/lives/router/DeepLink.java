/*
 * Models a deep link as a scheme, an authority used as the channel, and a fixed set of string
 * query parameters, and converts between that model and an Android Uri in both directions. The Uri
 * constructor and parseDeepLink fill the fields from a link string, and reject a missing link,
 * scheme or authority with DeepLinkException. buildUri and toUriString put the fields back
 * together through SafeBuilder, which writes only non-empty parameters. The setters return this so
 * a link can be built by chaining, and RouterService reads the getters to decide where to jump.
 */
package com.huawei.lives.router;

import android.net.Uri;

import com.huawei.lives.router.exception.DeepLinkException;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * deep link modal class
 *
 */
public class DeepLink {
    /**
     * Required: parseDeepLink throws when the link has no scheme, and buildUri returns null when
     * this is empty.
     */
    public String scheme;

    /**
     * Holds the Uri authority, which RouterService treats as the channel; it is required in both
     * directions, like scheme.
     */
    public String authority;

    public String version;

    public String webUrl;

    public String nativeAppLink;

    public String quickAppLink;

    // 优先跳转链接
    public String priorityJumpLink;

    /**
     * Read from and written to the query like the other parameters, but it has no setter, so it
     * changes only through parsing or direct field access.
     */
    public String packageName;

    public String jumpType;

    /**
     * Set only through setFlag; it is neither parsed from the Uri nor written into it.
     */
    public boolean flag;

    /**
     * deepLink构造函数
     *
     * @param uri uri
     * @throws DeepLinkException DeepLinkException
     */
    public DeepLink(Uri uri) throws DeepLinkException {
        // A null Uri is rejected here; any other Uri goes, in its full string form, through the
        // same checks as parseDeepLink.
        if (uri == null) {
            throw new DeepLinkException("uri is null");
        }
        parseDeepLink(uri.toString());
    }

    /**
     * deepLink 转Uri
     *
     * @return Uri String
     */
    public String toUriString() {
        Uri uri = buildUri();
        // Turns the null that buildUri returns on a missing scheme or authority into an empty
        // string, so callers never get null.
        return uri == null ? "" : uri.toString();
    }

    /**
     * Writes the parameters in a fixed order and skips empty ones, so a field that was parsed as
     * absent stays absent after a round trip. If scheme or authority is empty, SafeBuilder throws,
     * the exception is logged and null is returned instead of a partial Uri.
     */
    public final Uri buildUri() {
        SafeBuilder builder = new SafeBuilder(new Uri.Builder());
        try {
            return builder.scheme(scheme)
                    .authority(authority)
                    .appendParam(Channel.VERSION, version)
                    .appendParam(Channel.WEB_URL, webUrl)
                    .appendParam(Channel.NATIVE_APP_LINK, nativeAppLink)
                    .appendParam(Channel.QUICK_APP, quickAppLink)
                    .appendParam(Channel.PRIORITY_JUMP_LINK, priorityJumpLink)
                    .appendParam(Channel.PACKAGE_NAME, packageName)
                    .appendParam(Channel.JUMP_TYPE, jumpType)
                    .build();
        } catch (DeepLinkException e) {
            Logger.warn("DeepLink", "encodeToUri: " + e.getMessage());
        }
        return null;
    }

    public final void parseDeepLink(String deepLink) throws DeepLinkException {
        if (StringUtils.isEmpty(deepLink)) {
            throw new DeepLinkException("deepLink is empty");
        }

        if (Logger.isDebugSupported()) {
            Logger.debugObject("DeepLink", "deepLink:" + deepLink);
        }
        Uri uri = Uri.parse(deepLink);
        if (uri == null) {
            return;
        }

        // Scheme is checked before authority, so a link that lacks both reports the schema
        // message. Each field is already assigned when its own check throws.
        scheme = uri.getScheme();
        if (StringUtils.isEmpty(scheme)) {
            throw new DeepLinkException("deepLink schema is empty");
        }
        authority = uri.getAuthority();
        if (StringUtils.isEmpty(authority)) {
            throw new DeepLinkException("deepLink channel is empty");
        }
        version = SafeUri.getQueryParameter(uri, Channel.VERSION);
        webUrl = SafeUri.getQueryParameter(uri, Channel.WEB_URL);
        nativeAppLink = SafeUri.getQueryParameter(uri, Channel.NATIVE_APP_LINK);
        quickAppLink = SafeUri.getQueryParameter(uri, Channel.QUICK_APP);
        priorityJumpLink = SafeUri.getQueryParameter(uri, Channel.PRIORITY_JUMP_LINK);
        packageName = SafeUri.getQueryParameter(uri, Channel.PACKAGE_NAME);
        jumpType = SafeUri.getQueryParameter(uri, Channel.JUMP_TYPE);
    }

    /**
     * deepLink构造函数
     *
     * @param scheme scheme
     * @param channel deep link channel
     */
    public DeepLink(String scheme, String channel) {
        // Sets only scheme and channel, without checking them; an empty value here shows up later
        // as a null result from buildUri.
        this.scheme = scheme;
        this.authority = channel;
    }

    public String getAuthority() {
        return authority;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getNativeAppLink() {
        return nativeAppLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPriorityJumpLink() {
        return priorityJumpLink;
    }

    public String getQuickAppLink() {
        return quickAppLink;
    }

    public String getScheme() {
        return scheme;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public DeepLink setJumpType(String jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public DeepLink setNativeAppLink(String nativeAppLink) {
        this.nativeAppLink = nativeAppLink;
        return this;
    }

    public DeepLink setPriorityJumpLink(String priorityJumpLink) {
        this.priorityJumpLink = priorityJumpLink;
        return this;
    }

    public DeepLink setQuickAppLink(String quickAppLink) {
        this.quickAppLink = quickAppLink;
        return this;
    }

    public DeepLink setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public DeepLink setVersion(String version) {
        this.version = version;
        return this;
    }

    public DeepLink setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    /**
     * Wraps an Android Uri.Builder so that an empty scheme or authority throws DeepLinkException
     * and empty parameters are dropped rather than written.
     */
    public static class SafeBuilder {
        public final Uri.Builder builder;

        public SafeBuilder(Uri.Builder builder) {
            this.builder = builder;
        }

        /**
         * Skips the pair when StringUtils.isEmpty holds for the key or the value; for example,
         * appendParam("webUrl", "") adds nothing.
         */
        public SafeBuilder appendParam(String key, String value) {
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                builder.appendQueryParameter(key, value);
            }
            return this;
        }

        public SafeBuilder authority(String authority) throws DeepLinkException {
            if (StringUtils.isEmpty(authority)) {
                throw new DeepLinkException("authority is empty");
            }
            builder.authority(authority);
            return this;
        }

        public SafeBuilder scheme(String scheme) throws DeepLinkException {
            if (StringUtils.isEmpty(scheme)) {
                throw new DeepLinkException("schema is empty");
            }
            builder.scheme(scheme);
            return this;
        }

        public Uri build() {
            return builder.build();
        }
    }

    /**
     * Deep link scheme
     */
    public interface Schema {
        /**
         * 微服务scheme
         */
        String DEFAULT_SCHEMA_NAME = "hwlife-service";
    }

    /**
     * Deep link 链路
     */
    public interface Channel {
        /**
         * 内部进程通知链路
         */
        String INNER = "2";
        /**
         * 微服务参数: deep link版本
         */
        String VERSION = "version";
        /**
         * 微服务参数：跳转类型 web or 原生
         */
        String JUMP_TYPE = "jumpType";

        /**
         * 微服务参数：web h5 连接
         */
        String WEB_URL = "webUrl";

        /**
         * 微服务参数:原生连接
         */
        String NATIVE_APP_LINK = "nativeAppLink";

        /**
         * 微服务参数:查询参数中携带需要被微服务打开的app包名
         */
        String PACKAGE_NAME = "packageName";

        /**
         * 微服务参数:查询参数中携带需要被微服务打开的快应用
         */
        String QUICK_APP = "quickAppLink";

        /**
         * 优先跳转链接
         */
        String PRIORITY_JUMP_LINK = "priorityJumpLink";
    }

    public interface PushInnerSchema {
    }
}
