package yedemo;

/**
 * Told when the legacy HwID account changes. The codes the screens switch on: 1 signed in,
 * 2 sign-in cancelled, 3 sign-in failed, 4 the account's user info changed, 5 the partner
 * (coalition) sign-in succeeded, 8 the account is to be refreshed, 9 the account was removed.
 */
public interface AccountChangeListener {
    int LOGIN_SUCCESS = 1;

    int LOGIN_CANCEL = 2;

    int LOGIN_FAILED = 3;

    int USER_INFO_CHANGED = 4;

    int COALITION_LOGIN_SUCCESS = 5;

    int ACCOUNT_REFRESH = 8;

    int ACCOUNT_REMOVED = 9;

    void accountChange(int change);
}
