/*
 * Declares an empty generic interface whose type parameter is unused.
 */
package com.lorbezo.maps;

public interface Initializable<T> {

}
