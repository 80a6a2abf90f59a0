/*
 * getConversationId returns a constant fixed when the class first loads; generateHexId takes the
 * bytes from generateRandomBytes and encodes them with HexUtil.
 */
package com.huawei.maps.app.common.utils;

import com.huawei.secure.android.common.util.HexUtil;

/**
 * Holds the conversation ID, generated once as a hexadecimal string of random bytes.
 */
public final class ConversationIDHolder {
    public static final String conversationId = generateHexId(16);

    public static String generateHexId(int length) {
        byte[] randomBytes = generateRandomBytes(length);
        return HexUtil.byteArray2HexStr(randomBytes);
    }

    /**
     * The array is filled only when SecureRandomCreator supplies a generator, otherwise it is
     * returned as allocated; a negative length throws NegativeArraySizeException.
     */
    public static byte[] generateRandomBytes(int length) {
        byte[] randomBytes = new byte[length];
        if (SecureRandomCreator.getInstance().createSecureRandom() != null) {
            SecureRandomCreator.getInstance().createSecureRandom().nextBytes(randomBytes);
        }
        return randomBytes;
    }

    public static String getConversationId() {
        return conversationId;
    }
}
