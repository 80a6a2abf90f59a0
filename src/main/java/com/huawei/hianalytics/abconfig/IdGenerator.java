package com.huawei.hianalytics.abconfig;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Parts of the request trace id: a prefix fixed for the process and a rolling counter.
 */
public final class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger();

    public static final String prefix = String.format(Locale.ROOT, "%08x", new SecureRandom().nextInt());

    private IdGenerator() {
    }
}
