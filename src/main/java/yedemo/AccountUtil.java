package yedemo;

/**
 * The signed-in account as the legacy screens keep it (id, name, token in the local settings).
 */
public final class AccountUtil {
    private AccountUtil() {
    }

    public static void saveAccount(String userId, String nickName, String token) {
        PreferenceStore.putString("accountUserId", userId);
        PreferenceStore.putString("accountNickName", nickName);
        PreferenceStore.putString("accountToken", token);
    }

    /**
     * Forgets the stored account.
     */
    public static void clearAccount() {
        PreferenceStore.putString("accountUserId", "");
        PreferenceStore.putString("accountNickName", "");
        PreferenceStore.putString("accountToken", "");
    }
}
