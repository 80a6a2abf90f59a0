package com.huawei.hvi.ability.util.analyze;

/**
 * Analyzer 工厂类
 *
 */
public class AnalyzerFactory {
}
