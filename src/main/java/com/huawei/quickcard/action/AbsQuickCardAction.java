package com.huawei.quickcard.action;

/**
 * A native action a host registers for cards by name (QuickCardPlatform.registerActions); cards
 * run it through "$ActionObject". The engine makes the instances with the no-argument constructor.
 */
public abstract class AbsQuickCardAction {
    /**
     * Runs the action with the parameters a card gave; the answer goes back to the card.
     */
    public abstract Object doAction(Object params);
}
