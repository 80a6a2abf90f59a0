/*
 * Forwards delay lookups, index queries and touches to a wrapped DelayAnalyzer, answering -1 or
 * doing nothing while no delegate is set.
 */
package com.huawei.hvi.ability.util.analyze;

/**
 * DelayAnalyzer的safe封装类
 *
 */
public class SafeDelayAnalyzerWrapper extends DelayAnalyzer {
    public DelayAnalyzer delegate; // 委托

    /**
     * 封装DelayAnalyzer
     *
     * @param analyzer the analyzer
     * @return the safe delay analyzer wrapper
     */
    public static SafeDelayAnalyzerWrapper wrap(DelayAnalyzer analyzer) {
        // The inherited constructor gives the wrapper index -1 and name "NotSet", but the three
        // overrides read only the delegate.
        SafeDelayAnalyzerWrapper wrapper = new SafeDelayAnalyzerWrapper();
        wrapper.delegate = analyzer;

        return wrapper;
    }

    @Override
    public long getDelay(String entry) {
        if (delegate == null) {
            return -1;
        }

        return delegate.getDelay(entry);
    }

    @Override
    public int getIndex() {
        if (delegate == null) {
            return -1;
        }

        return delegate.getIndex();
    }

    @Override
    public void touch(String entry) {
        if (delegate == null) {
            return;
        }

        delegate.touch(entry);
    }
}
