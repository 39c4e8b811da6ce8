/*
 * Picks the dys_skoru value of one day record, which may be null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DysGunKaydi

internal object DysSkorLookup : (DysGunKaydi) -> Double? { override fun invoke(g: DysGunKaydi) = g.dys_skoru }
