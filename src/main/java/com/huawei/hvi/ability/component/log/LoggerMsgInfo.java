package com.huawei.hvi.ability.component.log;

import java.util.logging.Level;

/**
 * LoggerMsgInfo
 */
public class LoggerMsgInfo {
    /**
     * Pairs a level with a message. The fields are public, and the getters return them as stored.
     */
    public Level level;

    public String message;

    /**
     * constructor
     *
     * @param level   level
     * @param message message
     */
    public LoggerMsgInfo(Level level, String message) {
        this.level = level;
        this.message = message;
    }

    /**
     * get Level
     *
     * @return level
     */
    public Level getLevel() {
        return level;
    }

    /**
     * get Message
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

}
