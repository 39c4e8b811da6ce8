/*
 * Scales kriter.kayip_dds by enBuyuk into a Float clamped to 0..1; for example, 30 over 120 gives
 * 0.25.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DdsKriter

internal class DdsOran(private val kriter: DdsKriter, private val enBuyuk: Double) : () -> Float {
    override fun invoke(): Float = (kriter.kayip_dds / enBuyuk).toFloat().coerceIn(0f, 1f)
}
