/*
 * Declares a public class with no members.
 */
package com.huawei.hvi.ability.component.fsm;

public class StateMachine {

}
