/*
 * Shows one courier's road and door violation counts as two equal-width YGosterge cells, each with
 * an average-minutes subtitle from the scorecard and coloured orange when its count is above zero,
 * green otherwise.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorvano.getirmobiltakip.model.CourierScorecard
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/** İhlal özeti satırı: yol ve kapı ihlal sayıları, ihlal varsa turuncu, yoksa yeşil. */
@Composable
fun LazyItemScope.KarneIhlalSatiri(
    scorecard: CourierScorecard,
    yolIhlal: Int,
    kapiIhlal: Int,
    p: YRenkler,
) {
    // Both cells get weight 1f, so each takes half the width left after the 8 dp gap.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The colour depends only on the passed count, not on the average: 0 gives p.yesil, 1 or
        // more gives p.turuncu.
        YGosterge(
            "Yol ihlali (>15 dk)", yolIhlal.toString(), Modifier.weight(1f),
            "ort. yolda ${sayi(scorecard.avg_yolda_dk)} dk",
            if (yolIhlal > 0) p.turuncu else p.yesil,
        )
        // The count comes from kapiIhlal but the subtitle average from scorecard.avg_depo_dk.
        YGosterge(
            "Kapı ihlali (>10 dk)", kapiIhlal.toString(), Modifier.weight(1f),
            "ort. kapıda ${sayi(scorecard.avg_depo_dk)} dk",
            if (kapiIhlal > 0) p.turuncu else p.yesil,
        )
    }
}
