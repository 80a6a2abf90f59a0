// Stand-in: UCS KMS SDK request (HasKeyRequest).
package com.huawei.wisesecurity.ucs.kms.request;

public class HasKeyRequest extends AliasRequest {
}
