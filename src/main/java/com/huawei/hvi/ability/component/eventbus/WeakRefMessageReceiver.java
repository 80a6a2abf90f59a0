/*
 * Declares an abstract generic receiver type that implements two receiver interfaces and has no
 * members.
 */
package com.huawei.hvi.ability.component.eventbus;

public abstract class WeakRefMessageReceiver<T> implements IEventMessageReceiver, EventReceiverCallback {

}
