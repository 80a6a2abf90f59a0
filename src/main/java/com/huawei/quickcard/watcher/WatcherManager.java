package com.huawei.quickcard.watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchers of one card, run in the order they were added.
 */
public class WatcherManager implements IWatcherManager {
    private final List<Watcher> watchers = new ArrayList<>();

    private final List<List<Watcher>> collecting = new ArrayList<>();

    /**
     * A watcher added while a list is collecting belongs to that list only (a list item's views,
     * run by the list with the item's data), not to the card's own watchers.
     */
    @Override
    public void addWatcher(Watcher watcher) {
        if (collecting.isEmpty()) {
            watchers.add(watcher);
            return;
        }
        collecting.get(collecting.size() - 1).add(watcher);
    }

    @Override
    public void startCollect(List<Watcher> list) {
        collecting.add(list);
    }

    @Override
    public void stopCollect(List<Watcher> list) {
        for (int i = collecting.size() - 1; i >= 0; i--) {
            if (collecting.get(i) == list) {
                collecting.remove(i);
                return;
            }
        }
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
