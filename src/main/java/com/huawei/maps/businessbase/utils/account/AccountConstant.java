/*
 * Declares an empty class with no fields or methods; it holds no constants or state.
 */
package com.huawei.maps.businessbase.utils.account;

public class AccountConstant {
}
