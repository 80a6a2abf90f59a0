// Stand-in: UCS KMS SDK's client interface (the app carries its implementation, ucs_kms.KmsClientImpl).
package com.huawei.wisesecurity.ucs.kms;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetPublicKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetRandomRequest;
import com.huawei.wisesecurity.ucs.kms.request.HasKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;
import com.huawei.wisesecurity.ucs.kms.request.PbkdfRequest;
import com.huawei.wisesecurity.ucs.kms.request.RemoveKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;
import com.huawei.wisesecurity.ucs.kms.request.VerifyRequest;

public interface KmsManageClient {
    byte[] decrypt(DecryptRequest request) throws UcsException;

    byte[] ecdh(EcdhRequest request) throws UcsException;

    byte[] encrypt(EncryptRequest request) throws UcsException;

    void generateKey(GenerateKeyRequest request) throws UcsException;

    KeyInfo getKeyInfo(GetKeyInfoRequest request) throws UcsException;

    byte[] getPublicKey(GetPublicKeyRequest request) throws UcsException;

    byte[] getRandom(GetRandomRequest request) throws UcsException;

    boolean hasKey(HasKeyRequest request);

    byte[] hmac(HmacRequest request) throws UcsException;

    byte[] pbkdf(PbkdfRequest request) throws UcsException;

    void removeKey(RemoveKeyRequest request) throws UcsException;

    byte[] sign(SignDataRequest request) throws UcsException;

    boolean verify(VerifyRequest request) throws UcsException;
}
