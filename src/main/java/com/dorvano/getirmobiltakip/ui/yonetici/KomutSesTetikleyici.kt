/*
 * Wraps the komutSes callback as an action that forwards each invocation to it unchanged.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal class KomutSesTetikleyici(private val komutSes: () -> Unit) : () -> Unit {
    override fun invoke() = komutSes()
}
