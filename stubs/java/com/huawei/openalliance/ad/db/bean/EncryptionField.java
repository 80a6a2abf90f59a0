// Stand-in for the HUAWEI Ads SDK's encrypted record field (com.huawei.openalliance.ad.db.bean.EncryptionField),
// which no registry serves: holds a value, or its encrypted text, and converts between them with a key through
// JsonUtil (gson) and CryptoUtil.
package com.huawei.openalliance.ad.db.bean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.openalliance.ad.utils.CryptoUtil;
import com.huawei.openalliance.ad.utils.JsonUtil;

import java.lang.reflect.Type;

public class EncryptionField<T> {
    private final Type type;

    private T value;

    private String encrypted;

    public EncryptionField(Class<T> type) {
        this.type = type;
    }

    /**
     * A field holding a collection type of the given element class (e.g. a List of Monitor).
     */
    @SuppressWarnings("rawtypes")
    public EncryptionField(Class<? extends java.util.Collection> collectionType, Class<?> elementType) {
        this.type = TypeToken.getParameterized(collectionType, elementType).getType();
    }

    /**
     * Keeps the value.
     */
    public void a(T value) {
        this.value = value;
        this.encrypted = null;
    }

    /**
     * Keeps the encrypted text of the value.
     */
    public void a(String encrypted) {
        this.encrypted = encrypted;
        this.value = null;
    }

    /**
     * The encrypted text: the kept one, else the value encrypted with the key.
     */
    public String b(byte[] key) {
        if (encrypted != null) {
            return encrypted;
        }
        if (value == null) {
            return null;
        }
        return CryptoUtil.a(value instanceof String ? (String) value : JsonUtil.b(value), key);
    }

    /**
     * The value: the kept one, else the encrypted text decrypted with the key.
     */
    @SuppressWarnings("unchecked")
    public T a(byte[] key) {
        if (value != null || encrypted == null) {
            return value;
        }
        String plain = CryptoUtil.b(encrypted, key);
        if (plain == null || type == String.class) {
            return (T) plain;
        }
        try {
            return new Gson().fromJson(plain, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
