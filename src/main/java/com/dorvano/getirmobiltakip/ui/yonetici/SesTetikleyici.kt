/*
 * Zero-argument wrapper that runs the wrapped ses action on every call.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class SesTetikleyici(private val ses: () -> Unit) : kotlin.jvm.functions.Function0<Unit> { override fun invoke() { ses() } }
