/*
 * Declares the key operations a backend must offer: decrypt, ECDH, encrypt, key-info lookup, HMAC,
 * signing and two calls keyed only by an alias. Every method takes an Android Context and a prefix
 * string alongside its input and may throw UcsException. Three constant lists name the EC NIST P,
 * AES and HMAC-SHA256 algorithms.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;
import com.huawei.wisesecurity.ucs.kms.request.SignAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;

import java.util.Collections;
import java.util.List;

public interface m {
    /**
     * Collections.singletonList makes each of these lists immutable, so any add or remove on them
     * throws UnsupportedOperationException.
     */
    List<String> a = Collections.singletonList(KeyAlgorithm.EC_NIST_P.getAlgName());

    List<String> b = Collections.singletonList(KeyAlgorithm.AES.getAlgName());

    List<String> c = Collections.singletonList(SignAlgorithm.HMAC_SHA256.getAlgName());

    /**
     * This and the alias-based a(String, ...) below are told apart only by name and return type,
     * so a caller must pick b for the void form.
     */
    void b(String alias, Context context, String prefix) throws UcsException;

    byte[] a(DecryptRequest request, Context context, String prefix) throws UcsException;

    byte[] a(EcdhRequest ecdhRequest, Context context, String prefix) throws UcsException;

    byte[] a(EncryptRequest request, Context context, String prefix) throws UcsException;

    byte[] a(String alias, Context context, String prefix) throws UcsException;

    KeyInfo a(GetKeyInfoRequest request, Context context, String prefix) throws UcsException;

    byte[] a(HmacRequest request, Context context, String prefix) throws UcsException;

    byte[] a(SignDataRequest request, Context context, String prefix) throws UcsException;
}
