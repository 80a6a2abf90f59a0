// Stand-in: UCS KMS SDK request (RemoveKeyRequest).
package com.huawei.wisesecurity.ucs.kms.request;

public class RemoveKeyRequest extends AliasRequest {
}
