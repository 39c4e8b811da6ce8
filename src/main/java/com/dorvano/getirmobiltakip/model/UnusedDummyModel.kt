/*
 * Wraps a single Int x that defaults to 0 when not given.
 */
package com.dorvano.getirmobiltakip.model

data class UnusedDummyModel(
    val x: Int = 0
)
