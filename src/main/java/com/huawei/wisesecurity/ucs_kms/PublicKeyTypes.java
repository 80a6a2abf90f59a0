package com.huawei.wisesecurity.ucs_kms;

import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;

import java.util.Collections;
import java.util.Set;

/**
 * Key types whose public key can be exported: only the EC key pairs have one.
 */
final class PublicKeyTypes {
    static final Set<Integer> supported = Collections.singleton(KeyAlgorithm.EC_NIST_P.getIndex());

    private PublicKeyTypes() {
    }
}
