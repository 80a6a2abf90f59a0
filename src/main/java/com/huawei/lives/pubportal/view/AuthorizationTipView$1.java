/*
 * Package-private class implementing AuthorizationUtil.ActionCallBack with an empty body.
 */
package com.huawei.lives.pubportal.view;

import com.huawei.lives.utils.AuthorizationUtil;

class AuthorizationTipView$1 implements AuthorizationUtil.ActionCallBack {
}
