package com.huawei.quickcard.jslite.extension;

import android.util.Log;

import com.huawei.quickcard.base.log.CardLogUtils;

/**
 * Card scripts' console: each line goes to the card log (and the hosts' card log adapters).
 */
public class ConsoleLog implements IConsoleLog {
    @Override
    public void log(String msg) {
        CardLogUtils.cardLog(Log.INFO, msg);
    }

    @Override
    public void debug(String msg) {
        CardLogUtils.cardLog(Log.DEBUG, msg);
    }

    @Override
    public void info(String msg) {
        CardLogUtils.cardLog(Log.INFO, msg);
    }

    @Override
    public void warn(String msg) {
        CardLogUtils.cardLog(Log.WARN, msg);
    }

    @Override
    public void error(String msg) {
        CardLogUtils.cardLog(Log.ERROR, msg);
    }
}
