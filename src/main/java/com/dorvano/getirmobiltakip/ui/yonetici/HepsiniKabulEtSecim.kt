/*
 * Always-true predicate that HepsiniSayilariTopla passes to sec, so it selects all rows.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object HepsiniKabulEtSecim : (Satir) -> Boolean {
    override fun invoke(it: Satir): Boolean {
        return true
    }
}
