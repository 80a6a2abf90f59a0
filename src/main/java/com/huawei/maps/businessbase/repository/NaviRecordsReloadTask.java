/*
 * Re-runs the repository's limit-sized record load without changing the current limit.
 */
package com.huawei.maps.businessbase.repository;

class NaviRecordsReloadTask implements Runnable {
    public NaviRecordsRepository repository;

    @Override
    public void run() {
        repository.loadRecordsByLimit();
    }
}
