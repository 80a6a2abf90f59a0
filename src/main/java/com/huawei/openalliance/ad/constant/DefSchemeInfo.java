package com.huawei.openalliance.ad.constant;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The url schemes used until the server's app config sends its own scheme list.
 */
public interface DefSchemeInfo {

    Set<String> SCHEME_INFO = Collections.unmodifiableSet(new HashSet<String>(java.util.Arrays.asList(
            "http", "https")));
}
