/*
 * Contract for log sinks, each given a level, a header tag and the message text.
 */
package com.huawei.hicloud.log.printer;

import com.huawei.hicloud.log.setting.Level;

public interface Printer {

    void print(Level level, String tag, String msg);

}
