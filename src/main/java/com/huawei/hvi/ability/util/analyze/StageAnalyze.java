/*
 * Class loading builds one StageAnalyze instance in its static initializer and keeps no reference
 * to it.
 */
package com.huawei.hvi.ability.util.analyze;

/**
 * Stage analyzer
 *
 */
public final class StageAnalyze implements IAnalyzer {
    static {
        new StageAnalyze();
    }
}
