/*
 * Predicate BosOlmayanSayilariTopla hands to sec, keeping rows whose tur isn't "bos".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object BosOlmayanSatirlarSecim : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return it.tur != "bos"
    }
}
