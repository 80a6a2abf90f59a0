package com.huawei.quickcard.extension.ability;

/**
 * A native ability a host registers for cards by name (QuickCardPlatform.registerAbility). The
 * engine makes one instance per call with the no-argument constructor.
 */
public abstract class NativeAbility {
    /**
     * Runs the ability with the arguments a card gave; its answer goes back to the card.
     */
    public abstract Object invoke(Object... args);
}
