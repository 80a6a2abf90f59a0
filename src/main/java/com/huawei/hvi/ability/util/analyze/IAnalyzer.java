package com.huawei.hvi.ability.util.analyze;

/**
 * Marks the analyzers (delay and stage) that requests carry.
 */
public interface IAnalyzer {
}
