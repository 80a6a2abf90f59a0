package yedemo;

/**
 * Shared values of the legacy web bridge.
 */
public final class StringConstants {
    /**
     * What a setting reads as when it was never stored.
     */
    public static final String DEFAULT_VALUE = "";

    private StringConstants() {
    }
}
