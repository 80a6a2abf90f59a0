/*
 * Output target for Logger: it takes settings through applySettings, then prints level, header and
 * message.
 */
package com.huawei.skytone.framework.log.printer;

import com.huawei.skytone.framework.log.setting.Level;
import com.huawei.skytone.framework.log.setting.LogSettings;

public interface Printer {

    void applySettings(LogSettings settings);

    void print(Level level, String header, String message);


}
