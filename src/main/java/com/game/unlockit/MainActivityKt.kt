@file:JvmName("MainActivityKt")

package com.game.unlockit

/**
 * Top-level, so one queue is shared by every MainActivity instance and outlives each of them while
 * the process lives; each new instance empties it as it draws its code.
 */
var userCode = queue(mutableListOf())
