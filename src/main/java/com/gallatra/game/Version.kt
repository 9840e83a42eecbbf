/*
 * Returns the app's version as a fixed string from a companion function.
 */
package com.gallatra.game

class Version {
    companion object {
        fun getVersion(): String {
            return "1.1.1.9"
        }
    }
}
