package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import kotlin.jvm.internal.Lambda

// Item count, shown in blue for water carboys.
private class AdetMetni(
    private val adet: Int,
    private val dam: Boolean,
    private val r: YRenkler,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        sourceInformation(composer, "C298@18378L100:KuryeAna.kt#ezfazh")
        // Nothing changed since the last composition.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-699557139, i, -1,
                "com.dorvano.getirmobiltakip.ui.kurye.AracEkrani.<anonymous>.<anonymous>.<anonymous>.<anonymous> (KuryeAna.kt:298)")
        }
        // Only the color marks carboys: dam uses r.mavi, otherwise r.metin. The text is the bare
        // count, so 5 shows "5", and 16.sp follows the user's font scale.
        Text(adet.toString(), fontWeight = FontWeight.Black, fontSize = 16.sp,
            color = if (dam) r.mavi else r.metin)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
