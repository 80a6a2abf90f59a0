package com.huawei.quickcard.watcher;

import java.util.List;

/**
 * The watchers of one card. While a list is collecting (startCollect ... stopCollect), the
 * watchers added go to that list instead (the innermost one), so a part of the card (a list item)
 * runs its own watchers with its own data.
 */
public interface IWatcherManager {
    void addWatcher(Watcher watcher);

    void startCollect(List<Watcher> watchers);

    void stopCollect(List<Watcher> watchers);

    void runWatchers(List<Watcher> watchers);

    void runAllWatchers();

    void clear();
}
