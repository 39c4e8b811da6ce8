/*
 * Draws one equal-width column per KomutaSaat entry: a bar for isYuku, a solid line for plan, a
 * dashed line for gereken and a dot for sahada. Every value is mapped vertically through
 * SaatlikGrafikY built with tavan. Missing values count as zero, except sahada, which is skipped.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Saatlik grafik — dikdörtgenler + çizgi seriler. */
internal class KomutaSaatlikCizim(
    private val s: List<KomutaSaat>,
    private val tavan: Double,
    private val gri: Color,
    private val mor: Color,
    private val mavi: Color,
    private val kirmizi: Color,
    private val sari: Color,
) : (DrawScope) -> Unit {
    override fun invoke(kanvas: DrawScope) {
        // Each entry gets an equal slice, so a 600px width with 12 entries gives 50px per column.
        // An empty list gives an infinite width, but the loop then draws nothing.
        val adim = kanvas.size.width / s.size
        val y = SaatlikGrafikY(kanvas, tavan)
        s.forEachIndexed { i, sa ->
            val x0 = i * adim
            val x1 = (i + 1) * adim
            // h is the canvas height minus the load's y coordinate. The bar's top is then set back
            // to that coordinate, so the bar always reaches the canvas bottom.
            val h = kanvas.size.height - y(sa.isYuku ?: 0.0)
            val boyalı = sa.durum == "bitti"

            // Yük çubuğu
            kanvas.drawRect(
                color = if (boyalı) gri else mor.copy(alpha = 0.75f),
                topLeft = Offset(x0 + adim * 0.15f, kanvas.size.height - h),
                size = Size(adim * 0.70f, h),
            )

            // Plan çizgisi (kalın)
            kanvas.drawLine(
                color = mavi,
                start = Offset(x0, y((sa.plan ?: 0).toDouble())),
                end = Offset(x1, y((sa.plan ?: 0).toDouble())),
                strokeWidth = 5f,
            )

            // Gereken çizgisi (kesik kırmızı)
            kanvas.drawLine(
                color = kirmizi,
                start = Offset(x0, y((sa.gereken ?: 0).toDouble())),
                end = Offset(x1, y((sa.gereken ?: 0).toDouble())),
                strokeWidth = 4f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f), 0f),
            )

            // Sahadaki kurye noktası (tahmin olmayan saatlerde)
            val sah = sa.sahada
            // Entries marked "tahmin" or without a sahada value get no dot. The dot sits at the
            // horizontal center of its slice.
            if (sa.durum != "tahmin" && sah != null) {
                kanvas.drawCircle(
                    color = sari,
                    radius = 6f,
                    center = Offset(x0 + adim / 2f, y(sah)),
                )
            }
        }
    }
}
