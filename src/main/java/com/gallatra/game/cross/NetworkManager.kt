/*
 * A type with no members, implemented by GdxNetworkManager.
 */
package com.gallatra.game.cross

interface NetworkManager
