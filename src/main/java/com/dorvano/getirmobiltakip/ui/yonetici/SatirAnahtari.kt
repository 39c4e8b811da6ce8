/*
 * Function object that returns each row's key string.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object SatirAnahtari : (Satir) -> String {
    override fun invoke(it: Satir) = it.anahtar
}
