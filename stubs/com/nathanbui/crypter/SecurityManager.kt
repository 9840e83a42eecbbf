/*
 * Stand-in for the crypter library's SecurityManager, which can't be had here. It keeps the key
 * it is given and refuses every decode: no decoder is written and no encrypted asset ships, so the
 * game's plain assets load through the resolver's fallback.
 */
package com.nathanbui.crypter

object SecurityManager {
    private var key: String? = null

    fun register(key: String) {
        this.key = key
    }

    fun decrypt(data: ByteArray): ByteArray =
        throw UnsupportedOperationException("The crypter stand-in decodes nothing (${data.size} bytes refused)")
}
