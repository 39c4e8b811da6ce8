/*
 * Builds an r_-prefixed key from id, falling back to kisa_id, then saat.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.Randevu

internal object RandevuAnahtar : (Randevu) -> String {
    override fun invoke(randevu: Randevu): String = "r_" + ((randevu.id ?: randevu.kisa_id) ?: randevu.saat)
}
