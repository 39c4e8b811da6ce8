/*
 * Predicate BosSatirSayilariTopla hands to sec, accepting rows whose tur equals "bos".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object BosSatirlarSecim : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return it.tur == "bos"
    }
}
