package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.PrimKurye

/** Kuryenin hedef yüzdesini 100'e bölerek oran olarak verir. */
internal class PrimHedefYuzdeHesaplayici(
    private val kurye: PrimKurye,
) : () -> Float {

    /**
     * Percent to fraction: 85 becomes 0.85, and values over 100 exceed 1.
     */
    override fun invoke(): Float = kurye.hedef_yuzde / 100f
}
