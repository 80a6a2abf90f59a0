/*
 * Contract for a log sink; Logger calls print with the built prefix as tag.
 */
package com.huawei.hicloud.base.log.printer;

import com.huawei.hicloud.base.log.setting.Level;

/**
 * Interface of the printer
 *
 */
public interface Printer {

    void print(Level level, String tag, String message);
}
