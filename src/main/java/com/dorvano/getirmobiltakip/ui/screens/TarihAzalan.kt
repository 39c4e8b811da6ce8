/*
 * Orders day records newest first by swapping the compareValues arguments on date.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DysGunKaydi

internal class TarihAzalan : Comparator<DysGunKaydi> {
    override fun compare(a: DysGunKaydi, b: DysGunKaydi) = compareValues(b.date, a.date)
}
