/*
 * Draws the DYS trend as a line chart on a Compose canvas. It fixes a vertical value range, draws
 * faint reference lines, then the connecting path, then one dot per point on top. Every y position
 * goes through yKoordinati, so the lines, path and dots share one scale.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.dorvano.getirmobiltakip.model.RaporTrendNokta

/**
 * Trend çizgi grafiği.
 * - 90 ve 80 seviyelerinde, görünür aralıktaysa yatay referans çizgileri çizilir.
 */
internal class DysRaporCizimi(
    private val trend: List<RaporTrendNokta>,
    private val cYesil: Color,
    private val cMor: Color,
    private val noktaRenk: List<Color>,
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val weight = 5f; val r = 6f
        // The lower bound is at most 55 and never below 0: a minimum of 72 becomes 60 and then 55,
        // and a minimum of 40 becomes 35. minOf throws on an empty trend.
        val altDeger = (trend.minOf { it.dys }.coerceAtMost(60.0) - 5).coerceAtLeast(0.0)
        // The upper bound stays within 95..100, so the range always covers both 80 and 90.
        val ustDeger = trend.maxOf { it.dys }.coerceAtLeast(95.0).coerceAtMost(100.0)

        for ((deger, renk) in listOf(90.0 to cYesil, 80.0 to Color(0xFF2DD4BF)))
            if (deger in altDeger..ustDeger) canvas.drawLine(renk.copy(alpha = 0.35f), Offset(0f, canvas.yKoordinati(altDeger, ustDeger, deger)), Offset(canvas.size.width, canvas.yKoordinati(altDeger, ustDeger, deger)), strokeWidth = 2f)

        val yol = Path()
        // Points are spaced evenly across the width: five points on a width of 400 give x = 0,
        // 100, 200, 300, 400.
        trend.forEachIndexed { i, n ->
            val x = canvas.size.width * i / (trend.size - 1)
            if (i == 0) yol.moveTo(x, canvas.yKoordinati(altDeger, ustDeger, n.dys))
            else yol.lineTo(x, canvas.yKoordinati(altDeger, ustDeger, n.dys))
        }
        canvas.drawPath(yol, cMor, style = Stroke(width = weight))

        // Dots are drawn after the path so they sit on top of it, and noktaRenk needs an entry for
        // every trend index.
        trend.forEachIndexed { i, n ->
            val x = canvas.size.width * i / (trend.size - 1)
            canvas.drawCircle(noktaRenk[i], r, Offset(x, canvas.yKoordinati(altDeger, ustDeger, n.dys)))
        }
    }

    private fun DrawScope.yKoordinati(alt: Double, ust: Double, deger: Double): Float {
        // Values outside the range are clamped to the edges. With alt 55, ust 95 and deger 90,
        // oran is 0.875, so on a height of 400 the point sits 50 from the top, since y grows
        // downward.
        val oran = ((deger - alt) / (ust - alt)).coerceIn(0.0, 1.0)
        return (size.height * (1 - oran)).toFloat()
    }
}
