// Stand-in: UCS KMS SDK request (GetPublicKeyRequest).
package com.huawei.wisesecurity.ucs.kms.request;

public class GetPublicKeyRequest extends AliasRequest {
}
