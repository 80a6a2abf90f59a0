package com.huawei.map.navigate.guideengine.common.consts;

/**
 * Stands in for the map kit's navigation guide engine type of the same name (no registry serves
 * it): the broadcast point a speech is made for (the stake speeches BB1, BE0 to BE3, the ramp
 * speeches and the induce speeches E1 and E2). Only the constants the callers use; their names
 * are what the speech request sends.
 */
public enum GuideSpeechType {
    GUIDE_SPEECH_STAKE_BB1,
    GUIDE_SPEECH_STAKE_BE0,
    GUIDE_SPEECH_STAKE_BE1,
    GUIDE_SPEECH_STAKE_BE2,
    GUIDE_SPEECH_STAKE_BE3,
    RAMP_SPEECH_BE1,
    RAMP_SPEECH_BE2,
    INDUCE_SPEECH_E1,
    INDUCE_SPEECH_E2
}
