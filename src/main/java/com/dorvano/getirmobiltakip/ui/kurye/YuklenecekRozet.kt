package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import kotlin.jvm.internal.Lambda

/**
 * This badge shows yuklenecek in r.mor and takes no layout scope.
 */
private class YuklenecekRozet(
    private val yuklenecek: Int,
    private val r: YRenkler,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        sourceInformation(composer, "C276@16877L34:KuryeAna.kt#ezfazh")
        // Nothing changed since the last composition.
        if ((i and 0b11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(501806239, i, -1,
                "com.dorvano.getirmobiltakip.ui.kurye.AracEkrani.<anonymous>.<anonymous>.<anonymous> (KuryeAna.kt:276)")
        }
        // The plus sign is always prepended. For example, 3 shows "+3 adet", 0 shows "+0 adet" and
        // -2 shows "+-2 adet".
        YRozet("+$yuklenecek adet", r.mor, composer = composer)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
