/*
 * Formats a shortage with its required and available counts, so an ad of X becomes X (gereken 5,
 * var 2).
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.RandevuEksik

internal object RandevuEksikOzet : (RandevuEksik) -> CharSequence {
    override fun invoke(eksik: RandevuEksik): CharSequence =
        eksik.ad + " (gereken " + eksik.gereken + ", var " + eksik.mevcut + ")"
}
