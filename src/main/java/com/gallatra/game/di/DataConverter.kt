package com.gallatra.game.di

/**
 * Turns the raw data a provider delivers into a model; null when it cannot.
 */
interface DataConverter {
    fun <T> convert(raw: Any, type: Class<T>): T?
}
