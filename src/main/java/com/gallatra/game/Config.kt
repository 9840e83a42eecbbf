/*
 * Shared constants: world size, database paths for each game, dice counts, starting money,
 * preference and display strings, and asset encryption settings.
 */
package com.gallatra.game

/**
 * The 960 by 540 world is the minimum area the ExtendViewport in MyGame keeps visible.
 */
const val DEFAULT_WORLD_WIDTH = 960f
const val DEFAULT_WORLD_HEIGHT = 540f
const val TX_DATABASE_STRING = "BCTX1/TX"
const val XD_DATABASE_STRING = "BCTX1/XD"
const val BC_DATABASE_STRING = "BCTX1/BC"
const val MAX_NUMBER_OF_DICES_TX = 3
const val MAX_NUMBER_OF_DICES_XD = 4
const val MAX_NUMBER_OF_DICES_BC = 3
const val DEFAULT_MONEY = 5555
const val SPLASH_NAME = "GAME TỔNG HỢP"
const val WELCOME_TEXT = "Chơi game vui vẻ :)"
const val PREFERENCES_ID = "vn.mran.xd1"
const val RULE_OFFLINE_COUNT = 24
const val SECRET_KEY = "YOUR_SECRET_KEY"
const val ENCRYPT_FILE_EXTENSION_WITH_DOT = ".enc"
const val ENCRYPT_FILE_EXTENSION = "enc"
/**
 * The realtime database's REST root; the stand-in in stubs/ serves it on this machine.
 */
const val DATABASE_URL = "http://127.0.0.1:8765"
