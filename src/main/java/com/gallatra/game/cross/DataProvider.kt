package com.gallatra.game.cross

/**
 * A connection to one path of the realtime database.
 */
interface DataProvider {
    fun setListener(listener: RealDataChangeListener)
    fun connect(path: String)
    fun disconnect()
}
