// Stand-in: UCS KMS SDK request (GetKeyInfoRequest).
package com.huawei.wisesecurity.ucs.kms.request;

public class GetKeyInfoRequest extends AliasRequest {
}
