/*
 * Takes a provider's raw payloads and reports when its connection is gained or lost.
 */
package com.gallatra.game.cross

interface RealDataChangeListener {
    fun onDataChange(raw: Any)
    fun onConnected()
    fun onDisconnected()
}
