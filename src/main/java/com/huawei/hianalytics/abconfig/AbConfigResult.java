package com.huawei.hianalytics.abconfig;

import java.util.List;

/**
 * The "result" part of the AB config reply.
 */
public class AbConfigResult {
    /**
     * Experiment values ("expConfigValues").
     */
    public List<AbConfigParam> expConfigs;

    /**
     * Default values ("featureConfigValues"), used when no experiment names a key.
     */
    public List<AbConfigParam> featureConfigs;
}
