/*
 * Predicate accepting only rows whose tur equals "bos", compared case-sensitively.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object BosSatirlar : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return it.tur == "bos"
    }
}
