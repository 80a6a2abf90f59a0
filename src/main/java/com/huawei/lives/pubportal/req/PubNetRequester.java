/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.huawei.lives.pubportal.req;

public class PubNetRequester {
}
