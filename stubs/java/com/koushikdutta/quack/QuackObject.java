// Stand-in for the Quack JavaScript engine's Java object with script-visible properties
// (com.koushikdutta.quack.QuackObject, not served): scripts read and write its properties by name
// or index through these methods (the Rhino hand-on in QuackContext turns it into a script object).
package com.koushikdutta.quack;

public interface QuackObject {
    Object get(Object key);

    boolean set(Object key, Object value);

    boolean has(Object key);
}
