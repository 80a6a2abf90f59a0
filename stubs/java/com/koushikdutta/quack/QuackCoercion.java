// Stand-in for the Quack JavaScript engine's coercion hook (com.koushikdutta.quack.QuackCoercion,
// not served): turns a value of one side into the type the other side asks for.
package com.koushikdutta.quack;

public interface QuackCoercion<T, F> {
    T coerce(Class clazz, F o);
}
