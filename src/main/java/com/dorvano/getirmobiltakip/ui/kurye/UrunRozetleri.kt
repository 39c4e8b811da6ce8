package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorvano.getirmobiltakip.model.ActiveOrderLive
import com.dorvano.getirmobiltakip.model.LiveProductItem
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import kotlin.jvm.internal.Lambda

// Product badges of the active order, followed by its distance when it is known.
private class UrunRozetleri(
    private val urunler: List<LiveProductItem>,
    private val s: ActiveOrderLive,
    private val r: YRenkler,
) : Lambda<Unit>(3), Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, i: Int) {
        sourceInformation(composer, "C113@7025L42:KuryeAna.kt#ezfazh")
        // Nothing changed since the last composition.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1768426961, i, -1,
                "com.dorvano.getirmobiltakip.ui.kurye.AnaSayfaEkrani.<anonymous>.<anonymous>.<anonymous> (KuryeAna.kt:112)")
        }
        composer.startReplaceGroup(-1817737526)
        sourceInformation(composer, "*112@6882L84")
        // Each product gets one badge, in list order, and an empty list shows none. Carboy items
        // get an emoji prefix; for example, count 2 of a product named Su reads "Su ×2" after the
        // prefix.
        for (u in urunler) {
            YRozet((if (u.is_damacana == true) "\uD83D\uDCA7 " else "") + u.name + " ×" + u.count, r.mor, composer = composer)
        }
        composer.endReplaceGroup()
        // A missing order_km counts as 0, so the distance badge appears only when the distance is
        // above 0.05 km.
        if ((s.order_km ?: 0.0) > 0.05) YRozet(sayi(s.order_km) + " km", r.metin2, composer = composer)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
