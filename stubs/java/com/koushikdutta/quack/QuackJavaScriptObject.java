// Stand-in for the Quack JavaScript engine's marker of Java proxies backed by a JavaScript object
// (com.koushikdutta.quack.QuackJavaScriptObject, not served).
package com.koushikdutta.quack;

public interface QuackJavaScriptObject {
}
