package yedemo;

/**
 * Whether the HMS connection error resolution (request code 10016) is running.
 */
public final class ResolutionState {
    public static final String TAG = "HmsResolution";

    private static final ResolutionState INSTANCE = new ResolutionState();

    public boolean resolving = false;

    private ResolutionState() {
    }

    public static ResolutionState getInstance() {
        return INSTANCE;
    }
}
