/*
 * Draws one YRozet badge per vehicle item inside a flow row. The badge colour comes from the
 * item's status, and the label shows the item's name, its current amount and an optional target.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.KuryeAracKalemRozetleri(
    kalemler: List<KuryeAracKalem>,
    r: YRenkler,
) {
    for (kalem in kalemler) {
        val renk = when (kalem.durum) {
            "kritik", "yok" -> r.kirmizi
            "dusuk"         -> r.turuncu
            else            -> r.metin2
        }
        val mevcut = kalem.mevcut
        val hedef = kalem.hedef
        // Example: ad "Kask", mevcut 2 and hedef 5 give "Kask × 2/5". A null ad leaves the name
        // empty, a null hedef drops the "/target" part, and the target is converted with toInt.
        YRozet("${kalem.ad ?: ""} × $mevcut${if (hedef != null) "/${hedef.toInt()}" else ""}", renk)
    }
}
