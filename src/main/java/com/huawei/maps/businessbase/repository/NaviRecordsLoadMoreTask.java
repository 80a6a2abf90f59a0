package com.huawei.maps.businessbase.repository;

// Raises the record limit by 5 and reloads the records
class NaviRecordsLoadMoreTask implements Runnable {
    public NaviRecordsRepository repository;

    @Override
    public void run() {
        // Each run adds 5 rows before reloading, for example 5 to 10.
        repository.limit += 5;
        repository.loadRecordsByLimit();
    }
}
