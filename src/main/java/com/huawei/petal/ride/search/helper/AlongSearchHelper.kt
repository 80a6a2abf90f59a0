/*
 * Holds a private list of DarkModeChangeListener, an interface with no methods.
 */
package com.huawei.petal.ride.search.helper

object AlongSearchHelper {
    private val darkModeListeners = mutableListOf<DarkModeChangeListener>()

    interface DarkModeChangeListener
}
