/*
 * Protects a randomly generated key behind a password and lets callers check, recover, re-protect
 * or replace it, keeping all state in the caller's KeyInfo. initPassword must run first: it stores
 * a PBKDF2 hash of the new key under a random salt, then storeEncrypted encrypts the key with a
 * key derived from the password and a second random salt. That second salt is itself encrypted
 * through WbSec with a random IV, and the IV is kept in front of the ciphertext. decryptKey
 * reverses this chain for checkPassword, getKey and setPassword, returning null on failure instead
 * of throwing.
 */
package com.huawei.secure.android.common.strongbox;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.huawei.secure.android.common.strongbox.util.CryptoUtils;
import com.huawei.secure.android.common.strongbox.util.HexUtils;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyManager {
    /**
     * PBKDF2 iteration count; changing it makes every hash and key derived with the old count
     * unmatchable.
     */
    private static final int ITERATION_COUNT = 5000;

    /**
     * Passed to generateRandomHex for both the hash salt and the salt behind the password-derived
     * key.
     */
    private static final int SALT_LENGTH = 32;

    /**
     * Derived key length in bytes; pbkdf2 asks for 24 * 8 = 192 bits.
     */
    private static final int KEY_LENGTH = 24;

    /**
     * IV length in bytes; decryptKey reads the IV back as the first 2 * 16 = 32 hex characters of
     * the stored value.
     */
    private static final int IV_LENGTH = 16;

    private static final String TAG = KeyManager.class.getSimpleName();

    /**
     * A null on either side counts as a mismatch, so a missing value can never verify.
     */
    private static boolean isSameValue(String value1, String value2) {
        if (value1 == null || value2 == null) {
            return false;
        }

        return value1.equals(value2);
    }

    /**
     * Returns the first 64 characters, or null when the input is null or shorter than 64.
     */
    private static String getFirstSegment(String data) {
        if (data == null) {
            return null;
        }
        if (data.length() >= 64) {
            return data.substring(0, 64);
        }

        return null;

    }

    /**
     * Returns characters 64 to 95 (32 characters), or null when the input is null or shorter than
     * 96.
     */
    private static String getSecondSegment(String data) {
        if (data == null) {
            return null;
        }
        if (data.length() >= 96) {
            return data.substring(64, 96);
        }

        return null;

    }

    /**
     * Initialize the strongBox
     *
     * @param password password
     * @param keyInfo  keyInfo
     * @return boolean
     */
    @RequiresApi
    public boolean initPassword(String password, KeyInfo keyInfo) {
        if (password == null) {
            return false;
        }

        // The password only ever encrypts this key, so setPassword can change the password without
        // changing the key itself.
        String keyEncrypt = CryptoUtils.generateKey();
        if (keyEncrypt == null) {
            return false;
        }

        String salt = CryptoUtils.generateRandomHex(SALT_LENGTH);
        keyInfo.setSalt(salt);
        // The salted hash lets checkPassword confirm that a decrypted key is the right one.
        String hashKey = pbkdf2(keyEncrypt, salt);
        keyInfo.setHashedKey(hashKey);

        return storeEncrypted(keyInfo, password, keyEncrypt);

    }

    @RequiresApi
    private static boolean storeEncrypted(KeyInfo keyInfo, String password, String keyEncrypt) {
        // Fresh salt and IV on each call, so storing again under the same password still gives a
        // different stored value.
        String aesSalt = CryptoUtils.generateRandomHex(SALT_LENGTH);
        String aesIv = CryptoUtils.generateRandomHex(IV_LENGTH);

        String keyEncryptedGot;

        try {
            String aesKey = pbkdf2(password, aesSalt);
            keyEncryptedGot = CryptoUtils.encrypt(aesKey, keyEncrypt, aesIv);
            String saltEncrypted = HexUtils
                    .bytesToHexString(WbSec.stringEncrypt(aesSalt, aesIv));
            keyInfo.setWbEncryptSalt(saltEncrypted);
        } catch (Exception e) {
            Log.e(TAG, "encrypt error: " + e.toString());
            keyInfo.clear();
            return false;
        } catch (Throwable e) {
            Log.e(TAG, "encrypt error: " + e.getMessage());
            keyInfo.clear();
            return false;
        }

        // The IV goes first so decryptKey can split it off the front at a fixed width.
        keyInfo.setEncryptPassword(aesIv + keyEncryptedGot);
        return true;
    }

    private static String deriveKey(String password, String salt) {
        return pbkdf2(password, salt);
    }

    /**
     * Initiate PBE
     *
     * @param password password
     * @param salt     salt
     * @return key
     */
    private static String pbkdf2(String password, String salt) {
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(salt)) {
            Log.e(TAG, "pb error");
            return "";
        }
        String key = "";
        try {
            // The hex salt is turned into bytes; the derived key is returned hex-encoded, and any
            // failure is logged and yields the empty string.
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), HexUtils.hexStringToBytes(salt),
                    ITERATION_COUNT, KEY_LENGTH * 8);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey keyDerived = keyFactory.generateSecret(keySpec);
            byte[] derivedKey = keyDerived.getEncoded();
            key = (HexUtils.bytesToHexString(derivedKey));
        } catch (Exception e) {
            Log.e(TAG, "pb error" + e.toString());
        }

        return key;
    }

    /**
     * Verify the strongBox password
     *
     * @param oldPassword oldPassword
     * @param keyInfo     keyInfo
     * @return boolean
     */
    @RequiresApi
    public boolean checkPassword(String oldPassword, KeyInfo keyInfo) {
        if (oldPassword == null || keyInfo == null || keyInfo.getHashedKey() == null
                || keyInfo.getEncryptPassword() == null) {
            return false;
        }
        // A wrong password yields null or a different key, and the hash derived from either does
        // not match the stored one, so the result is false.
        String password = decryptKey(keyInfo.getWbEncryptSalt(), keyInfo.getEncryptPassword(), oldPassword);
        String passwordDerived = deriveKey(password, keyInfo.getSalt());
        String passwordGot = keyInfo.getHashedKey();

        return isSameValue(passwordDerived, passwordGot);
    }

    @RequiresApi
    private static String decryptKey(String wbEncryptSalt, String keyEncrypted, String password) {
        if (TextUtils.isEmpty(wbEncryptSalt) || TextUtils.isEmpty(keyEncrypted) || TextUtils.isEmpty(password)) {
            return null;
        }

        // Guards the 32-character IV substring below against short input.
        if (keyEncrypted.length() < 32) {
            Log.e(TAG, "keyEncrypted is error");
            return null;
        }

        int length = 2 * IV_LENGTH;
        String aesIv = keyEncrypted.substring(0, length);

        String aesSalt = null;
        try {
            // The salt is recovered through WbSec using the IV; Throwables are caught here and end
            // as a null salt.
            aesSalt = WbSec.stringDecrypt(HexUtils.hexStringToBytes(wbEncryptSalt), aesIv);
        } catch (Throwable e) {
            Log.e(TAG, "decrypt: " + e.getMessage());
        }
        if (aesSalt == null) {
            Log.e(TAG, "de salt iv Null");
            return null;
        }

        try {
            String aesKey = pbkdf2(password, aesSalt);
            byte[] data = HexUtils
                    .hexStringToBytes(keyEncrypted.substring(aesIv.length()));
            // CTR with no padding from the BC provider: a wrong key still decrypts without error
            // but gives other text, so only checkPassword's hash comparison detects it.
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding", "BC");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(HexUtils.hexStringToBytes(aesIv));
            Key key2 = new SecretKeySpec(HexUtils.hexStringToBytes(aesKey), "AES");
            c.init(Cipher.DECRYPT_MODE, key2, ivSpec);
            // Decrypted bytes are read as UTF-8.
            return new String(c.doFinal(data), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "decrypt error", e);
            return null;
        }

    }

    /**
     * Decrypt the stored key with the current password and store it again under the new password
     *
     * @param oldPassword the current password
     * @param newPassword newPassword
     * @param keyInfo     keyInfo
     * @return true if the stored key could be decrypted and stored again
     */
    @RequiresApi
    public boolean setPassword(String oldPassword, String newPassword, KeyInfo keyInfo) {
        if (oldPassword == null || newPassword == null || keyInfo.getSalt() == null) {
            return false;
        }

        // The current password is taken from the caller; the key info does not keep it.
        String keyEncrypted = decryptKey(keyInfo.getWbEncryptSalt(), keyInfo.getEncryptPassword(),
                oldPassword);

        // A null here means decryption failed; keyInfo is then left untouched.
        if (keyEncrypted == null) {
            return false;
        }

        // Re-encrypts the key under the new password with a new salt and IV.
        return storeEncrypted(keyInfo, newPassword, keyEncrypted);
    }

    /**
     * Get KEY
     *
     * @param password password
     * @param keyInfo keyInfo
     * @return khmPassword
     */
    @RequiresApi
    public String getKey(String password, KeyInfo keyInfo) {
        String key = null;

        // Returns null for a null keyInfo or any decryption failure; the result is not compared
        // with the stored hash, so checkPassword is what confirms it.
        if (keyInfo != null) {
            key = decryptKey(keyInfo.getWbEncryptSalt(), keyInfo.getEncryptPassword(), password);
        }
        return key;
    }

    /**
     * Update khmPassword
     *
     * @param password    password
     * @param keyInfo     keyInfo
     * @param khmPassword key to store
     */
    @RequiresApi
    public void updateKeyInfo(String password, KeyInfo keyInfo, String khmPassword) {

        // Reuses the first 64 characters of the current stored value as salt and the next 32 as
        // IV; when the value is shorter than 96 characters both are null.
        String saltFirst = getFirstSegment(keyInfo.getEncryptPassword());

        String iv = getSecondSegment(keyInfo.getEncryptPassword());

        String keyEncrypted;
        try {
            String aesKey = pbkdf2(password, saltFirst);
            keyEncrypted = CryptoUtils.encrypt(aesKey, khmPassword, iv);
            // The hash is refreshed with the existing salt so checkPassword accepts the new key.
            String hashedKey = pbkdf2(khmPassword, keyInfo.getSalt());
            keyInfo.setHashedKey(hashedKey);
            String wbEncryptString = HexUtils
                    .bytesToHexString(WbSec.stringEncrypt(saltFirst, iv));
            keyInfo.setWbEncryptSalt(wbEncryptString);
        } catch (Exception ex) {
            Log.e(TAG, "updateInfo error" + ex.toString());
            keyInfo.setEncryptPassword(null);
            return;
        } catch (Throwable throwable) {
            Log.e(TAG, "updateInfo error" + throwable.getMessage());
            keyInfo.setEncryptPassword(null);
            return;
        }
        // Same IV-first layout as storeEncrypted.
        keyInfo.setEncryptPassword(iv + keyEncrypted);

    }

}
