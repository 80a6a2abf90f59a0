/*
 * Helpers for hex encoding, hashing and request signing. encryptSeadHmacSHA256 reads an encrypted
 * key file from assets, choosing the directory by API level, and decrypts it with AES-CBC. The AES
 * key comes from getKeySecret, which XORs three asset parts with a string resource and runs PBKDF2
 * using a fourth asset as salt. The content is then HMAC-SHA256 signed with the decrypted key and
 * returned as uppercase hex. Devices on API 26 and above use the SHA-256 directory and PBKDF2
 * variant, older ones the SHA-1 ones, so each asset set must match its branch. Several steps log a
 * failure and return "" or null instead of throwing.
 */
package com.huawei.hms.searchopenness.seadhub.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.searchopenness.seadhub.R;
import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;
import com.huawei.secure.android.common.encrypt.aes.AesCbc;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt Util
 */
public class EncryptUtil {
    public static final int AES_IV_LENGTH = 16;
    public static final int PBE_KEY_LENGTH = 128;
    public static final String PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA1";
    public static final String TAG = "EncryptUtil";
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final int PBE_KEY_LENGTH_SHA256 = 256;
    public static final String PBKDF2_ALGORITHM_SHA256 = "PBKDF2WithHmacSHA256";
    /**
     * A 16-byte IV written as hex takes two characters per byte, 32 in total; getDecryptInfo
     * splits the stored string at this offset.
     */
    public static final int AES_IV_HEX_STR_LENGTH = 32;
    public static final int KEY_MIN_VALID_LENGTH = 16;
    public static final int ITERATION_COUNT = 10000;

    /**
     * Produces uppercase hex, two characters per byte; for example {0x0F, (byte) 0xA0} gives
     * "0FA0". A null input returns null.
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        return new String(encodeHex(bytes, false));
    }

    /**
     * Component parts combined into a password
     */
    public static char[] combinedComponents(String salt, String key, String password, String content) {
        // Each argument is a hex string decoded to bytes; the four byte arrays are XORed position
        // by position.
        final byte[] saltBytes = HexUtil.hexStr2ByteArray(salt);
        final byte[] keyBytes = HexUtil.hexStr2ByteArray(key);
        final byte[] passwordBytes = HexUtil.hexStr2ByteArray(password);
        final byte[] contentBytes = HexUtil.hexStr2ByteArray(content);
        // The result is as long as the shortest part, so an empty part yields an empty password.
        int minLength = saltBytes.length;
        if (minLength > keyBytes.length) {
            minLength = keyBytes.length;
        }
        if (minLength > passwordBytes.length) {
            minLength = passwordBytes.length;
        }
        if (minLength > contentBytes.length) {
            minLength = contentBytes.length;
        }
        final char[] resultBytes = new char[minLength];

        int resultIndex = 0;
        for (int i = resultIndex; i < minLength; i++) {
            // Bytes are sign-extended to int before the XOR, so a negative result keeps its high
            // bits in the char; for example 0x80 XOR 0 XOR 0 XOR 0 gives char 0xFF80, not 0x0080.
            // The derived key depends on this.
            resultBytes[resultIndex++] = (char) (saltBytes[i] ^ keyBytes[i] ^ passwordBytes[i] ^ contentBytes[i]);
        }
        return resultBytes;
    }


    /**
     * Selects the lowercase or uppercase table and delegates to the table-based overload.
     */
    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        final char[] lowerDigits = new char[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
        };
        final char[] upperDigits = new char[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        };
        char[] toDigits = lowerDigits;
        if (!toLowerCase) {
            toDigits = upperDigits;
        }

