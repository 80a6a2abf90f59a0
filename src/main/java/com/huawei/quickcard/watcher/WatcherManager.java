package com.huawei.quickcard.watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchers of one card, run in the order they were added.
 */
public class WatcherManager implements IWatcherManager {
    private final List<Watcher> watchers = new ArrayList<>();

    private final List<List<Watcher>> collecting = new ArrayList<>();

    @Override
    public void addWatcher(Watcher watcher) {
        watchers.add(watcher);
        for (List<Watcher> list : collecting) {
            list.add(watcher);
        }
    }

    @Override
    public void startCollect(List<Watcher> list) {
        collecting.add(list);
    }

    @Override
    public void stopCollect(List<Watcher> list) {
        collecting.remove(list);
    }

    @Override
    public void runWatchers(List<Watcher> list) {
        if (list == null) {
            return;
        }
        for (Watcher watcher : new ArrayList<>(list)) {
            watcher.run();
        }
    }

    @Override
    public void runAllWatchers() {
        runWatchers(watchers);
    }

    @Override
    public void clear() {
        watchers.clear();
        collecting.clear();
    }
}
