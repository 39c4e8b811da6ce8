package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import kotlin.jvm.internal.Lambda

/**
 * This has the same shape as YuklenecekRozet, but it is placed inside a RowScope and uses r.yesil.
 */
private class YukleRozet(
    private val yukle: Int,
    private val r: YRenkler,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        sourceInformation(composer, "C285@17709L32:KuryeAna.kt#ezfazh")
        // Nothing changed since the last composition.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1085901133, i, -1,
                "com.dorvano.getirmobiltakip.ui.kurye.AracEkrani.<anonymous>.<anonymous>.<anonymous>.<anonymous> (KuryeAna.kt:285)")
        }
        // For example, yukle 4 shows "+4 yükle"; zero and negative counts are not filtered out
        // here.
        YRozet("+$yukle yükle", r.yesil, composer = composer)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
