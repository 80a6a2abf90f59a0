/*
 * Declares an interface with no members.
 */
package com.huawei.hvi.ability.component.fsm;

public interface StateKey {

}
