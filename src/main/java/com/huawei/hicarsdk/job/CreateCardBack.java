package com.huawei.hicarsdk.job;

/**
 * Result of a card creation request.
 */
public interface CreateCardBack {
    /**
     * The card was registered and filled.
     *
     * @param cardId id HiCar gave the card
     */
    void onSuccess(int cardId);

    /**
     * The card could not be created.
     */
    void onFailure();
}
