/*
 * Random-picking helpers built on MathUtils, plus a timer that runs a task and returns its
 * duration in whole milliseconds.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.utils.TimeUtils

fun <E> List<E>.randomElement(o: E? = null) = if (isNotEmpty()) get(MathUtils.random(0, lastIndex)) else o
fun <E> List<E>.randomElementExcept(element: E, o: E? = null): E? {
    if (isEmpty()) {
        return o
    } else if (this.all { it == element }) {
        return o
    } else {
        var result: E
        do {
            result = this[MathUtils.random(0, this.lastIndex)]
        } while (result == element)
        return result
    }
}

/**
 * For Int operands the member or wins over this extension, so bitwise Align math stays bitwise.
 */
infix fun <T> T.or(other: T): T {
    return if (MathUtils.randomBoolean()) this else other
}

inline fun calcExecuteTime(task: () -> Any): Long {
    val now = TimeUtils.nanoTime()
    task.invoke()
    return TimeUtils.nanosToMillis(TimeUtils.nanoTime() - now)
}
