// Stand-in: UCS KMS SDK request to decrypt (the fields of an encrypt request).
package com.huawei.wisesecurity.ucs.kms.request;

public class DecryptRequest extends EncryptRequest {
}
