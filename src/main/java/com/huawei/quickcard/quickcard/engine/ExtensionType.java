package com.huawei.quickcard.quickcard.engine;

/**
 * What QuickCardPlatform.query lists: registered actions, components or abilities.
 */
public enum ExtensionType {
    ACTION,
    COMPONENT,
    ABILITY
}
