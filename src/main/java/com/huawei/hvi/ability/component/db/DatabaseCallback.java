package com.huawei.hvi.ability.component.db;

/**
 * Callback for a database operation. Errors arrive as a message string and results as a
 * DatabaseResult.
 */
public interface DatabaseCallback {
    /**
     * Called when an error is occurred
     *
     * @param message Exception message
     */
    void onError(String message);

    /**
     * Called when database operation finished
     *
     * @param databaseResult Database result set
     */
    void onResult(DatabaseResult databaseResult);
}
