/*
 * Declares an interface with no constants or methods.
 */
package com.huawei.hvi.ability.component.hsf;

public interface HsfConstants {

}
