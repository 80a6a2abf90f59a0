package yedemo;

/**
 * Whether the person center has unread messages (the red dot of the message tab). The state is kept
 * in the settings, so it outlives the page: the push and the H5 "mine state" change set it, the
 * message center clears it once everything is read.
 */
public final class MessageStateUtil {
    private static final String KEY = "hasUnreadMessage";

    private static final MessageStateUtil INSTANCE = new MessageStateUtil();

    private MessageStateUtil() {
    }

    public static MessageStateUtil getInstance() {
        return INSTANCE;
    }

    public static boolean hasUnreadMessage() {
        return Boolean.parseBoolean(PreferenceStore.getString(KEY, "false"));
    }

    /**
     * Sets whether there are unread messages.
     */
    public static void setState(boolean unread) {
        PreferenceStore.putString(KEY, String.valueOf(unread));
    }

    /**
     * Back to "nothing unread".
     */
    public static void reset() {
        setState(false);
    }

    /**
     * allRead true: nothing is unread any more; false: there are unread messages.
     */
    public static void setAllRead(boolean allRead) {
        setState(!allRead);
    }
}