        return encodeHex(data, toDigits);
    }

    public static char[] encodeHex(byte[] data, char[] toDigits) {
        final int len = data.length;
        // The output holds two characters per input byte.
        final char[] out = new char[len << 1];
        int j = 0;

        for (int i = 0; i < len; ++i) {
            // The 240 mask keeps the high nibble and >>> 4 moves it down; the 15 mask keeps the
            // low nibble. For example 0xA7 gives 'A' then '7' with the uppercase table.
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    /**
     * Calculate SEAD hmacSHA256 sign
     *
     * @param content    Data required for signature calculation
     * @param digestSalt Signature policy
     */
    public static String encryptSeadHmacSHA256(String content, String digestSalt) {
        // Either input empty means there is nothing to sign, so "" is returned without touching
        // assets.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(digestSalt)) {
            return "";
        }
        try {
            // digestSalt is used as the asset file name inside the API-level config directory, not
            // as a salt value.
            String fileContent = getFileContent(CommonDataManager.getInstance().getAppContext(), digestSalt);
            // The file text holds a 32-hex-character IV followed by the cipher text; decrypting it
            // yields the HMAC key string.
            String digestKey = getDecryptInfo(CommonDataManager.getInstance().getAppContext(), fileContent);
            if (TextUtils.isEmpty(digestKey)) {
                return "";
            }
            // This is the policy to calculate the sign result
            return byte2HexStr(hmacSHA256(content, digestKey.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Catches any exception from asset reading or decryption. If hmacSHA256 fails it
            // returns null, byte2HexStr passes that null through, and this method then returns
            // null rather than "".
            Logger.e(TAG, "EncryptAES failed: " + e.getMessage());
        }
        return "";
    }

    /**
     * Opens the path exactly as given, with no API-level directory prefix, and returns "" if the
     * asset cannot be opened.
     */
    public static String getComponentContent(Context context, String filePath) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filePath);
            return getString(inputStream);
        } catch (IOException e) {
            Logger.e(TAG, "GetFileContent IOException.");
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.e(TAG, "Error closing inputStream.");
                }
            }
        }
    }

    /**
     * Get Decrypt information
     *
     * @param context Context
     * @return encryptInfo
     */
    public static String getDecryptInfo(Context context, String encryptedInfo) {
        // The first 32 hex chars are the iv, the rest is the cipher text
        String cipherText = SafeString.substring(encryptedInfo, AES_IV_HEX_STR_LENGTH);
        // For example, a 40-character input gives an IV from characters 0–31 and cipher text from
        // the remaining 8.
        String iv = SafeString.substring(encryptedInfo, 0, AES_IV_HEX_STR_LENGTH);
        // The AES key is derived again on every call, so each decryption repeats the four asset
        // reads and the 10000-iteration PBKDF2.
        return AesCbc.decrypt(cipherText, HexUtil.hexStr2ByteArray(getKeySecret(context)),
            HexUtil.hexStr2ByteArray(iv));
    }

    public static String getEncryptedPassword(char[] password, String salt)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        // PBKDF2 with HMAC-SHA1 and a 128-bit output gives a 16-byte key, which is 32 hex
        // characters.
        final PBEKeySpec spec = new PBEKeySpec(password, HexUtil.hexStr2ByteArray(salt), ITERATION_COUNT, PBE_KEY_LENGTH);
        final SecretKeyFactory f = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM);
        final byte[] encodedPass = f.generateSecret(spec).getEncoded();
        return HexUtil.byteArray2HexStr(encodedPass);
    }

    public static String getEncryptedPasswordSha256(char[] password, String salt)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Same derivation with HMAC-SHA256 and a 256-bit output: 32 bytes, or 64 hex characters.
        final PBEKeySpec spec = new PBEKeySpec(password, HexUtil.hexStr2ByteArray(salt), ITERATION_COUNT,
            PBE_KEY_LENGTH_SHA256);
        final SecretKeyFactory f = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM_SHA256);
        final byte[] encodedPass = f.generateSecret(spec).getEncoded();
        return HexUtil.byteArray2HexStr(encodedPass);
    }

    public static String getFileContent(Context context, String filePath) {
        String currentFilePath;
        AssetManager assetManager = context.getResources().getAssets();
        // This API-level test must match the one in getKeySecret, so that the encrypted file and
        // the derived key come from the same variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentFilePath = "seadhub_config_sha256/" + filePath;
        } else {
            currentFilePath = "seadhub_config/" + filePath;
        }
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(currentFilePath);
            return getString(inputStream);
        } catch (IOException e) {
            Logger.e(TAG, "GetFileContent IOException.");
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.e(TAG, "inputStream close exception : " + e.getMessage());
                }
            }
        }
    }

    public static String getKeySecret(Context context) {
        String salt;
        String finalContent = getComponentContent(context, "seadhub_factory_begin/component_part_begin");
        String content1 = getComponentContent(context, "seadhub_factory_follow/component_part_follow");
        String content2 = getComponentContent(context, "seadhub_factory_next/component_part_next");
        String content3 = getComponentContent(context, "seadhub_factory_final/component_part_salt");
        Resources resources = context.getResources();
        // The fourth part comes from a string resource rather than an asset, and all four are
        // truncated to the shortest one.
        char[] contents = combinedComponents(
            finalContent, content1, content2, resources.getString(R.string.seadhub_component_part_four));

        String errorInfo = "Invalid key";
        try {
            // Uses the same API 26 boundary as getFileContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                salt = getEncryptedPasswordSha256(contents, content3);
            } else {
                salt = getEncryptedPassword(contents, content3);
            }
            return salt;
        } catch (NoSuchAlgorithmException e) {
            errorInfo = "No such Algorithm";
        } catch (InvalidKeySpecException e) {
            // Ignore this warning
        }
        // Reached only when derivation throws; an InvalidKeySpecException keeps the default
        // "Invalid key" message.
        Logger.e(TAG, errorInfo);
        return "";
    }

    public static String getString(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line;
            // Every line, including the last, gets a trailing "\n", and line endings are
            // normalised; for example a file holding "ab" returns "ab\n". Closing the reader also
            // closes the stream that the caller closes again in its finally block.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        } catch (IOException e) {
            Logger.e(TAG, "error of io");
        }
        return stringBuilder.toString();
    }

    public static byte[] hmacSHA256(String content, byte[] digestKey) {
        byte[] bytes = null;
        try {
            // An empty key makes SecretKeySpec throw IllegalArgumentException, which is caught
            // below, so the method returns null.
            SecretKey key = new SecretKeySpec(digestKey, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeyException e) {
            Logger.e(TAG, "hmacSha256 failed: " + e.getMessage());
        }
        return bytes;
    }

    /**
     * Get the SHA-256 hex digest of a string
     *
     * @param content String to be hashed
     * @return hex digest
     */
    public static String string2SHA256(String content) {
        // Empty input and any failure both return "", so callers cannot tell them apart.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String digest = "";
        String errorInfo;
        try {
            byte[] result = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            digest = HexUtil.byteArray2HexStr(result);
        } catch (NoSuchAlgorithmException exception) {
            errorInfo = "NoSuchAlgorithmException";
            Logger.e(TAG, errorInfo);
        } catch (Exception exception) {
            errorInfo = "Exception message = " + exception.getMessage();
            Logger.e(TAG, errorInfo);
        }
        return digest;
    }
}
