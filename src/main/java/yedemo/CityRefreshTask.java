package yedemo;

/**
 * Brings the legacy home page's city line and location warning up to date after the city changed.
 */
public final class CityRefreshTask implements Runnable {
    private final HomeFragment fragment;

    public CityRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.refreshLocationView();
            fragment.refreshLocationState();
        }
    }
}
