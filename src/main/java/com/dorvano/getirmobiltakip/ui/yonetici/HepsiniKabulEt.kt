/*
 * Predicate that accepts every Satir, so filtering with it keeps all rows.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object HepsiniKabulEt : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return true
    }
}
