/*
 * Paints a vertical accent stripe along a card's left edge, used as a draw-behind lambda.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Kartın sol kenarına vurgu renginde 4 dp genişliğinde şerit çizer. */
internal class YKartDrawBehind(private val vurgu: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawRect(
                color = vurgu,
                size = Size(4.dp.toPx(), size.height),
            )
        }
    }
}
