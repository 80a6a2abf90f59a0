package yedemo;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The id that keys a user's own settings ("id_protocolComfirmSignedVersion", ...): the SHA-256 of
 * the stored account text as hex, so the account itself never appears in a key.
 */
public final class UserIdUtil {
    private UserIdUtil() {
    }

    /**
     * "" for an empty account.
     */
    public static String getUserId(String accountInfo) {
        if (TextUtils.isEmpty(accountInfo)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(accountInfo.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The last path part of an address (the name its download is stored under); "" for none.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path == null ? "" : path;
    }
}
