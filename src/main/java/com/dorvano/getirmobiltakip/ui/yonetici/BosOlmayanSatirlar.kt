/*
 * Predicate that accepts any Satir whose tur is not exactly "bos".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object BosOlmayanSatirlar : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return it.tur != "bos"
    }
}
