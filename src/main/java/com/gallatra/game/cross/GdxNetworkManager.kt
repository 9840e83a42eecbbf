/*
 * The desktop NetworkManager; it adds no members of its own.
 */
package com.gallatra.game.cross

class GdxNetworkManager : NetworkManager
