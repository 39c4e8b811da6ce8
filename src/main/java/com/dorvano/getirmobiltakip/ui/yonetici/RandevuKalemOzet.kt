/*
 * Formats a line item as adet× name, using kisa when present and otherwise ad; for example, 3× X.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.RandevuKalem

internal object RandevuKalemOzet : (RandevuKalem) -> CharSequence {
    override fun invoke(kalem: RandevuKalem): CharSequence =
        kalem.adet.toString() + "× " + (kalem.kisa ?: kalem.ad)
}
