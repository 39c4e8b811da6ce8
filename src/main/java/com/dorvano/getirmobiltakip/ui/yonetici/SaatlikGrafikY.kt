/*
 * Converts a value to a canvas y coordinate, where 0 maps to the bottom edge and tavan maps to the
 * top.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.ui.graphics.drawscope.DrawScope

class SaatlikGrafikY(
    private val canvas: DrawScope,
    private val tavan: Double,
) : (Double) -> Float {
    override fun invoke(d: Double): Float {
        // For example, height 200, tavan 10 and d 5 give 200 × (1 − 0.5) = 100.
        return (canvas.size.height * (1f - (d / tavan).toFloat()))
    }
}
