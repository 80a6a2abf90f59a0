package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;

/**
 * Operations on the SDK's own (mbed) key store, which lives in the native key library. That library
 * is not here (see KmsLib): its store holds no key, so every key operation answers that the key is
 * gone (300024), which lets the caller drop the alias's stale record.
 */
class MbedKeyStoreOps implements m {
    private static UcsException keyGone(String alias) {
        return new UcsException(300024L, "The key " + alias + " does not exist in the native key store.");
    }

    @Override
    public void b(String alias, Context context, String prefix) throws UcsException {
        throw keyGone(alias);
    }

    @Override
    public byte[] a(DecryptRequest request, Context context, String prefix) throws UcsException {
        throw keyGone(request.getAlias());
    }

    @Override
    public byte[] a(EcdhRequest ecdhRequest, Context context, String prefix) throws UcsException {
        throw keyGone(ecdhRequest.getAlias());
    }

    @Override
    public byte[] a(EncryptRequest request, Context context, String prefix) throws UcsException {
        throw keyGone(request.getAlias());
    }

    @Override
    public byte[] a(String alias, Context context, String prefix) throws UcsException {
        throw keyGone(alias);
    }

    @Override
    public KeyInfo a(GetKeyInfoRequest request, Context context, String prefix) throws UcsException {
        throw keyGone(request.getAlias());
    }

    @Override
    public byte[] a(HmacRequest request, Context context, String prefix) throws UcsException {
        throw keyGone(request.getAlias());
    }

    @Override
    public byte[] a(SignDataRequest request, Context context, String prefix) throws UcsException {
        throw keyGone(request.getAlias());
    }
}
