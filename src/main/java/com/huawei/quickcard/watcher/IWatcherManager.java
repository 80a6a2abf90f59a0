package com.huawei.quickcard.watcher;

import java.util.List;

/**
 * The watchers of one card. While a list is collecting (startCollect ... stopCollect), every
 * watcher added also goes to that list, so a part of the card (a list item) can rerun just its
 * own watchers.
 */
public interface IWatcherManager {
    void addWatcher(Watcher watcher);

    void startCollect(List<Watcher> watchers);

    void stopCollect(List<Watcher> watchers);

    void runWatchers(List<Watcher> watchers);

    void runAllWatchers();

    void clear();
}
